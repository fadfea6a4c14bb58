/*
 * Holds one batter's figures as Gson parses them: balls, runs, sixes, fours, dismissal text,
 * strike rate, innings order, and a state in both number and text form. Every field has a getter
 * and a setter, and only getOutDetails changes what it returns.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BattingStat implements Serializable {
    /**
     * Fixed stream version id for Java serialization of this class.
     */
    private final static long serialVersionUID = 3288200820061517324L;
    @SerializedName("balls_played")
    @Expose
    private int ballsPlayed;
    @SerializedName("runs_scored")
    @Expose
    private int runsScored;
    @SerializedName("boundry_6s_scored")
    @Expose
    private int boundry6sScored;
    @SerializedName("boundry_4s_scored")
    @Expose
    private int boundry4sScored;
    @SerializedName("out_details")
    @Expose
    private String outDetails;
    /**
     * Kept as the text supplied; nothing here derives it from runs and balls.
     */
    @SerializedName("strike_rate")
    @Expose
    private String strikeRate;
    /**
     * Parsed as given; no code here ties it to an Innings order value.
     */
    @SerializedName("inning_order")
    @Expose
    private int inningOrder;
    /**
     * An int here, while BowlingStat declares its state as a String.
     */
    @SerializedName("state")
    @Expose
    private int state;
    @SerializedName("string_state")
    @Expose
    private String stringState;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStringState() {
        return stringState;
    }

    public void setStringState(String stringState) {
        this.stringState = stringState;
    }

    public int getBallsPlayed() {
        return ballsPlayed;
    }

    public void setBallsPlayed(int ballsPlayed) {
        this.ballsPlayed = ballsPlayed;
    }

    public int getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(int runsScored) {
        this.runsScored = runsScored;
    }

    public int getBoundry6sScored() {
        return boundry6sScored;
    }

    public void setBoundry6sScored(int boundry6sScored) {
        this.boundry6sScored = boundry6sScored;
    }

    public int getBoundry4sScored() {
        return boundry4sScored;
    }

    public void setBoundry4sScored(int boundry4sScored) {
        this.boundry4sScored = boundry4sScored;
    }

    public String getOutDetails() {
        // A null dismissal text, as when the key is missing, reads as "".
        return outDetails == null ? "" : outDetails;
    }

    public void setOutDetails(String outDetails) {
        this.outDetails = outDetails;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public int getInningOrder() {
        return inningOrder;
    }

    public void setInningOrder(int inningOrder) {
        this.inningOrder = inningOrder;
    }

}
