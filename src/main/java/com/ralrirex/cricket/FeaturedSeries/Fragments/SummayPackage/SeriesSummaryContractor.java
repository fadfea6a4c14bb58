/*
 * The view gets back either the summary rows or an error; the presenter is asked to fetch one page
 * of one series' summary, by series id and page number.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage;

import com.ralrirex.cricket.Model.SereiesHomeModels.SeriesHomeWithType;

import java.util.List;

/**
 * Contract between the series summary tab (SeriesSummaryFragment) and SeriesSummaryPresenter.
 */
public interface SeriesSummaryContractor {

    interface SeriesSummaryViewContract {
        void onResponse(List<SeriesHomeWithType> responseData);

        void onError();
    }

    interface SeriesSummaryPresenterContract {
        void fetchSummaryData(int seriesId, int page);
    }
}
