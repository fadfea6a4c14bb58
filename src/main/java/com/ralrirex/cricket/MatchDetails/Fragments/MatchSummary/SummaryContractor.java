/*
 * Defines the calls between the match summary tab and its presenter. The presenter builds the
 * adapter and layout manager from the parsed sections and checks for a stream. The view reports
 * errors, shows the sections and answers whether the network is available.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.MatchSummaryAdapter;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;

import java.util.LinkedHashMap;

/**
 * Contract between the summary tab and its presenter, which fetches and parses the match summary
 * into ordered sections.
 */
public interface SummaryContractor {
    interface SummaryViewContract {
        void showErrorSnackBar(String error);

        void populateAdapter(MatchSummaryAdapter adapter, LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller);

        boolean isNetworkAvailable();

        void onMatchNotLive();

        /**
         * LinkedHashMap keeps its keys in insertion order, so sections show in the order they were
         * put in.
         */
        void updateViews(LinkedHashMap<String, Object> hashMap);

        void onFailure();
    }

    interface SummaryPresenterContract {
        void setupStream(RelativeLayout surfaceView, LinearLayout viewToShow);

        void playStream(String streamUrl);

        void fetchMoreNews();

        void fetchSummary(MatchModel model);

        /**
         * Takes the same ordered section map the view receives in updateViews.
         */
        MatchSummaryAdapter getAdapter(LinkedHashMap<String, Object> mDataset);

        LinearLayoutManagerWithSmoothScroller getLinearLayoutManager();

        void checkForStream();
    }
}
