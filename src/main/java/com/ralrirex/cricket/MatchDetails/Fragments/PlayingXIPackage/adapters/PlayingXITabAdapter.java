/*
 * Supplies a ViewPager with a fixed list of fragments and reads each tab's title from a second
 * list at the same index, so both lists must share one order.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per team; the titles line up with the fragments by index and label the tabs.
 */
public class PlayingXITabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> tabTitleList;

    public PlayingXITabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> tabTitleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tabTitleList = tabTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // getCount uses only the fragment list, so the title list needs at least as many entries
        // or this throws IndexOutOfBoundsException.
        return tabTitleList.get(position);
    }
}
