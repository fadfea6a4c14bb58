/*
 * Builds the ordered list of tab pages for a series and passes it to the view through setAdapter.
 * The summary page always comes first and the schedule page always last. A plain Fragment holds
 * the videos position when videos are on, and the points table page is added when the series has
 * one. With both present the order is summary, videos, points table, schedule, which is the order
 * the activity relies on when it uses positions 1 and 2.
 */
package com.ralrirex.cricket.FeaturedSeries.Presenter;

import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.FeaturedSeries.FeaturedSeriesContractor;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View.SeriesPointsTableFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.SeriesScheduleFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.view.SeriesSummaryFragment;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.ArrayList;
import java.util.List;

public class FeaturedSeriesPresenter implements FeaturedSeriesContractor.FeaturedSeriesPresenterContract {

    private FeaturedSeriesContractor.FeaturedSeriesViewContract viewContract;

    public FeaturedSeriesPresenter(FeaturedSeriesContractor.FeaturedSeriesViewContract viewContract) {
        this.viewContract = viewContract;
    }


    @Override
    public void setPagerAdapter(Series data) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SeriesSummaryFragment.newInstance(data.getId()));
        if (data.is_videos_enabled())
            fragments.add(new Fragment());
        if(data.hasPointTable())
            fragments.add(SeriesPointsTableFragment.newInstance(data.getId()));
        fragments.add(SeriesScheduleFragment.newInstance(data.getId()));
        viewContract.setAdapter(fragments);
    }

}
