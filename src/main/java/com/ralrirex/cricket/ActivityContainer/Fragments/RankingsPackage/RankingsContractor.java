package com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage;

import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.AllPagerAdapters;

import java.util.List;

/**
 * Links the rankings tabs to their presenter.
 */
public interface RankingsContractor {
    interface RankingsViewContract {
        /**
         * Tab titles, index for index with getRankingsFragments.
         */
        List<String> getRankingsTitles();

        /**
         * Each fragment becomes one page, in list order.
         */
        List<Fragment> getRankingsFragments();

        void populateViewPager(AllPagerAdapters allPagerAdapters);
    }

    interface RankingsPresenterContract {
        void initiateScreen();
    }
}
