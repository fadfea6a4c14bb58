package com.ralrirex.cricket.Model.MatchDetails.Videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a match timeline: a ball, with its video when there is one, or another event.
 * Serializable because it is passed to the video player.
 */
public class TimeLine implements Serializable {

    /**
     * Ball, DatumVideoObject and Tags must stay Serializable. Otherwise serializing this for the
     * player throws NotSerializableException.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Id of the match.
     */
    @SerializedName("match")
    @Expose
    private int match;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Null for items that are not a ball.
     */
    @SerializedName("ball")
    @Expose
    private Ball ball;

    /**
     * This is read independently of ball and is null whenever the JSON omits "previous_ball".
     */
    @SerializedName("previous_ball")
    @Expose
    private Ball previous_ball;

    /**
     * Null for items without a video.
     */
    @SerializedName("video")
    @Expose
    private DatumVideoObject datumVideoObject;

    /**
     * This is null, not empty, when "tags" is absent.
     */
    @SerializedName("tags")
    @Expose
    private List<Tags> tagsList;

    public int getId() {
        return id;
    }

    public int getMatch() {
        return match;
    }

    public String getTitle() {
        return title;
    }

    public Ball getBall() {
        return ball;
    }

    public Ball getPrevious_ball() {
        return previous_ball;
    }

    public DatumVideoObject getDatumVideoObject() {
        return datumVideoObject;
    }

    public List<Tags> getTagsList() {
        return tagsList;
    }
}
