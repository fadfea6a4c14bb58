/*
 * Declares the calls of both sides: the presenter takes a Series through setPagerAdapter, and the
 * view takes a list of tab fragments through setAdapter.
 */
package com.ralrirex.cricket.FeaturedSeries;

import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.List;

/**
 * Contract between the featured series screen (FeaturedSeriesActivity) and FeaturedSeriesPresenter.
 */
public interface FeaturedSeriesContractor {

    interface FeaturedSeriesViewContract {
        void setAdapter(List<Fragment> fragments);
    }

    interface FeaturedSeriesPresenterContract {
        void setPagerAdapter(Series data);
    }
}
