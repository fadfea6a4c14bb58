package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.ArrayList;
import java.util.List;

/**
 * Series listing. The first load fills the live, upcoming and recent lists; later pages of one tab
 * come in "series" and are appended to that tab's list, so the tab lists start empty rather than
 * null when their key is missing.
 */
public class SeriesListingModel {

    /**
     * These initializers run because Gson uses the implicit no-argument constructor. A missing key
     * keeps the empty list, but an explicit JSON null still sets the field to null.
     */
    @SerializedName("live_series")
    @Expose
    private List<Series> liveSeries = new ArrayList<>();

    @SerializedName("upcoming_series")
    @Expose
    private List<Series> upcomingSeries = new ArrayList<>();

    @SerializedName("recent_series")
    @Expose
    private List<Series> recentSeries = new ArrayList<>();

    @SerializedName("series")
    @Expose
    private List<Series> series = new ArrayList<>();

    /**
     * The getters return the lists themselves, so appending a later page to one changes this
     * model.
     */
    public List<Series> getLiveSeries() {
        return liveSeries;
    }

    public List<Series> getUpcomingSeries() {
        return upcomingSeries;
    }

    public List<Series> getRecentSeries() {
        return recentSeries;
    }

    public List<Series> getSeries() {
        return series;
    }
}
