/*
 * Builds the home tab, whose only changing content is the word-of-the-day button. onCreateView
 * inflates the layout, looks up the button and the meaning panel and, when arguments are present,
 * labels the button with Translator_WordModel.getWod() in upper case.
 */
package com.lanteno.hindidictionary.alltranslator.translator_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

public class Translator_Fragment_StartHome extends Fragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_INDICATOR_COLOR = "indicator_color";
    private static final String KEY_DIVIDER_COLOR = "divider_color";
    private static final String KEY_WORD = "search_word";

    private Button wodButton;
    private RelativeLayout rel_word_meaning;
    private TextView txt_word_of_the_day;

    /**
     * Packs the title, colors and word into the argument bundle; here only the bundle's presence
     * decides whether the button gets its label.
     */
    public static Translator_Fragment_StartHome newInstance(CharSequence title, int indicatorColor, int dividerColor, String word) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TITLE, title);
        bundle.putInt(KEY_INDICATOR_COLOR, indicatorColor);
        bundle.putInt(KEY_DIVIDER_COLOR, dividerColor);
        bundle.putString(KEY_WORD, word);

        Translator_Fragment_StartHome fragment = new Translator_Fragment_StartHome();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.translator_fragment_starthome, container, false);

        wodButton = rootView.findViewById(R.id.wodButton);
        rel_word_meaning = rootView.findViewById(R.id.rel_word_meaning);

        Bundle args = getArguments();
        if (args != null) {
            // The word of the day is upper-cased for display only; none of the bundle's values are
            // read.
            wodButton.setText(Translator_WordModel.getWod().toUpperCase());
        }
        return rootView;
    }
}
