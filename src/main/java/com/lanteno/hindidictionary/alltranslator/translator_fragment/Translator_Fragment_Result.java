/*
 * Shows everything found for one searched word and lets the user save it. onViewCreated reads the
 * word from the arguments and runs the meaning, sentence and synonym/antonym queries in that
 * order. It tags each row with a type, so the adapter receives definitions first, then examples,
 * then synonyms. When none of the three queries returns a row, the fragment either shows a prompt
 * (no word searched) or shows a WebView and starts BackgroundTask, which fetches the word online
 * off the main thread and loads the returned HTML. The save button writes the word into the SAVED
 * preference table unless it is already there.
 */
package com.lanteno.hindidictionary.alltranslator.translator_fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_adapter.Translator_Adapter_WordResult;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ConnectionHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ContentHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_DatabaseHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Translator_Fragment_Result extends Fragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_INDICATOR_COLOR = "indicator_color";
    private static final String KEY_DIVIDER_COLOR = "divider_color";
    private static final String KEY_WORD = "search_word";
    /**
     * Log tag used when the online request fails.
     */
    private static final String TAG = "ResultsFragment";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private RelativeLayout rel_pronounce;
    private RelativeLayout rel_save;

    /**
     * Hidden when local results exist; shown and filled by BackgroundTask only when the local
     * queries return nothing for a searched word.
     */
    private WebView onlineResponse;

    /**
     * Stores the title, colors and word in the argument bundle; onViewCreated reads back only the
     * word.
     */
    public static Translator_Fragment_Result newInstance(CharSequence title, int indicatorColor, int dividerColor, String word) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TITLE, title);
        bundle.putInt(KEY_INDICATOR_COLOR, indicatorColor);
        bundle.putInt(KEY_DIVIDER_COLOR, dividerColor);
        bundle.putString(KEY_WORD, word);

        Translator_Fragment_Result fragment = new Translator_Fragment_Result();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.translator_fragment_result, container, false);

        rel_pronounce = rootView.findViewById(R.id.rel_pronounce);
        rel_save = rootView.findViewById(R.id.rel_save);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mRecyclerView = view.findViewById(R.id.my_recycler_view);

            onlineResponse = view.findViewById(R.id.onlineContent);

            // use a linear layout manager
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // The word stored under KEY_WORD drives the three queries, the empty-result choice
            // below and the save listener.
            String word = args.getString(KEY_WORD);

            Translator_DatabaseHelper mDbHelper = new Translator_DatabaseHelper(getActivity());
            Cursor c;

            ArrayList<Map<String, String>> definitions = new ArrayList<Map<String, String>>();
            definitions.clear();
            // The helper stays open across all three queries and is closed only after the synonym
            // cursor has been read.
            mDbHelper.open();

            c = mDbHelper.runQuery(word, Translator_DatabaseHelper.MEANING_QUERY);
            // Each query appends to the same list, so the order of the three blocks fixes the
            // order of sections in the adapter.
            if (c != null && c.moveToFirst()) {
                do {
                    String meaning = c.getString(c.getColumnIndexOrThrow("meaning"));
                    String grammar = c.getString(c.getColumnIndexOrThrow("grammar"));

                    Map<String, String> hash = new HashMap<String, String>();
                    hash.put("meaning", meaning);
                    hash.put("grammar", grammar);
                    hash.put("type", "Definition");

                    definitions.add(hash);
                } while (c.moveToNext());
                c.close();
            }

            c = mDbHelper.runQuery(word, Translator_DatabaseHelper.SENTENCE_QUERY);
            if (c != null && c.moveToFirst()) {
                do {
                    String meaning = c.getString(c.getColumnIndexOrThrow("meaning"));
                    String grammar = c.getString(c.getColumnIndexOrThrow("grammar"));

                    Map<String, String> hash = new HashMap<String, String>();
                    hash.put("meaning", meaning);
                    hash.put("grammar", grammar);
                    hash.put("type", "Example(s)");

                    definitions.add(hash);
                } while (c.moveToNext());
                c.close();
            }

            c = mDbHelper.runQuery(word, Translator_DatabaseHelper.SYNANT_QUERY);

            if (c != null && c.moveToFirst()) {
                do {

                    // Synonym rows put syn and ant in the map instead of meaning and grammar, so a
                    // row's type tells which keys it holds.
                    String syn = c.getString(c.getColumnIndexOrThrow("syn"));
                    String ant = c.getString(c.getColumnIndexOrThrow("ant"));

                    Map<String, String> hash = new HashMap<String, String>();
                    hash.put("syn", syn);
                    hash.put("ant", ant);
                    hash.put("type", "Synonyms");
                    definitions.add(hash);
                } while (c.moveToNext());
                c.close();
            }
            mDbHelper.close();

            TextView statusView = view.findViewById(R.id.results_title);

            // Any local row hides both the status text and the WebView; the online fetch starts
            // only when all three queries came back empty.
            if (definitions.size() > 0)
            {
                statusView.setVisibility(View.GONE);
                onlineResponse.setVisibility(View.GONE);
            }
            else
            {
                // UNDEFINED, compared ignoring case, marks the state where no search has been
                // made, so the prompt is shown instead of a network request.
                if (word.equalsIgnoreCase(Translator_WordModel.UNDEFINED)) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("Search for a word");
                } else {
                    statusView.setVisibility(View.GONE);
                    onlineResponse.setVisibility(View.VISIBLE);
                    // start async task to fetch data
                    new BackgroundTask().execute(word);
                }
            }



            // The adapter receives the list even when it is empty, together with the word.
            mAdapter = new Translator_Adapter_WordResult(definitions, word);
            mRecyclerView.setAdapter(mAdapter);
            rel_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // with no search made there is no word to save
                    if (word.equalsIgnoreCase(Translator_WordModel.UNDEFINED)) {
                        return;
                    }
                    // Opens its own preference store on each click and closes it after the check
                    // and any insert.
                    Translator_PreferenceDB db = new Translator_PreferenceDB(v.getContext());
                    db.open();
                    Cursor c = db.isPresent(Translator_WordModel.SAVED, word);
                    // An existing row means the word is already saved and no second insert is made.
                    if (c.moveToFirst()) {
                        Toast.makeText(v.getContext(), Translator_WordModel.toTitleCase(word) + " was already saved!", Toast.LENGTH_LONG).show();
                    } else {
                        db.insertPref(Translator_WordModel.SAVED, word, "");
                        Toast.makeText(v.getContext(), Translator_WordModel.toTitleCase(word) + " has been saved!", Toast.LENGTH_LONG).show();
                    }
                    c.close();
                    db.close();
                }
            });

        }
    }

    // AsyncTask class for fetching results
    private class BackgroundTask extends AsyncTask<String, String, String> {
        /**
         * Filled on the main thread in onPreExecute and read in doInBackground as the fallback
         * page when the fetch yields nothing.
         */
        private String emptyResult;

        @Override
        protected void onPreExecute() {
            // read while the fragment is attached; the user may leave before the fetch ends
            emptyResult = getString(R.string.empty_result);
        }

        @Override
        protected String doInBackground(String... key) {
            // Only the first argument is used; execute is called with the single searched word.
            String searchKey = key[0];
            String result = null;
            if (searchKey != null) {
                // search from network
                try {
                    // Reports the key before the request; onProgressUpdate does nothing with it.
                    publishProgress(searchKey);
                    result = Translator_ContentHelper.getGlosbeData(searchKey);
                } catch (Translator_ConnectionHelper.ApiException e) {
                    Log.e(TAG, "Problem making online request", e);
                }
            }
            // Both a null result and an empty string fall back to emptyResult, so onPostExecute
            // always gets text to load.
            if (result == null || "".equalsIgnoreCase(result)) {

                result = emptyResult;
            }

            return result;
        }


        @Override
        protected void onProgressUpdate(String... params) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and loads the result into the WebView shown earlier, as
            // UTF-8 HTML with no base URL.
            onlineResponse.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        }
    }
}
