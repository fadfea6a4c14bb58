/*
 * Asks the view for its ranking pages and their titles and hands back one AllPagerAdapters built
 * over both with the stored FragmentManager; nothing is fetched.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.Presenter;

import androidx.fragment.app.FragmentManager;

import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.AllPagerAdapters;
import com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.RankingsContractor;

/**
 * Builds the pager of format rankings from the titles and pages the view supplies.
 */
public class RankingsPresenterClass implements RankingsContractor.RankingsPresenterContract {

    private RankingsContractor.RankingsViewContract mView;
    private FragmentManager fragmentManager;

    public RankingsPresenterClass(RankingsContractor.RankingsViewContract mView, FragmentManager fragmentManager) {
        this.mView = mView;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void initiateScreen() {
        // Each initiateScreen call builds a new adapter from the lists the view returns at that
        // moment.
        mView.populateViewPager(new AllPagerAdapters(fragmentManager, mView.getRankingsFragments(), mView.getRankingsTitles()));
    }
}
