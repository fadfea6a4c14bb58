package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One playback quality of a video; Serializable because DatumVideoObject holds a list of them.
 */
public class Quality implements Serializable {

    @SerializedName("quality")
    @Expose
    private String quality;

    /**
     * Gson does not fail on a missing key, so this stays null when "url" is absent.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
