/*
 * Holds a pager tab's title, indicator color, divider color and word in final fields set once by
 * the constructor, and returns them through the Translator_PagerItem getters. When the pager needs
 * the page, createFragment hands those four values unchanged to
 * Translator_Fragment_Result.newInstance.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import androidx.fragment.app.Fragment;

import com.lanteno.hindidictionary.alltranslator.translator_fragment.Translator_Fragment_Result;

public class Translator_ResultData implements Translator_PagerItem {
    private final CharSequence mTitle;
    private final int mIndicatorColor;
    private final int mDividerColor;
    private final String mWord;

    public Translator_ResultData(CharSequence title, int indicatorColor, int dividerColor, String word) {
        mTitle = title;
        mIndicatorColor = indicatorColor;
        mDividerColor = dividerColor;
        mWord = word;
    }

    @Override
    public Fragment createFragment() {
        // No fragment is kept here, so each call delegates to newInstance again with the same
        // stored values.
        return Translator_Fragment_Result.newInstance(mTitle, mIndicatorColor, mDividerColor, mWord);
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
