/*
 * Gson holder for a videos reply: the "data" array is read into a list of DatumVideoObject and
 * returned as parsed, or null when the key is absent.
 */
package com.ralrirex.cricket.Model.SeriesVideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * Reply of the videos-by-series call.
 */
public class SeriesVideos {

    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> data;

    public List<DatumVideoObject> getData() {
        return data;
    }
}
