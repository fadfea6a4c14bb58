/*
 * Holds one bowler's figures as Gson parses them: overs, maidens, runs conceded, sixes and fours
 * conceded, wickets, dots, economy, wides, no-balls, innings order and two state strings. Each
 * field has a plain getter and setter, except getState, which replaces null with "".
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BowlingStat implements Serializable {

    /**
     * Fixed stream version id; changing it breaks reading instances serialized under the old
     * value.
     */
    private final static long serialVersionUID = 935997991033309729L;
    /**
     * Kept as a string, so the over count stays exactly as the JSON spells it, with no numeric
     * parsing here.
     */
    @SerializedName("overs_bowled")
    @Expose
    private String oversBowled;
    @SerializedName("overs_maiden")
    @Expose
    private int oversMaiden;
    @SerializedName("runs_given")
    @Expose
    private int runsGiven;
    @SerializedName("boundry_6s_given")
    @Expose
    private int boundry6sGiven;
    @SerializedName("boundry_4s_given")
    @Expose
    private int boundry4sGiven;
    @SerializedName("wickets_taken")
    @Expose
    private int wicketsTaken;
    @SerializedName("dots_bowled")
    @Expose
    private int dotsBowled;
    /**
     * Economy stays as the supplied text; nothing here computes it from runs and overs.
     */
    @SerializedName("econ")
    @Expose
    private String econ;
    @SerializedName("wides_bowled")
    @Expose
    private int widesBowled;
    @SerializedName("no_balls_bowled")
    @Expose
    private int noBallsBowled;
    /**
     * Parsed as given; nothing here checks it against the Innings it sits under.
     */
    @SerializedName("inning_order")
    @Expose
    private int inningOrder;
    /**
     * A String here, unlike BattingStat's int state. Gson accepts any JSON text for this field,
     * but for the int it fails on non-numeric text.
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("string_state")
    @Expose
    private String stringState;

    public String getState() {
        // Null reads as ""; getStringState has no such default and may return null.
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStringState() {
        return stringState;
    }

    public void setStringState(String stringState) {
        this.stringState = stringState;
    }

    public String getOversBowled() {
        return oversBowled;
    }

    public void setOversBowled(String oversBowled) {
        this.oversBowled = oversBowled;
    }

    public int getOversMaiden() {
        return oversMaiden;
    }

    public void setOversMaiden(int oversMaiden) {
        this.oversMaiden = oversMaiden;
    }

    public int getRunsGiven() {
        return runsGiven;
    }

    public void setRunsGiven(int runsGiven) {
        this.runsGiven = runsGiven;
    }

    public int getBoundry6sGiven() {
        return boundry6sGiven;
    }

    public void setBoundry6sGiven(int boundry6sGiven) {
        this.boundry6sGiven = boundry6sGiven;
    }

    public int getBoundry4sGiven() {
        return boundry4sGiven;
    }

    public void setBoundry4sGiven(int boundry4sGiven) {
        this.boundry4sGiven = boundry4sGiven;
    }

    public int getWicketsTaken() {
        return wicketsTaken;
    }

    public void setWicketsTaken(int wicketsTaken) {
        this.wicketsTaken = wicketsTaken;
    }

    public int getDotsBowled() {
        return dotsBowled;
    }

    public void setDotsBowled(int dotsBowled) {
        this.dotsBowled = dotsBowled;
    }

    public String getEcon() {
        return econ;
    }

    public void setEcon(String econ) {
        this.econ = econ;
    }

    public int getWidesBowled() {
        return widesBowled;
    }

    public void setWidesBowled(int widesBowled) {
        this.widesBowled = widesBowled;
    }

    public int getNoBallsBowled() {
        return noBallsBowled;
    }

    public void setNoBallsBowled(int noBallsBowled) {
        this.noBallsBowled = noBallsBowled;
    }

    public int getInningOrder() {
        return inningOrder;
    }

    public void setInningOrder(int inningOrder) {
        this.inningOrder = inningOrder;
    }

}
