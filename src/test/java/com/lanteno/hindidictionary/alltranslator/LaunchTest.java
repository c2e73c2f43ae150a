/*
 * Drives the app under Robolectric, starting from its launcher entry. The splash screen must store
 * the app-open and banner ids, which both end in the package name, and then hand over to the home
 * screen after a delay. Without a network it toasts and retries until it is destroyed, and back
 * cancels the hand-over. The home screen's two slider entries must load their images and open
 * their own screens. Polling loops sleep in real time and idle the main looper so that results
 * posted from other threads run, while idleFor advances the looper clock to fire delayed
 * callbacks.
 */
package com.lanteno.hindidictionary.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Launch: the start command runs this test, which prints each screen the app reaches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStoresAdIdsAndReachesHome() throws Exception {
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the launch intent, so the test follows whatever the
        // manifest marks as launcher; setup() runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        print(splash);
        String expected = "appopen_home/" + app.getPackageName();
        // The ids arrive asynchronously, so this polls up to 100 times 50 ms (about five seconds),
        // idling the main looper each round. The loop never fails by itself; the assertion below
        // does.
        for (int i = 0; i < 100 && !expected.equals(Translator_AdsPref.LoadAppOpenHomeString(app)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, Translator_AdsPref.LoadAppOpenHomeString(app));
        assertEquals("banner/" + app.getPackageName(), Translator_AdsPref.LoadBannerString(app));
        // Advancing the looper clock six seconds lets the splash screen's delayed start of the
        // home screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Translator_StartApp.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        print(Robolectric.buildActivity(Activity_Translator_StartApp.class, next).setup().get());
    }

    @Test
    public void offlineSplashRetriesEveryTwoSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<Activity_Translator_Splash> ctl = Robolectric.buildActivity(Activity_Translator_Splash.class).setup();
        // One toast right after setup, then a second one two seconds later, shows the retry
        // period.
        assertEquals("Please check your internet connetion", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ShadowToast.shownToastCount());
        // After destroy, ten more seconds must bring no further toast and no started screen, so
        // the retry loop ends with the activity.
        ctl.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(ctl.get()).getNextStartedActivity());
    }

    @Test
    public void backOnSplashOpensNoHome() throws Exception {
        StubServer.start();
        ActivityController<Activity_Translator_Splash> ctl = Robolectric.buildActivity(Activity_Translator_Splash.class).setup();
        // Back finishes the splash screen before its delay runs out; the six seconds below check
        // that no home screen is started afterwards.
        ctl.get().onBackPressed();
        assertTrue(ctl.get().isFinishing());
        ctl.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, shadowOf(ctl.get()).getNextStartedActivity());
    }

    @Test
    public void homeEntriesShowImagesAndOpenTheirScreens() throws Exception {
        Activity home = Robolectric.buildActivity(Activity_Translator_StartApp.class).setup().get();
        // The slider's first child holds one page view per entry, and two are expected.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(2, pager.getChildCount());
        String[] screens = {Activity_Translator_StartMain.class.getName(), Activity_Translator_TransWord.class.getName()};
        for (int i = 0; i < 2; i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.myimage);
            // Images load asynchronously, so each entry is polled for up to about five seconds
            // before its drawable is checked.
            for (int n = 0; n < 100 && image.getDrawable() == null; n++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(image.getDrawable());
            // Entry order matters: the first opens Activity_Translator_StartMain and the second
            // Activity_Translator_TransWord.
            pager.getChildAt(i).findViewById(R.id.rel_cardList).performClick();
            String opened = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
            System.out.println("Home entry " + (i + 1) + " (image shown) opens " + opened);
            assertEquals(screens[i], opened);
        }
    }

    /**
     * Prints the screen's simple class name, followed by one indented line per visible non-empty
     * text.
     */
    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + texts);
    }

    /**
     * Walks the tree depth-first and stops at any view that is not VISIBLE, so children of a GONE
     * or INVISIBLE parent are skipped even if they are visible themselves; EditText and Button
     * count here because they extend TextView.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
