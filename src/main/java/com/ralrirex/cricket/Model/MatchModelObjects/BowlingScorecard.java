package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bowling scorecard row of an innings: the bowler and his figures; Serializable because Innings
 * holds a list of them.
 */
public class BowlingScorecard extends BowlingStat implements Serializable {

    /**
     * The bowler's figures come from BowlingStat. Player must stay Serializable because this row
     * is serialized with Innings.
     */
    @SerializedName("player")
    @Expose
    private Player player;

    public Player getPlayer() {
        return player;
    }
}
