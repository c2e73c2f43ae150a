/*
 * Contract for a pager tab: its title, two colors and word, plus a factory method that builds the
 * tab's fragment.
 */
package com.lanteno.hindidictionary.alltranslator.translator_modeldata;

import androidx.fragment.app.Fragment;

public interface Translator_PagerItem {
    Fragment createFragment();

    CharSequence getTitle();

    int getIndicatorColor();

    int getDividerColor();

    String getWord();
}
