/*
 * Hosts the four main tabs, HOME, RESULT, HISTORY and SAVED, in a ViewPager with a TabLayout.
 * onCreate turns the search word from the arguments into four Translator_PagerItem descriptors in
 * that order. AppFragmentPagerAdapter later asks each descriptor to create its fragment and give
 * its title. mTabs must be filled before onViewCreated installs the adapter, and a real searched
 * word opens the pager on the results tab.
 */
package com.lanteno.hindidictionary.alltranslator.translator_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanteno.hindidictionary.alltranslator.R;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_HistoryData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_PagerItem;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_ResultData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_SavedWordData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_StartHomeData;
import com.lanteno.hindidictionary.alltranslator.translator_modeldata.Translator_WordModel;

import java.util.ArrayList;
import java.util.List;

public class Translator_Fragment_ViewPager extends Fragment {
    private static final String KEY_WORD = "search_word";

    /**
     * Stays empty when the fragment has no arguments, which leaves the pager with zero pages.
     */
    private List<Translator_PagerItem> mTabs = new ArrayList<Translator_PagerItem>();
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {

            final String word = args.getString(KEY_WORD);
            // Every tab gets white and grey as its colors and the same search word.
            mTabs.add(new Translator_StartHomeData("HOME", getResources().getColor(R.color.white), getResources().getColor(R.color.grey),word));
            mTabs.add(new Translator_ResultData("RESULT", getResources().getColor(R.color.white), getResources().getColor(R.color.grey),word));
            mTabs.add(new Translator_HistoryData("HISTORY", getResources().getColor(R.color.white), getResources().getColor(R.color.grey),word));
            mTabs.add(new Translator_SavedWordData("SAVED", getResources().getColor(R.color.white), getResources().getColor(R.color.grey),word));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.translator_fragment_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        setupViewPager(viewPager);
    }

    /**
     * Stores only the search word; onCreate and setupViewPager both read it back from the
     * arguments.
     */
    public static Translator_Fragment_ViewPager newInstance(String word) {
        Translator_Fragment_ViewPager fragment = new Translator_Fragment_ViewPager();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, word);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new AppFragmentPagerAdapter(getChildFragmentManager()));

        Bundle args = getArguments();
        if (args != null) {
            String word = args.getString(KEY_WORD);
            // Any word other than UNDEFINED, compared case-sensitively here, moves the pager to
            // Translator_WordModel.TAB_RESULTS.
            if(!word.equals(Translator_WordModel.UNDEFINED))
                viewPager.setCurrentItem(Translator_WordModel.TAB_RESULTS);
        }

        // Linked after the adapter and current page are set, so the tabs take their titles from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // White is the normal tab text color and grey the selected one.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.grey));
    }

    class AppFragmentPagerAdapter extends FragmentPagerAdapter {

        AppFragmentPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment comes from the descriptor; FragmentPagerAdapter asks for it only when
            // the manager holds no fragment for that position yet.
            return mTabs.get(position).createFragment();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }

    }
}
