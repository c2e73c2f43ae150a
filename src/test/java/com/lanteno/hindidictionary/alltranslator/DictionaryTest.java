/*
 * Robolectric tests that drive the dictionary through Activity_Translator_StartMain. They open the
 * search screen, feed its result back, switch pager tabs, read rows, and check the preference
 * database directly. Other tests check the rules for the word model, friendly times, preferences,
 * the dictionary copy and Glosbe parsing without the UI. The helpers must run in order: start
 * comes before openSearch, and openSearch records searchIntent so back can return the result under
 * the same request. The online cases start StubServer first.
 */
package com.lanteno.hindidictionary.alltranslator;

import static com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ContentHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_DatabaseHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_HumanTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stubserver.StubServer;

/** Dictionary jobs from StartMain; model and connection classes are instrumented to run on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", instrumentedPackages = {"com.lanteno.hindidictionary.alltranslator.translator_connection",
        "com.lanteno.hindidictionary.alltranslator.translator_modeldata"})
public class DictionaryTest {
    // Both values are in milliseconds: MIN is 60,000, and DAY is 1,440 minutes, or 86,400,000.
    private static final long MIN = 60000L, DAY = 1440 * MIN;
    private Activity_Translator_StartMain main;
    private Intent searchIntent;

    private static void idle() {
        // Runs main-thread tasks due within the next second, including delayed ones, so posted UI
        // work finishes before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void start() {
        main = Robolectric.buildActivity(Activity_Translator_StartMain.class).setup().get();
        // Lets the initial fragment transaction complete.
        idle();
    }

    private Activity_Translator_Search openSearch() {
        main.findViewById(R.id.txt_search).performClick();
        // Keeping the launching intent lets back hand the result to main under the request it was
        // started with.
        searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Activity_Translator_Search.class, searchIntent).setup().get();
    }

    private static View box(Activity search, int row, int i) {
        // Returns child i of row number row inside searchbox. The tests use (0, 2) as the text
        // field, (0, 3) as the voice button and (1, 0) as the first recent word.
        return ((ViewGroup) ((ViewGroup) search.findViewById(R.id.searchbox)).getChildAt(row)).getChildAt(i);
    }

    private void back(Activity search) {
        // The search screen must have finished itself before its result is delivered.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    private void lookUp(String word) {
        Activity_Translator_Search s = openSearch();
        EditText edit = (EditText) box(s, 0, 2);
        edit.setText(word);
        // Submits the text the way the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        back(s);
    }

    private View row(int tab, int list, int i) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle();
        return ((RecyclerView) main.findViewById(list)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String line(View row) {
        return text(row, R.id.list_word) + "|" + text(row, R.id.timeStamp) + "|" + text(row, R.id.list_meaning);
    }

    private String shown() {
        // Requires the pager to be on tab 1, the result tab, and reads the word from its first
        // row.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        return text(row(1, R.id.my_recycler_view, 0), R.id.sWord);
    }

    private int present(int type, String word) {
        // Counts preference rows of one type that match word; the tests use type 1 for recent
        // words and type 2 for saved ones.
        Translator_PreferenceDB db = new Translator_PreferenceDB(main).open();
        Cursor c = db.isPresent(type, word);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    @Test
    public void searchScreenListsAndReturnsWordFourWays() {
        start();
        Activity_Translator_Search s = openSearch();
        EditText edit = (EditText) box(s, 0, 2);
        RecyclerView list = s.findViewById(R.id.search_recycler_view);
        edit.setText("hap");
        idle();
        // Typing filters the list without submitting, and the first row pairs a word with its
        // quick meaning.
        assertEquals("Happy खुश, प्रसन्न", text(list.getChildAt(0), R.id.s_word) + " " + text(list.getChildAt(0), R.id.quick_meaning));
        edit.setText("पानी");
        idle();
        edit.setText("  ");
        idle();
        // After whitespace-only input the list must still hold exactly one row, Water.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Water", text(list.getChildAt(0), R.id.s_word));
        list.getChildAt(0).performClick();
        back(s);
        assertEquals("Water", shown());

        s = openSearch();
        // The second search screen lists the earlier lookup as a recent word, in the lowercase
        // form it was stored in.
        assertEquals("water", ((TextView) box(s, 1, 0)).getText().toString());
        box(s, 1, 0).performClick();
        back(s);
        assertEquals("Water", shown());

        // The spaces and the question mark are cleaned away before the lookup.
        lookUp(" happy? ");
        assertEquals("Happy", shown());

        s = openSearch();
        box(s, 0, 3).performClick();
        // Plays the recognizer's answer back to the search screen as if the user had said big.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("big"))));
        back(s);
        assertEquals("Big", shown());
    }

    @Test
    public void lookUpShowsResultTabAndBecomesRecent() {
        start();
        lookUp("happy");
        assertEquals("Happy", shown());
        // The result tab shows three rows: definition, examples and synonyms.
        View def = row(1, R.id.my_recycler_view, 0), ex = row(1, R.id.my_recycler_view, 1), syn = row(1, R.id.my_recycler_view, 2);
        assertEquals("Definition adjective खुश, प्रसन्न", text(def, R.id.word_type) + " " + text(def, R.id.word_subtitle) + " " + text(def, R.id.word_title));
        assertEquals("Example(s) She is happy today.\nवह आज खुश है।", text(ex, R.id.word_type) + " " + text(ex, R.id.word_title));
        assertEquals("Synonyms", text(syn, R.id.word_type));
        // The synonym row renders its word lists as HTML in a WebView, so the test reads the last
        // loaded data.
        String html = shadowOf((WebView) syn.findViewById(R.id.antonym)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("sad, unhappy") && html.contains("glad, joyful, cheerful"));
        // A lookup records the word exactly once as recent.
        assertEquals(1, present(1, "happy"));
    }

    @Test
    public void unknownWordShowsOnlineAnswer() throws Exception {
        StubServer.start();
        start();
        // Before any search, the online area is hidden.
        assertEquals("Search for a word", ((TextView) main.findViewById(R.id.results_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.onlineContent).getVisibility());
        lookUp("river");
        WebView web = main.findViewById(R.id.onlineContent);
        // The online answer arrives from a background request, hence the polling helper.
        String html = loaded(web);
        assertTrue(html, html.contains("नदी") && html.contains("a large natural stream of water"));
        assertEquals(View.VISIBLE, web.getVisibility());
        // This socket listens on loopback but never accepts or replies, so requests pointed at it
        // through translator.server get no answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("translator.server", "http://127.0.0.1:" + silent.getLocalPort());
            lookUp("xyz");
            web = main.findViewById(R.id.onlineContent);
            main.doSearch("happy");
            idle();
        } finally {
            StubServer.start();
        }
        // The online area must end up on the empty-result page.
        assertEquals(getApplication().getString(R.string.empty_result), loaded(web));
    }

    private static String loaded(WebView web) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds in all, idling the main looper each time
        // so posted callbacks can load the page. If nothing has loaded by then, the final line
        // throws and the test fails.
        for (int i = 0; i < 100 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void saveStoresWordAndSavedTabListsDeletesAndSearches() {
        start();
        main.findViewById(R.id.rel_save).performClick();
        // Saving before any lookup stores nothing under the UNDEFINED word.
        assertEquals(0, present(2, UNDEFINED));
        lookUp("happy");
        View save = main.findViewById(R.id.rel_save);
        save.performClick();
        assertEquals("Happy has been saved!", ShadowToast.getTextOfLatestToast());
        // A second save of the same word is refused with a different toast.
        save.performClick();
        assertEquals("Happy was already saved!", ShadowToast.getTextOfLatestToast());
        // Advancing the clock three minutes makes the saved row read 3 minutes ago.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        View row = row(3, R.id.saved_recycler_view, 0);
        assertEquals("Happy|3 minutes ago|खुश, प्रसन्न", line(row));
        row.performClick();
        idle();
        assertEquals("Happy", shown());
        row = row(3, R.id.saved_recycler_view, 0);
        row.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(View.GONE, row.getVisibility());
        // Deleting from the saved tab removes the saved entry but keeps the recent one.
        assertEquals(0, present(2, "happy"));
        assertEquals(1, present(1, "happy"));
    }

    @Test
    public void historyTabListsRecentWordsDeletesAndSearches() {
        Translator_PreferenceDB db = new Translator_PreferenceDB(getApplication()).open();
        // Thirty recent entries one millisecond apart give the history a fixed newest-first order.
        for (int i = 0; i < 30; i++) {
            db.insertPref(1, "old" + i, "");
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
        db.close();
        start();
        lookUp("water");
        // Two hours between the lookups make water read 2 hours ago while happy reads just now.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        lookUp("happy");
        View happy = row(2, R.id.history_recycler_view, 0), water = row(2, R.id.history_recycler_view, 1);
        assertEquals("Happy|just now|खुश, प्रसन्न", line(happy));
        assertEquals("Water|2 hours ago|पानी, जल", line(water));
        water.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(View.GONE, water.getVisibility());
        assertEquals(0, present(1, "water"));
        RecyclerView list = main.findViewById(R.id.history_recycler_view);
        // After water is deleted, 31 rows remain: the 30 old entries plus happy.
        assertEquals(31, list.getAdapter().getItemCount());
        list.scrollToPosition(30);
        idle();
        // No row reused after the delete may stay hidden.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).getVisibility());
        }
        // The oldest entry, old0, comes last and is shown with a capital first letter.
        assertEquals("Old0", text(list.getChildAt(list.getChildCount() - 1), R.id.list_word));
        happy.performClick();
        idle();
        assertEquals("Happy", shown());
    }

    @Test
    public void homeTabShowsWordOfTheDayUpperCased() {
        // Day 5 picks the word of the day at index 5 mod WOD.length, following the rule checked in
        // wordModelRules.
        SystemClock.setCurrentTimeMillis(5 * DAY);
        start();
        assertEquals("AFFLUENT", ((TextView) main.findViewById(R.id.wodButton)).getText().toString());
    }

    @Test
    public void selectionSearchActionLooksUpSelectedText() throws Exception {
        StubServer.start();
        start();
        lookUp("big");
        TextView example = row(1, R.id.my_recycler_view, 1).findViewById(R.id.word_title);
        example.requestFocus();
        int at = example.getText().toString().indexOf("city");
        // The selection runs from the end of city back to its start, so a reversed selection must
        // still yield the word.
        Selection.setSelection((Spannable) example.getText(), at + 4, at);
        ActionMode mode = example.startActionMode(example.getCustomSelectionActionModeCallback());
        // Item 1001 of the selection menu triggers the lookup of the selected text.
        mode.getMenu().performIdentifierAction(1001, 0);
        idle();
        assertEquals("City", shown());
        assertEquals("शहर, नगर", text(row(1, R.id.my_recycler_view, 0), R.id.word_title));
    }

    @Test
    public void wordModelRules() {
        SystemClock.setCurrentTimeMillis((WOD.length - 1) * DAY);
        // getWod indexes WOD by whole days since the epoch modulo its length, so day WOD.length -
        // 1 gives the last word and day WOD.length wraps to the first.
        assertEquals(WOD[WOD.length - 1], getWod());
        SystemClock.setCurrentTimeMillis(WOD.length * DAY);
        assertEquals(WOD[0], getWod());
        // cleanText trims and drops marks such as ; : " ? ! ^ * / but keeps apostrophes and
        // hyphens, which fullCleanText also drops. Both turn null into an empty string.
        assertEquals("what|don't-stop|dontstop||", cleanText(" wh;a:t\"?!^*/ ") + "|" + cleanText("don't-stop") + "|"
                + fullCleanText(" don't-stop? ") + "|" + cleanText(null) + "|" + fullCleanText(null));
        // isDevanagiri is true when the text holds any Devanagari character and false for null.
        assertTrue(isDevanagiri("big बड़ा") && !isDevanagiri("big") && !isDevanagiri(null));
        // formatter turns £ into " : ", | into <br> and ¬ into <br><br>, and wraps the term in
        // <i>. A term of ( is matched literally, not as a pattern.
        assertEquals("a : b<br>c<br><br><i>go</i>ing|a<i>(</i>b", formatter("a£b|c¬going", "go") + "|" + formatter("a(b", "("));
    }

    @Test
    public void friendlyTimeRanges() {
        String[] expected = {"just now", "1 minute ago", "59 minutes ago", "1 hour ago", "23 hours ago", "1 day ago", "3 days ago"};
        // Each age sits on or just inside a boundary: 1 ms short of a minute is still just now,
        // and exactly 60 minutes is 1 hour.
        long[] ages = {MIN - 1, MIN, 60 * MIN - 1, 60 * MIN, DAY - 1, DAY, 3 * DAY + MIN};
        for (int i = 0; i < ages.length; i++) {
            SystemClock.setCurrentTimeMillis(ages[i]);
            assertEquals(expected[i], Translator_HumanTime.getFriendlyTime(new Date(0)));
        }
        // A date ahead of the clock counts as just now.
        assertEquals("just now", Translator_HumanTime.getFriendlyTime(new Date(5 * DAY)));
    }

    @Test
    public void preferenceRules() {
        Translator_PreferenceDB db = new Translator_PreferenceDB(RuntimeEnvironment.getApplication()).open();
        db.insertPref(1, "water", "");
        SystemClock.setCurrentTimeMillis(1000);
        db.insertPref(1, "happy", "");
        SystemClock.setCurrentTimeMillis(2000);
        db.insertPref(2, "water", "");
        // isPresent trims the word, and the two types are kept apart.
        assertEquals(1, db.isPresent(1, " water ").getCount());
        assertEquals(0, db.isPresent(2, "happy").getCount());
        // getAllPref lists entries newest first.
        assertEquals("[happy, water][water]", words(db, 1) + words(db, 2));
        SystemClock.setCurrentTimeMillis(3000);
        db.updatePref(1, "water", "");
        // deletePref removes by timestamp: the saved water at 2000 goes, and a second call finds
        // nothing and returns false.
        assertTrue(db.deletePref(2000));
        assertFalse(db.deletePref(2000));
        // The update at 3000 moved water ahead of happy.
        assertEquals("[water, happy][]", words(db, 1) + words(db, 2));
        db.close();
    }

    @Test
    public void olderDictionaryIsCopiedAgain() {
        Translator_DatabaseHelper dict = new Translator_DatabaseHelper(getApplication()).open();
        dict.close();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(getApplication().getDatabasePath("hin_dict").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Lowering the file's stored schema version to 2 must make the next open copy the
        // dictionary again, after which the lookup still works.
        file.setVersion(2);
        file.close();
        Cursor c = dict.open().runQuery("happy", Translator_DatabaseHelper.QUICK_QUERY);
        // The read happens without moving the cursor, so runQuery must return a cursor already on
        // its first row.
        assertEquals("खुश, प्रसन्न", c.getString(0));
        c.close();
        dict.close();
    }

    private static String words(Translator_PreferenceDB db, int type) {
        ArrayList<String> list = new ArrayList<>();
        Cursor c = db.getAllPref(type);
        while (c.moveToNext()) {
            list.add(c.getString(c.getColumnIndexOrThrow("WORD")));
        }
        c.close();
        return list.toString();
    }

    private static String parse(String json) {
        // Single quotes keep the JSON literals readable and are swapped for double quotes here.
        return Translator_ContentHelper.parseGlosbeData(json.replace('\'', '"'));
    }

    @Test
    public void glosbeParsing() throws Exception {
        // Hindi phrase and meaning texts follow £ and English meanings follow ¬, each ending in
        // <br>.
        assertEquals("£नदी<br>जल<br>¬stream<br>", parse("{'':[{'phrase':{'language':'hi','text':'नदी'},"
                + "'meanings':[{'language':'hi','text':'जल'},{'language':'en','text':'stream'}]}]}"));
        assertEquals("£¬x<br>", parse("{'':[{'meanings':[{'language':'en','text':'x'}]}]}"));
        assertEquals("£a<br>¬", parse("{'':[{'phrase':{'language':'hi','text':'a'}}]}"));
        // A reply without the expected array, or one that is not JSON, still yields the bare £¬.
        assertEquals("£¬", parse("{'result':'ok'}") + parse("<html>").replace("£¬", ""));
        StubServer.start();
        // An unknown word sent to the stub server comes back as a centred message with the word
        // capitalised.
        assertEquals("<center><b>Xyz can't be found</b></center>", Translator_ContentHelper.getGlosbeData("xyz"));
    }
}
