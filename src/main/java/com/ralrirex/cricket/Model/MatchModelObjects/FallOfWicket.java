package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A fall of wicket of an innings; Serializable because Innings holds a list of them.
 */
public class FallOfWicket implements Serializable {

    /**
     * 1 for the first wicket, and so on.
     */
    @SerializedName("wicket_order")
    @Expose
    private int wicketOrder;

    /**
     * The team total when the wicket fell.
     */
    @SerializedName("runs")
    @Expose
    private int runs;

    /**
     * As the server writes it, such as "4.2".
     */
    @SerializedName("overs")
    @Expose
    private String overs;

    /**
     * The batter who was out.
     */
    @SerializedName("player")
    @Expose
    private Player player;

    /**
     * Example: wicketOrder 3, runs 45 and overs "4.2" mean the third wicket fell with the total at
     * 45. Absent int keys read 0, and an absent overs or player reads null.
     */
    public int getWicketOrder() {
        return wicketOrder;
    }

    public int getRuns() {
        return runs;
    }

    public String getOvers() {
        return overs;
    }

    public Player getPlayer() {
        return player;
    }
}
