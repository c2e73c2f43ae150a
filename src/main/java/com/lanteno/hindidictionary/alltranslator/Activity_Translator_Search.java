/*
 * Shows a persistent search box, seeded with up to five recent words from the preference store,
 * and lists dictionary matches while the user types. Each changed term is cleaned and sent to the
 * dictionary database, using the Hindi query for Devanagari text and the general query otherwise.
 * The word and meaning rows go into a list that the RecyclerView adapter shares. The database
 * helper is opened when the search opens and closed when it closes, so queries run between those
 * two callbacks. A submitted term, a tapped suggestion or a voice match finishes with RESULT_OK
 * and the text under the "word" extra, and the menu button finishes with RESULT_CANCELED.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.translator_adapter.Translator_Adapter_SearchWord;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_DatabaseHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activity_Translator_Search extends AppCompatActivity {

    private SearchBox search;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Each entry is a map with the keys "word" and "meaning". The same list instance is given to
     * the adapter, so it is cleared and refilled in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> dataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_search);
        search = findViewById(R.id.searchbox);
        search.enableVoiceRecognition(this);
        search.setHint(getResources().getString(R.string.hint));
        search.setLogoText(getResources().getString(R.string.search_heading));
        // Declared final because the anonymous search listener captures it; that listener opens
        // and closes it.
        final Translator_DatabaseHelper dbHelper = new Translator_DatabaseHelper(getApplicationContext());
        ArrayList<SearchResult> results = new ArrayList<>();

        Translator_PreferenceDB pdb = new Translator_PreferenceDB(getApplicationContext());
        pdb.open();
        // Recent words are read from a column named "WORD" in upper case, unlike the lower-case
        // "word" column of the dictionary query below.
        Cursor cu = pdb.getAllPref(Translator_WordModel.RECENT);
        if (cu != null && cu.moveToFirst()) {
            do {
                SearchResult suggestion = new SearchResult(cu.getString(cu.getColumnIndexOrThrow("WORD")),
                        Activity_Translator_Search.this.getResources().getDrawable(android.R.drawable.ic_menu_recent_history));
                results.add(suggestion);
            } while (cu.moveToNext() && results.size() < 5);
        }
        if (cu != null) {
            cu.close();
        }
        // The preference store is closed once the suggestions are copied into results, so it stays
        // closed while the user searches.
        pdb.close();

        search.setInitialResults(results);
        search.setMenuListener(new SearchMenuListener());
        search.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
                dbHelper.open();
            }

            @Override
            public void onSearchClosed() {
                dbHelper.close();
            }

            @Override
            public void onSearchTermChanged(String term) {
                if (term != null) {
                    // Cleaning happens before the emptiness check. A term that cleans to blank
                    // skips the whole block, so the previous matches stay on screen.
                    String str = Translator_WordModel.fullCleanText(term);
                    if (str.trim().length() > 0) {
                        Cursor cursor = null;
                        ArrayList<SearchResult> suggestions = new ArrayList<>();
                        // Old suggestions and rows are cleared before the new query so results
                        // from the earlier term do not mix with the new ones.
                        search.clearSearchable();
                        search.clearResults();
                        dataSet.clear();
                        // The script of the cleaned term picks the query, so Hindi input is looked
                        // up by its Hindi text.
                        if (Translator_WordModel.isDevanagiri(str)) {
                            cursor = dbHelper.runHindiQuery(str, Translator_DatabaseHelper.SEARCH_QUERY_HINDI);
                        } else {
                            cursor = dbHelper.runSearchQuery(str, Translator_DatabaseHelper.SEARCH_QUERY);
                        }

                        // A null or empty cursor adds nothing, and the notify below then shows an
                        // empty list.
                        if (cursor != null && cursor.moveToFirst()) {
                            String word, meaning;

                            do {
                                word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                                meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                                Map<String, String> m = new HashMap<String, String>();
                                m.put("meaning", meaning);
                                m.put("word", word);
                                dataSet.add(m);
                            } while (cursor.moveToNext());
                            cursor.close();
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSearch(String searchTerm) {
                finishWithResult(searchTerm);
            }

            @Override
            public void onResultClick(SearchResult result) {
                // The text of the tapped suggestion is what the caller receives.
                finishWithResult(result.toString());
            }

            @Override
            public void onSearchCleared() {
                // nothing to do here
            }
        });
        // Opens the box at once and forces the soft keyboard up, so typing can start without a
        // tap.
        search.toggleSearch();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // The listener reads this field when a term changes rather than when it is registered, so
        // it fills this list.
        dataSet = new ArrayList<>();

        mRecyclerView = findViewById(R.id.search_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new Translator_Adapter_SearchWord(dataSet);
        dataSet.clear();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void finishWithCancel() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * The caller reads the chosen text from the "word" extra of the returned intent.
     */
    public void finishWithResult(String result) {
        Bundle conData = new Bundle();
        conData.putString("word", result);
        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void closeSearch() {
        search.hideCircularly(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    class SearchMenuListener implements SearchBox.MenuListener {

        @Override
        public void onMenuClick() {
            finishWithCancel();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1234 is the voice recognition request code used by SearchBox
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // The recognizer's first match is put into the box and returned straight away, without
            // a database lookup.
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            search.populateEditText(matches.get(0));
            finishWithResult(matches.get(0));
        }
        // The superclass still receives every result, including those with other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen asks for the keyboard again.
        showKeyboard(Activity_Translator_Search.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard(Activity_Translator_Search.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard(Activity_Translator_Search.this);
    }

    /**
     * Any exception, such as getCurrentFocus returning null when no view has focus, is ignored, so
     * hiding the keyboard never breaks onPause or onDestroy.
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

    }

    /**
     * Does not show the keyboard directly; it sets the window's soft input mode so the keyboard
     * stays visible. A null activity is ignored.
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
