/*
 * Holds static app-wide values: an on/off flag that gates banner ads (the history screen checks
 * it), a screen-identifier key, and support, privacy-policy and share targets, plus an Activity
 * reference.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.app.Activity;

public class Activity_Translator_AppConst {

    public static boolean isActive_Flag = true;
    public static String IdentifyActivity = "IdentifyActivity";

    public static String EMAIL_ADD = "support@sampledeveloper.example";
    public static String PRIVACY_POLICY = "https://sites.google.com/view/sampledeveloper/home";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Developer&hl=en";

    Activity activity;

    public Activity_Translator_AppConst(Activity activity) {
        this.activity = activity;
    }
}
