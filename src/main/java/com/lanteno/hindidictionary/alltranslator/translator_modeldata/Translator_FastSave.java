/*
 * Process-wide preferences store backed by the file FastSave. init builds the single instance, and
 * getInstance returns it, or throws until init has run. A second init replaces the instance.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import android.content.Context;
import android.content.SharedPreferences;

public class Translator_FastSave {

    private static Translator_FastSave instance;
    private final SharedPreferences mSharedPreferences;

    private Translator_FastSave(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public static void init(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        instance = new Translator_FastSave(context.getApplicationContext().getSharedPreferences("FastSave", Context.MODE_PRIVATE));
    }

    public static Translator_FastSave getInstance() {
        if (instance == null) {
            // Thrown from a method with no throws clause, so Translator_FastException is
            // unchecked.
            throw new Translator_FastException("Translator_FastSave is not initialized, call init first");
        }
        return instance;
    }

    public void saveString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }
}
