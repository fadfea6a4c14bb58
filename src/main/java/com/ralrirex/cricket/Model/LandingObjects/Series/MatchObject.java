package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The match a video belongs to ("match_obj" of DatumVideoObject), with team and series names as
 * plain strings; Serializable because DatumVideoObject is.
 */
public class MatchObject implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("teamA")
    @Expose
    private String teamA;

    @SerializedName("teamB")
    @Expose
    private String teamB;

    @SerializedName("series_name")
    @Expose
    private String seriesName;

    /**
     * Gson leaves this null when the JSON has no "series_short_name" key. That is the null case
     * getSeriesShortName's callers handle.
     */
    @SerializedName("series_short_name")
    @Expose
    private String seriesShortName;

    public String getTitle() {
        return title;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * May be null; callers then fall back to getSeriesName.
     */
    public String getSeriesShortName() {
        return seriesShortName;
    }
}
