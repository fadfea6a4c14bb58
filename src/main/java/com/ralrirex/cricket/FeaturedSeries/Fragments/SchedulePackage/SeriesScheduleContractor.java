/*
 * Declares the calls between the schedule tab and its presenter: the view asks for a series' next
 * page, and the presenter answers with setAdapter for the first page, setMoreData for each later
 * one, or onError.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Adapter.SeriesScheduleAdapter;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

/**
 * Contract between the schedule tab (SeriesScheduleFragment) and SeriesSchedulePresenter.
 */
public interface SeriesScheduleContractor {

    interface SeriesViewContract {
        void setAdapter(SeriesScheduleAdapter scheduleAdapter, LinearLayoutManager linearLayoutManager, Boolean moreData, HomeOffsetDecoration offsetDecoration);

        void setMoreData(Boolean mData);

        void onError();
    }

    interface SeriesPresenterContract {
        void getScheduleData(int seriesId, Context context);
    }
}
