package com.ralrirex.cricket.Model.LandingObjects.Tweet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tweet card of the landing feed; only the first tweet is shown.
 */
public class LandingTweetObject {

    /**
     * This is null when "data" is absent. Check it and its size before reading the first tweet.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
