/*
 * Gson target for a response holding live, upcoming and recent MatchModel lists, along with trivia
 * and poll flags and two card display strings.
 */
package com.ralrirex.cricket.Model.LiveMatchModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMatchesObject {

    @SerializedName("live_matches")
    @Expose
    List<MatchModel> liveMatches;

    @SerializedName("upcoming_matches")
    @Expose
    List<MatchModel> upCommingMatches;

    @SerializedName("recent_matches")
    @Expose
    List<MatchModel> recentMatches;

    @SerializedName("trivia_flag")
    @Expose
    boolean triviaFlag;

    @SerializedName("poll_flag")
    @Expose
    boolean pollFlag;

    @SerializedName("show_trivia")
    @Expose
    boolean showTrivia;

    @SerializedName("card_display")
    @Expose
    String cardDisplay;

    @SerializedName("card_display_full")
    @Expose
    String cardDisplayFull;

    public List<MatchModel> getLiveMatches() {
        // A missing list yields a new empty ArrayList on every call, and that list is never
        // stored, so items added to it are lost. The recent and upcoming getters return null
        // instead.
        return liveMatches == null ? new ArrayList<>() : liveMatches;
    }

    public List<MatchModel> getRecentMatches() {
        return recentMatches;
    }

    public List<MatchModel> getUpCommingMatches() {
        return upCommingMatches;
    }

    public boolean isTriviaFlag() {
        return triviaFlag;
    }

    public boolean isPollFlag() {
        return pollFlag;
    }

    public boolean isShowTrivia() {
        return showTrivia;
    }

    public String getCardDisplay() {
        return cardDisplay;
    }

    public String getCardDisplayFull() {
        return cardDisplayFull;
    }

    /**
     * This is the only setter in the class, so the recent list is the only one that can be
     * replaced through a public method after parsing.
     */
    public void setRecentMatches(List<MatchModel> recentMatches) {
        this.recentMatches = recentMatches;
    }
}
