/*
 * Declares how the series tab loads. The presenter fetches a page; the view receives the adapter
 * and layout manager once, and after that only more-data flags and errors.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesAdapter;

/**
 * Contract between the series tab (SeriesFragment) and SeriesPresenter.
 */
public interface SeriesContractor {

    interface SeriesViewContract {
        /**
         * SeriesPresenter calls this only for the first page; later pages reach the view through
         * setMoreData.
         */
        void setUpcomingData(SeriesAdapter adapter, LinearLayoutManager manager, Boolean moreData, Boolean hasError);

        void onError(Boolean hasError);

        void setMoreData(Boolean moreData);
    }

    interface SeriesPresenterContract {
        void fetchSeries(Context context);
    }
}
