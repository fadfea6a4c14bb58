package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage;

import android.content.Context;

import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.RankingExpandableListAdapter;

/**
 * Links one format's ranking page to its presenter.
 */
public interface FormantRankingContractor {
    interface FormatRankingViewContract {
        /**
         * Called only when the reply has a body; any other outcome goes to onError instead.
         */
        void setExpandableListAdapter(RankingExpandableListAdapter expandableListAdapter);

        void onError();
    }

    /**
     * Each call makes one request and produces one result, either an adapter or onError.
     */
    interface FormatRankingPresenterContract {
        /**
         * format is "odi", "t20" or "test".
         */
        void fetchRanking(String format, Context context);
    }
}
