package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SeriesSummaryMatchVideosAdapter;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * The horizontal strip of a series' further videos; the same strip as the featured series
 * summary's.
 */
public class SeriesVideosAdapter extends SeriesSummaryMatchVideosAdapter {

    /**
     * Adds no behaviour. All binding comes from SeriesSummaryMatchVideosAdapter, with the same
     * arguments.
     */
    public SeriesVideosAdapter(RequestManager requestManager, List<DatumVideoObject> datum) {
        super(requestManager, datum);
    }
}
