/*
 * Looks up a word through a remote JSON dictionary service and turns the reply into one HTML
 * fragment. getGlosbeData URL-encodes the word, fetches the content through
 * Translator_ConnectionHelper and passes the JSON to parseGlosbeData. parseGlosbeData collects
 * Hindi texts after a "£" marker and English texts after a "¬" marker. getGlosbeData then replaces
 * those markers with an HTML heading and line breaks.
 */
package com.lanteno.hindidictionary.alltranslator.translator_connection;

import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Translator_ContentHelper {

    public static String getGlosbeData(String word) throws Translator_ConnectionHelper.ApiException {
        try {
            // If encoding fails, the raw word is sent unchanged.
            word = URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }
        String jsonFormatted = Translator_ConnectionHelper.getUrlContent(String.format(Translator_WordModel.GLOSBE_API_URL, Translator_WordModel.TO_LANG, word));
        String fulltext = parseGlosbeData(jsonFormatted);

        // Parsing always returns at least the two marker characters, so a length under 5 means no
        // text was found; a single entry such as "a<br>" already brings the total to 7.
        if (fulltext.length() < 5) {
            fulltext = "<center><b>" + Translator_WordModel.toTitleCase(word) + " can't be found</b></center>";
        } else {
            fulltext = fulltext.replaceAll("[\u00ac]", "<br><br><b>Definition</b><br>");
            fulltext = fulltext.replaceAll("[\u00a3]", "<br>");
            fulltext = fulltext.replaceAll("[~]", "<br>");
        }

        return fulltext;
    }

    public static String parseGlosbeData(String jsonData) {
        // Hindi entries gather under the first marker and English entries under the second, so the
        // result is all Hindi then all English, with each text ending in "<br>"; other language
        // codes are ignored.
        String meaning = "£",
                defination = "¬";
        try {
            JSONObject jsonData_box = new JSONObject(jsonData);
            JSONArray jsonArray = jsonData_box.getJSONArray("");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed "phrase" on one entry skips only that phrase; the entry's "meanings"
                // are still read.
                try {
                    JSONObject json = jsonArray.getJSONObject(i).getJSONObject("phrase");
                    String lang = json.getString("language");
                    if (lang.startsWith("hi")) {
                        meaning += json.getString("text") + "<br>";
                    } else if (lang.startsWith("en")) {
                        defination += json.getString("text") + "<br>";
                    }
                } catch (JSONException e) {
                    //do nothing
                }
                // An entry without a "meanings" array adds nothing here.
                JSONArray jsonArray1 = jsonArray.getJSONObject(i).optJSONArray("meanings");
                for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                    String lang = jsonArray1.getJSONObject(j).getString("language");
                    String text = jsonArray1.getJSONObject(j).getString("text");
                    if (lang.startsWith("hi")) {
                        meaning += text + "<br>";
                    } else if (lang.startsWith("en")) {
                        defination += text + "<br>";
                    }
                }

            }
        } catch (JSONException e) {
            //do nothing
        }
        return meaning + defination;
    }
}
