/*
 * Lists the languages from two parallel string resources. When one is tapped, it writes that
 * language's code into Translator_FastSave under the first or second language key, chosen by
 * Translator_MyApplication.selected_lang_pos, and then closes. The caller learns the choice only
 * through that saved key, since no activity result is set.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_FastSave;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_LangData;

import java.util.ArrayList;

public class Activity_Translator_Language extends AppCompatActivity {

    ListView lv_language;
    /**
     * Filled in the same loop and order as the adapter's names, so one list position indexes both
     * lists.
     */
    ArrayList<Translator_LangData> langDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator_language);
        lv_language = findViewById(R.id.lv_language);

        String[] langNames = getResources().getStringArray(R.array.language_name);
        String[] langCodes = getResources().getStringArray(R.array.language_code);
        ArrayList<String> names = new ArrayList<>();
        // Index i pairs a name with its code, so language_code needs at least as many entries as
        // language_name.
        for (int i = 0; i < langNames.length; i++) {
            Translator_LangData langData = new Translator_LangData();
            langData.setmLang(langNames[i]);
            langData.setmLangCode(langCodes[i]);
            langDataList.add(langData);
            names.add(langNames[i]);
        }

        lv_language.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        lv_language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = langDataList.get(position).getmLangCode();
                // Only the value 1 writes the first slot; any other value writes the second.
                if (Translator_MyApplication.selected_lang_pos == 1) {
                    Translator_FastSave.getInstance().saveString(Translator_MyApplication.FIRST_LANG_CODE, code);
                } else {
                    Translator_FastSave.getInstance().saveString(Translator_MyApplication.SEC_LANG_CODE, code);
                }
                finish();
            }
        });
    }
}
