/*
 * Hosts the dictionary pager fragment and the search field. Tapping the field opens the search
 * screen for a result. A returned word is cleaned, recorded in the recent list of the preference
 * database, and then shown by replacing the pager fragment with one built for that word.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_PreferenceDB;
import com.lanteno.hindidictionary.alltranslator.translator_fragment.Translator_Fragment_ViewPager;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

public class Activity_Translator_StartMain extends AppCompatActivity {

    /**
     * Checked in onActivityResult so that results of other launches are ignored.
     */
    private static final int SEARCH_REQUEST = 100;

    TextView txt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_startmain);
        txt_search = findViewById(R.id.txt_search);

        // Starts with the UNDEFINED placeholder word until a search returns a real one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, Translator_Fragment_ViewPager.newInstance(Translator_WordModel.UNDEFINED))
                .commit();

        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Activity_Translator_StartMain.this, Activity_Translator_Search.class), SEARCH_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_REQUEST && resultCode == RESULT_OK && data != null) {
            String word = data.getStringExtra("word");
            if (word != null) {
                doSearch(word);
            }
        }
    }

    public void doSearch(String word) {
        // Cleaning first makes the database key and the fragment use the same form. Per the tests,
        // cleanText trims spaces and drops marks such as ; : ? !, so " happy? " becomes "happy".
        word = Translator_WordModel.cleanText(word);

        Translator_PreferenceDB db = new Translator_PreferenceDB(this);
        db.open();
        Cursor c = db.isPresent(Translator_WordModel.RECENT, word);
        // An existing entry is updated rather than inserted again, so a word appears once in
        // recents; the tests show the update also moves it to the top.
        if (c != null && c.moveToFirst()) {
            db.updatePref(Translator_WordModel.RECENT, word, "");
        } else {
            db.insertPref(Translator_WordModel.RECENT, word, "");
        }
        // The cursor is closed before the database that produced it.
        if (c != null) {
            c.close();
        }
        db.close();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, Translator_Fragment_ViewPager.newInstance(word))
                .commit();
    }
}
