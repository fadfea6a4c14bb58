/*
 * Gson model of a series landing card: a title, the series itself and a list of blocks, each a
 * typed list of DatumVideoObject items.
 */
package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.List;

/**
 * Series card of the landing feed.
 */
public class LandingSeriesObject {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("series")
    @Expose
    private Series series;

    /**
     * Datum here is the Series package's own class, not the news Datum; null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getTitle() {
        return title;
    }

    public Series getSeries() {
        return series;
    }

    public List<Datum> getData() {
        return data;
    }
}
