package com.ralrirex.cricket.Model.MatchDetails.Videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of timeline items of a match.
 */
public class MatchDetailVideos {

    /**
     * This is null when "time_lines" is missing. MatchTimeLineObject inherits this field and its
     * key.
     */
    @SerializedName("time_lines")
    @Expose
    private List<TimeLine> timeLines;

    public List<TimeLine> getTimeLines() {
        return timeLines;
    }
}
