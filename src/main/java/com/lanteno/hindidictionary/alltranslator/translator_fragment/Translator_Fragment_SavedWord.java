/*
 * Shows the words the user has saved, each with a short meaning. When arguments are present,
 * onViewCreated opens the preference store and the dictionary database and reads every SAVED
 * entry. Each saved word is looked up through getMeaning while the dictionary helper is still
 * open, and both stores are closed after the loop. Each entry becomes a map with timestamp, word
 * and meaning keys, which Translator_Adapter_DicHistory shows in the RecyclerView. Words saved
 * from the result tab appear here only once this view is created again.
 */
package com.lanteno.hindidictionary.alltranslator.translator_fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_adapter.Translator_Adapter_DicHistory;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_DatabaseHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Translator_Fragment_SavedWord extends Fragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_INDICATOR_COLOR = "indicator_color";
    private static final String KEY_DIVIDER_COLOR = "divider_color";
    private static final String KEY_WORD = "search_word";

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Packs the title, the two colors and the word into the argument bundle; the saved list is
     * built only when that bundle is present.
     */
    public static Translator_Fragment_SavedWord newInstance(CharSequence title, int indicatorColor, int dividerColor,String word) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TITLE, title);
        bundle.putInt(KEY_INDICATOR_COLOR, indicatorColor);
        bundle.putInt(KEY_DIVIDER_COLOR, dividerColor);
        bundle.putString(KEY_WORD, word);

        Translator_Fragment_SavedWord fragment = new Translator_Fragment_SavedWord();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.translator_fragment_savedword, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mRecyclerView = view.findViewById(R.id.saved_recycler_view);

            // use a linear layout manager
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);

            ArrayList<Map<String, String>> definitions = new ArrayList<Map<String, String>>();
            definitions.clear();
            Cursor c;

            Translator_PreferenceDB db = new Translator_PreferenceDB(getActivity());
            db.open();
            Translator_DatabaseHelper mDbHelper = new Translator_DatabaseHelper(getActivity());
            // The dictionary helper must be open before the loop, since every saved row triggers a
            // quick query through getMeaning.
            mDbHelper.open();
            c = db.getAllPref(Translator_WordModel.SAVED);
            // With a null cursor or no saved rows the loop is skipped and an empty list reaches
            // the adapter.
            if (c != null && c.moveToFirst()) {
                do {
                    String stamp = c.getString(c.getColumnIndexOrThrow("STAMP"));
                    String word = c.getString(c.getColumnIndexOrThrow("WORD"));
                    String meaning = getMeaning(mDbHelper, word);

                    Map<String, String> hash = new HashMap<String, String>();
                    hash.put("timestamp", stamp);
                    hash.put("word", word);
                    hash.put("meaning", meaning);
                    definitions.add(hash);
                } while (c.moveToNext());
            }
            // The cursor is closed first, then the dictionary helper and the preference store.
            if (c != null) {
                c.close();
            }

            mDbHelper.close();
            db.close();

            mAdapter = new Translator_Adapter_DicHistory(definitions);

            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Runs the quick query for one word and returns the meaning from its last row, because each
     * pass replaces result. Rows "x" then "y" yield "y", while a null cursor or no rows yield the
     * empty string.
     */
    private String getMeaning(Translator_DatabaseHelper mDbHelper, String word) {
        Cursor meaningc;
        String result="";

        meaningc = mDbHelper.runQuery(word, Translator_DatabaseHelper.QUICK_QUERY);
        if (meaningc != null && meaningc.moveToFirst()) {
            do {
                result = meaningc.getString(meaningc.getColumnIndexOrThrow("meaning"));
            } while (meaningc.moveToNext());
            meaningc.close();
        }
        return result;
    }
}
