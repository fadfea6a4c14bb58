/*
 * Gson holder for a landing-feed video section: a title plus the "data" array of DatumVideoObject
 * items, both returned as parsed.
 */
package com.ralrirex.cricket.Model.LandingObjects.Video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * Video carousel of the landing feed.
 */
public class LandingVideoObject {

    /**
     * Null when the section has no "title" key; Gson leaves absent fields at their default.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> data;

    public List<DatumVideoObject> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
