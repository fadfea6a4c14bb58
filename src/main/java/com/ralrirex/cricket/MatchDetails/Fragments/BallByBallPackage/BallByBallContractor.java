/*
 * Defines the calls between the ball-by-ball tab and its presenter. The presenter fetches data and
 * answers with view calls for errors, the first adapter, paging state and chart data.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Adapter.BallByBallAdapter;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * Contract between the ball-by-ball tab and its presenter, which loads the timeline, its older
 * pages and the run chart data.
 */
public interface BallByBallContractor {
    interface BallByBallViewContract {
        void onError();

        void onUnsuccesfulResponse();

        /**
         * Carries back the id of the page that failed so the view can request the same page again.
         */
        void onPreviousCallUnsuccesfulResponse(int timeLineId);

        /**
         * moreData tells the view whether older pages may still be requested.
         */
        void setAdapter(BallByBallAdapter adapter, LinearLayoutManager layoutManager, Boolean moreData);

        void setMoreData(Boolean moreData);

        void updateChartModel(MatchModel matchModel);

        void noContent();
    }

    interface BallByPresenterContract {
        void fetchDataFromServer(int matchId, Context context);

        void fetchChartData(int matchId);

        void fetchPreviousDataFromServer(int matchId, int timeLineId);
    }
}
