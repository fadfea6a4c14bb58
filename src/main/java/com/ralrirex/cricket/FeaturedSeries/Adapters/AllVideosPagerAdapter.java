package com.ralrirex.cricket.FeaturedSeries.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the featured series screen, in the order the presenter built them. The legacy super(fm)
 * behaviour keeps the setUserVisibleHint calls the tab fragments load on.
 */
public class AllVideosPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public AllVideosPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call. The list must hold one fragment per page and
        // stay unchanged while the pager uses it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
