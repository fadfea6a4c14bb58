package com.ralrirex.cricket.Model.MatchDetails.Graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Runs and wickets of one over for the innings graph; Serializable because Innings holds a list of
 * them.
 */
public class GraphData implements Serializable {

    /**
     * This is a float so values such as 19.4 parse. The decimal counts balls of the over, not a
     * fraction.
     */
    @SerializedName("over_number")
    @Expose
    private float over_number;

    /**
     * Example: overs with 6, 10 and 3 runs plot as 6, 16 and 19.
     */
    @SerializedName("runs")
    @Expose
    private int runs;

    @SerializedName("wickets")
    @Expose
    private int wickets;

    public float getOver_number() {
        return over_number;
    }

    /**
     * Runs of this over only; the graph adds them up.
     */
    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }
}
