/*
 * Gson data holder for a listing reply: the "data" array is read into a list of Series and handed
 * back unchanged by getData, or null when absent.
 */
package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.List;

/**
 * Reply of the series and series-videos listing calls.
 */
public class SeriesModel {

    @SerializedName("data")
    @Expose
    private List<Series> data;

    public List<Series> getData() {
        return data;
    }
}
