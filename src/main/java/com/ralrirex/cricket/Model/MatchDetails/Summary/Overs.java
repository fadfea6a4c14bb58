package com.ralrirex.cricket.Model.MatchDetails.Summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;

import java.util.List;

/**
 * One over of the match summary, newest ball first.
 */
public class Overs {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("balls")
    @Expose
    private List<Ball> balls;

    /**
     * Null for overs built on the device from a live ball.
     */
    public String getTitle() {
        return title;
    }

    public List<Ball> getBalls() {
        return balls;
    }

    /**
     * The list is stored as given, not copied. Keep it newest ball first, as the class requires.
     */
    public void setBalls(List<Ball> balls) {
        this.balls = balls;
    }
}
