/*
 * Walks the translator screen through its user jobs: translating by tap, Enter and voice, swapping
 * and picking languages, the clipboard buttons, the history screen and the ad box, plus the
 * Translator_FastSave guard. Each test reaches the translator through open(), which goes via the
 * home screen so the translator starts with the intent the app itself builds. Results are checked
 * in the views and in the history JSON kept under "History" in the "mPref" preferences. Because
 * replies arrive asynchronously, translate and waitFor poll until that store changes. ctl and tr
 * hold the current translator and are reassigned after each recreate.
 */
package com.lanteno.hindidictionary.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_FastException;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_FastSave;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_SearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * ctl is kept so that tests can pause, resume or recreate the translator; tr must then be
     * reread from it.
     */
    private ActivityController<Activity_Translator_TransWord> ctl;
    private Activity_Translator_TransWord tr;

    /** Job 1: a tap translates, shows copy/share, stores history; a non-array answer shows the message. */
    @Test
    public void tapTranslatesAndStoresHistory() throws Exception {
        open();
        // Copy (and share) stay hidden until a translation exists.
        assertEquals(View.GONE, tr.findViewById(R.id.btnCopy).getVisibility());
        translate("hello friend");
        assertEquals("नमस्ते दोस्त", text(R.id.etOutput));
        assertEquals(View.VISIBLE, tr.findViewById(R.id.btnCopy).getVisibility());
        assertEquals(View.VISIBLE, tr.findViewById(R.id.btnShare).getVisibility());
        assertEquals("[hello friend=नमस्ते दोस्त]", history());
        translate("hello. good morning.");
        assertEquals("नमस्ते. अच्छा सुबह.", text(R.id.etOutput));
        // A path is appended to the stub's base address, so the translate request gets a body that
        // is not the expected array. translate() then times out quietly because no history is
        // added, and the output shows the error text.
        System.setProperty("translator.server", StubServer.start() + "/gapi/translate");
        try {
            translate("hello");
        } finally {
            StubServer.start();
        }
        assertEquals("Server sent an invalid response", text(R.id.etOutput));
    }

    /** Job 1: Enter translates when the preference allows, never on empty input. */
    @Test
    public void enterKeyTranslatesUnlessEmptyOrTurnedOff() throws Exception {
        open();
        // Enter on empty input must not translate; the final history holding only "good" proves
        // that no entry was made here.
        enter();
        byEnter(false);
        input().setText("good");
        // With the cursor at the end of "good" and translate-by-Enter off, Enter just inserts a
        // newline.
        input().setSelection(4);
        enter();
        assertEquals("good\n", text(R.id.etInput));
        byEnter(true);
        input().setText("good");
        enter();
        waitFor(() -> !history().equals("[]"));
        assertEquals("अच्छा", text(R.id.etOutput));
        assertEquals("[good=अच्छा]", history());
    }

    /** Job 1: the voice result is appended to the input and translated. */
    @Test
    public void voiceResultIsAppendedAndTranslated() throws Exception {
        open();
        input().setText("hello ");
        click(R.id.btnVoice);
        Intent speech = shadowOf(tr).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Only the first recognition result is used: "friend" is appended to "hello " and "fiend"
        // is ignored.
        shadowOf(tr).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("friend", "fiend"))));
        waitFor(() -> !history().equals("[]"));
        assertEquals("hello friend नमस्ते दोस्त", text(R.id.etInput) + " " + text(R.id.etOutput));
        input().setText("");
        click(R.id.btnVoice);
        // After recreate the result is delivered straight to the new instance with request code 1;
        // with empty input, "thanks" is used without a leading space.
        ctl.recreate();
        tr = ctl.get();
        tr.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("thanks"))));
        waitFor(() -> history().contains("thanks"));
        assertEquals("thanks धन्यवाद", text(R.id.etInput) + " " + text(R.id.etOutput));
    }

    /** Job 2: swap exchanges the pair and clears the input; each slot's pick shows on return. */
    @Test
    public void languagesSwapAndPick() throws Exception {
        open();
        input().setText("hello");
        // The starting pair is English then Hindi, so a swap gives "Hindi English" and also
        // empties the input.
        click(R.id.img_change_lang);
        assertEquals("Hindi English", labels());
        assertEquals("", text(R.id.etInput));
        click(R.id.rel_second_lang);
        pick("Tamil");
        assertEquals("Hindi Tamil", labels());
        click(R.id.rel_first_lang);
        pick("Bengali");
        assertEquals("Bengali Tamil", labels());
        // The picks survive recreate, so they are kept outside the activity instance.
        ctl.recreate();
        tr = ctl.get();
        assertEquals("Bengali Tamil", labels());
    }

    /** Job 3: paste or its toast, copy, share and clear, the icon following the input. */
    @Test
    public void copyPasteShareClear() throws Exception {
        open();
        ImageView paste = tr.findViewById(R.id.btnRemovePaste);
        paste.performClick();
        assertEquals("Clipboard is Empty.", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("t", "hello"));
        paste.performClick();
        assertEquals("hello", text(R.id.etInput));
        // Once there is text, the paste icon turns into the cancel icon, and the same button then
        // clears both fields and turns back.
        assertEquals(R.drawable.trans_cancle, shadowOf(paste.getDrawable()).getCreatedFromResId());
        translate("hello");
        click(R.id.btnCopy);
        assertEquals("नमस्ते", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        click(R.id.btnShare);
        Intent chooser = shadowOf(tr).getNextStartedActivity();
        // Share opens a chooser that wraps an ACTION_SEND intent carrying the translation as
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, chooser.getAction() + " " + send.getAction());
        assertEquals("नमस्ते", send.getStringExtra(Intent.EXTRA_TEXT));
        paste.performClick();
        assertEquals("", text(R.id.etInput) + text(R.id.etOutput));
        assertEquals(R.drawable.trans_content_paste, shadowOf(paste.getDrawable()).getCreatedFromResId());
    }

    /** Job 4 and the row listener: newest first, a tap refills the translator, long press deletes on yes. */
    @Test
    public void historyTapAndDelete() throws Exception {
        open();
        translate("hello");
        translate("good morning");
        Activity_Translator_History h = openHistory();
        RecyclerView rv = h.findViewById(R.id.rv_historylist);
        // Rows are newest first, so "hello" is row 1.
        assertEquals("good morning hello", rows(rv));
        assertEquals(View.GONE, h.findViewById(R.id.txt_empty).getVisibility());
        // A 50 ms touch counts as a tap; 1000 ms below is past the platform's long-press timeout,
        // which opens the delete dialog.
        touch(rv, 1, 50);
        assertTrue(h.isFinishing());
        assertEquals("hello नमस्ते", text(R.id.etInput) + " " + text(R.id.etOutput));
        h = openHistory();
        rv = h.findViewById(R.id.rv_historylist);
        touch(rv, 0, 1000);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dial_no).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("good morning hello", rows(rv));
        // Row 0 is deleted twice: first "good morning" goes, leaving "hello" on screen and in
        // storage, and then both are empty.
        for (String[] left : new String[][]{{"hello", "[hello=नमस्ते]"}, {"", "[]"}}) {
            touch(rv, 0, 1000);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.findViewById(R.id.dial_yes).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(left[0], rows(rv));
            assertEquals(left[1], history());
        }
        assertEquals(View.VISIBLE, h.findViewById(R.id.txt_empty).getVisibility());
    }

    /** Job 5: with no fill the banner box hides and back still closes both screens. */
    @Test
    public void noFillAdsLeaveScreensWorking() throws Exception {
        open();
        Activity_Translator_History h = openHistory();
        FrameLayout box = h.findViewById(R.id.ad_view_container);
        // The ad view stays inside its box, but with no ad filled the box itself is GONE.
        assertTrue(box.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.txt_empty).getVisibility());
        h.findViewById(R.id.img_back).performClick();
        assertTrue(h.isFinishing());
        click(R.id.img_back);
        assertTrue(tr.isFinishing());
    }

    /** Translator_FastSave refuses use before init. */
    @Test
    public void fastSaveBeforeInitThrows() throws Exception {
        // The singleton field is set to null through reflection and restored in finally, so other
        // tests keep the initialised instance.
        Field f = Translator_FastSave.class.getDeclaredField("instance");
        f.setAccessible(true);
        Object saved = f.get(null);
        f.set(null, null);
        try {
            assertThrows(Translator_FastException.class, Translator_FastSave::getInstance);
        } finally {
            f.set(null, saved);
        }
    }

    private void open() throws Exception {
        StubServer.start();
        Activity home = Robolectric.buildActivity(Activity_Translator_StartApp.class).setup().get();
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0);
        // Page 1 of the home slider opens Activity_Translator_TransWord, and that started intent
        // builds the translator.
        pager.getChildAt(1).findViewById(R.id.rel_cardList).performClick();
        ctl = Robolectric.buildActivity(Activity_Translator_TransWord.class, shadowOf(home).getNextStartedActivity()).setup();
        tr = ctl.get();
    }

    /**
     * Finishes once the stored history string grows; if no entry is added, waitFor gives up after
     * about five seconds without failing.
     */
    private void translate(String words) throws Exception {
        int before = history().length();
        input().setText(words);
        click(R.id.iv_convert);
        waitFor(() -> history().length() > before);
    }

    private void click(int id) {
        tr.findViewById(id).performClick();
    }

    private static EditText input() {
        // et_input is a static field of the activity, so it refers to whichever instance set it
        // last.
        return Activity_Translator_TransWord.et_input;
    }

    private void byEnter(boolean on) {
        // commit() writes synchronously, so the next key event already sees the setting.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("translateByEnter", on).commit();
    }

    private void enter() {
        input().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private void pick(String language) {
        Intent next = shadowOf(tr).getNextStartedActivity();
        assertEquals(Activity_Translator_Language.class.getName(), next.getComponent().getClassName());
        // The language screen is built from the intent the translator started, so it knows which
        // slot is being picked.
        Activity lang = Robolectric.buildActivity(Activity_Translator_Language.class, next).setup().get();
        ListView list = lang.findViewById(R.id.lv_language);
        // The position comes from R.array.language_name, so the list is assumed to follow that
        // array's order.
        int pos = Arrays.asList(app.getResources().getStringArray(R.array.language_name)).indexOf(language);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        assertTrue(lang.isFinishing());
        // Pausing and resuming the translator mimics returning from the language screen, so its
        // resume code shows the new pick.
        ctl.pause().resume();
    }

    private String labels() {
        // Each language is shown in two pairs of views, and both pairs must agree.
        assertEquals(text(R.id.txt_first_lang) + text(R.id.txt_second_lang), text(R.id.txtflang) + text(R.id.slang));
        return text(R.id.txt_first_lang) + " " + text(R.id.txt_second_lang);
    }

    private Activity_Translator_History openHistory() {
        click(R.id.img_history);
        Activity_Translator_History h = Robolectric.buildActivity(Activity_Translator_History.class,
                shadowOf(tr).getNextStartedActivity()).setup().get();
        // Idling runs work the history screen posted during setup before any rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return h;
    }

    private String history() {
        ArrayList<String> out = new ArrayList<>();
        // Mode 0 is MODE_PRIVATE. A missing key reads as "[]", and each entry is formatted as
        // search=result, so an empty store gives "[]".
        for (Translator_SearchData d : new Gson().fromJson(app.getSharedPreferences("mPref", 0)
                .getString("History", "[]"), Translator_SearchData[].class)) {
            out.add(d.getSearchText() + "=" + d.getResultText());
        }
        return out.toString();
    }

    private static String rows(RecyclerView rv) {
        // Idling first lets adapter changes lay out; only attached child rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(i > 0 ? " " : "").append(text(rv.getChildAt(i), R.id.txt_search_text));
        }
        return s.toString();
    }

    private static void touch(RecyclerView rv, int row, long holdMs) {
        View c = rv.getChildAt(row);
        // The touch lands at the centre of the row, with DOWN and UP at the same point.
        float x = c.getX() + c.getWidth() / 2f, y = c.getY() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The hold runs on the looper clock, so holdMs decides whether a long press fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return text(tr.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, idling the main looper each time; it returns silently when
        // the condition never holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
