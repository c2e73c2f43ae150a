/*
 * Stores ad unit ids as strings in the private preferences file AdsPref, with one fixed key per ad
 * kind. There is a Save method for each kind and a Load method for some. A Load returns an empty
 * string when nothing was saved under its key.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.content.Context;
import android.content.SharedPreferences;

public class Translator_AdsPref {

    private static final String PREF_NAME = "AdsPref";

    private static void save(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but a load right after still sees the new value
        // from memory.
        editor.apply();
    }

    private static String load(String key, Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void SaveBannerPref(String value, Context context) {
        save("banner", value, context);
    }

    public static void SaveInterstitialPref(String value, Context context) {
        save("inter", value, context);
    }

    public static void SaveNativePref(String value, Context context) {
        save("native", value, context);
    }

    public static void SaveAppOpenPref(String value, Context context) {
        save("appopen", value, context);
    }

    public static void SaveAppOpenHomePref(String value, Context context) {
        save("appopen_home", value, context);
    }

    public static void SaveRewardedPref(String value, Context context) {
        save("reward", value, context);
    }

    /**
     * The Save and Load methods for one kind must use the same key literal, here banner.
     */
    public static String LoadBannerString(Context context) {
        return load("banner", context);
    }

    public static String LoadInterstitialString(Context context) {
        return load("inter", context);
    }

    public static String LoadAppOpenHomeString(Context context) {
        return load("appopen_home", context);
    }
}
