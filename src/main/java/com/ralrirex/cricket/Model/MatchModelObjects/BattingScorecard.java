package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A batting scorecard row of an innings: the batter and his figures; Serializable because Innings
 * holds a list of them.
 */
public class BattingScorecard extends BattingStat implements Serializable {

    /**
     * The batter's figures come from BattingStat. Player must stay Serializable because this row
     * is serialized with Innings.
     */
    @SerializedName("player")
    @Expose
    private Player player;

    public Player getPlayer() {
        return player;
    }
}
