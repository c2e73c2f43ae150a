/*
 * Mutable pair of a language name and its code; both fields stay null until their setters run, and
 * same-package code can reach them directly.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

public class Translator_LangData {
    String mLang;
    String mLangCode;

    public String getmLang() {
        return mLang;
    }

    public void setmLang(String mLang) {
        this.mLang = mLang;
    }

    public String getmLangCode() {
        return mLangCode;
    }

    public void setmLangCode(String mLangCode) {
        this.mLangCode = mLangCode;
    }
}
