/*
 * Declares the calls between the points table tab and its presenter: the presenter is asked for a
 * series' table, and it answers the view with exactly one of setAdapter, onError or noContent.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Adapter.PointsTableAdapter;

/**
 * Contract between the points table tab (SeriesPointsTableFragment) and PointsTablePresenter.
 */
public interface PointsTableContractor {

    interface PointsTableViewContract {
        void setAdapter(PointsTableAdapter adapter, LinearLayoutManager layoutManager);

        void onError();

        void noContent();
    }

    interface PointsTablePresenterContract {
        void fetchPointsTableData(int seriesId, Context context);
    }
}
