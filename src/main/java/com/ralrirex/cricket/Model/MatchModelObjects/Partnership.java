/*
 * Gson model of a live partnership: total runs and balls plus each batsman's name, runs and balls.
 * The counts are ints, so an absent key reads as 0 rather than null. The getters return the parsed
 * values, and nothing here checks that the two batsmen's runs or balls add up to the totals.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The current partnership of a live match; Serializable because MatchModel holds it.
 */
public class Partnership implements Serializable {

    @SerializedName("runs")
    @Expose
    private int runs;

    @SerializedName("balls")
    @Expose
    private int balls;

    /**
     * Names are null when absent, so callers showing them must handle null; the second batsman's
     * fields follow the same rules.
     */
    @SerializedName("batsman_1_name")
    @Expose
    private String batsman1Name;

    @SerializedName("batsman_1_runs")
    @Expose
    private int batsman1Runs;

    @SerializedName("batsman_1_balls")
    @Expose
    private int batsman1Balls;

    @SerializedName("batsman_2_name")
    @Expose
    private String batsman2Name;

    @SerializedName("batsman_2_runs")
    @Expose
    private int batsman2Runs;

    @SerializedName("batsman_2_balls")
    @Expose
    private int batsman2Balls;

    public int getRuns() {
        return runs;
    }

    public int getBalls() {
        return balls;
    }

    public String getBatsman1Name() {
        return batsman1Name;
    }

    public int getBatsman1Runs() {
        return batsman1Runs;
    }

    public int getBatsman1Balls() {
        return batsman1Balls;
    }

    public String getBatsman2Name() {
        return batsman2Name;
    }

    public int getBatsman2Runs() {
        return batsman2Runs;
    }

    public int getBatsman2Balls() {
        return batsman2Balls;
    }
}
