/*
 * Reads translator settings from the app's default shared preferences, with defaults of 0 for
 * mPref, true for translateByEnter and 18 for textSize. Each getInstance call wraps the
 * preferences anew, and every getter reads the current value instead of caching it.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Translator_PrefTranslatorData {

    private final SharedPreferences mSharedPreferences;

    private Translator_PrefTranslatorData(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public static Translator_PrefTranslatorData getInstance(Context context) {
        return new Translator_PrefTranslatorData(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public int PreferencemPref() {
        return mSharedPreferences.getInt("mPref", 0);
    }

    public boolean PreferencetranslateByEnter() {
        return mSharedPreferences.getBoolean("translateByEnter", true);
    }

    public float PreferencetextSize() {
        return mSharedPreferences.getFloat("textSize", 18f);
    }
}
