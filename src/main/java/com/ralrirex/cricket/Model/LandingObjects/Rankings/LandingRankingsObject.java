package com.ralrirex.cricket.Model.LandingObjects.Rankings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.FormatRankingFragmentData;

/**
 * Rankings card of the landing feed; its data has the shape of a format ranking reply.
 */
public class LandingRankingsObject {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Missing lists inside read as empty, but data itself is null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private FormatRankingFragmentData data;

    public String getTitle() {
        return title;
    }

    public FormatRankingFragmentData getData() {
        return data;
    }
}
