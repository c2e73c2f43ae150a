/*
 * Puts text on the system clipboard as a plain-text clip labelled text, replacing the current
 * clip, and then shows a short confirmation toast.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class Translator_TransUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
