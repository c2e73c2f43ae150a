/*
 * Initialises Translator_FastSave when the process starts and holds the preference keys and slot
 * selector shared by the language screens.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.app.Application;

import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_FastSave;

public class Translator_MyApplication extends Application {

    public static final String FIRST_LANG_CODE = "first_lang_code";
    public static final String SEC_LANG_CODE = "sec_lang_code";
    // 1 = first language slot, 2 = second language slot
    public static int selected_lang_pos = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any getInstance call, which otherwise throws.
        Translator_FastSave.init(this);
    }
}
