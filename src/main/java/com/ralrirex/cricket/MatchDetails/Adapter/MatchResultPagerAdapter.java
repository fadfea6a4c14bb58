package com.ralrirex.cricket.MatchDetails.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the match details screen, in the order the presenter built them. The tab strip draws its
 * own labels, so no page titles are given. The legacy super(fm) behaviour keeps setUserVisibleHint
 * calls, which the tab fragments load on.
 */
public class MatchResultPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is held, not copied. FragmentPagerAdapter keys fragments by position, so reordering
     * the list does not replace a page already created.
     */
    private List<Fragment> fragmentsList;

    public MatchResultPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
