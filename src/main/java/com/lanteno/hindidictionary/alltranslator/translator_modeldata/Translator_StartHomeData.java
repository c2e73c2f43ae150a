/*
 * Keeps a pager tab's title, indicator color, divider color and word in final fields assigned once
 * by the constructor, and returns them through the Translator_PagerItem getters. When the pager
 * needs the page, createFragment forwards those four values unchanged to
 * Translator_Fragment_StartHome.newInstance.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import androidx.fragment.app.Fragment;

import com.lanteno.hindidictionary.alltranslator.translator_fragment.Translator_Fragment_StartHome;

public class Translator_StartHomeData implements Translator_PagerItem {
    private final CharSequence mTitle;
    private final int mIndicatorColor;
    private final int mDividerColor;
    private final String mWord;

    public Translator_StartHomeData(CharSequence title, int indicatorColor, int dividerColor, String word) {
        mTitle = title;
        mIndicatorColor = indicatorColor;
        mDividerColor = dividerColor;
        mWord = word;
    }

    @Override
    public Fragment createFragment() {
        // No fragment is held by this object, so each request goes through newInstance again with
        // the same four values.
        return Translator_Fragment_StartHome.newInstance(mTitle, mIndicatorColor, mDividerColor, mWord);
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    @Override
    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    @Override
    public int getDividerColor() {
        return mDividerColor;
    }

    @Override
    public String getWord() {
        return mWord;
    }
}
