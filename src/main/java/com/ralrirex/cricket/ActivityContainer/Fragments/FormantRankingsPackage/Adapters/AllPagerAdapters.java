/*
 * Supplies a FragmentPagerAdapter from two lists held as given. The page at a position is the
 * fragment at that index, and its tab title is the string at the same index.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages given as a list of fragments, each with the tab title at the same index.
 */
public class AllPagerAdapters extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public AllPagerAdapters(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles must hold at least as many entries,
        // or getPageTitle throws for the positions it lacks.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
