/*
 * Declares the series screen's tabbed listings. The view reports the selected tab, shows progress,
 * no-data and error states, and is told when each of ongoing, upcoming and results has no more
 * pages. The presenter fetches the full listing or one page of the selected listing, and switches
 * listing when the tab changes.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesHomeAdapter;

/**
 * Contract between the series screen (SeriesHomeActivity) and SeriesHomePresenter.
 */
public interface SeriesHomeContractor {

    interface SeriesViewContract {
        void setAdapterOnView(SeriesHomeAdapter adapter, LinearLayoutManager manager, Boolean moreData, Boolean hasError);

        void onError(Boolean hasError);

        void makeBottomBar();

        int getSelectedTabIndex();

        void showProgress();

        void hideProgress();

        void setLoadNExt(boolean loadNExt);

        void setOnGoingLimitReached();

        void setUpComingLimitReached();

        void setResultsLimitReached();

        void setMoreData(Boolean moreData);

        void showNoData();

        void hideNoData();
    }

    interface SeriesPresenterContract {
        void fetchSeriesListing(Context context);

        void fetchSelectedSeriesListing(Context context, int pageNumber);

        void changeSeriesListing(int selectedTabIndex);
    }
}
