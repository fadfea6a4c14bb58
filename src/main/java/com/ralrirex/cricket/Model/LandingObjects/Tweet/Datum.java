/*
 * Gson holder for one tweet reference; only the "tweet_id" key is read, and getTweet_id returns it
 * as given.
 */
package com.ralrirex.cricket.Model.LandingObjects.Tweet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tweet to embed, by id.
 */
public class Datum {

    @SerializedName("tweet_id")
    @Expose
    private String tweet_id;

    public String getTweet_id() {
        return tweet_id;
    }
}
