/*
 * Holds one innings as Gson parses it: score, overs, rates, extras, team and match ids, alert and
 * declaration flags, and nested graph points, falls of wickets, and batting and bowling
 * scorecards. It is Serializable, so the nested lists go through Java serialization along with it.
 * Several keys are declared as Object and come back in whatever form Gson chose for their JSON
 * type. Getters return fields as stored, except getRunRate, which also writes a default back.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchDetails.Graph.GraphData;

import java.io.Serializable;
import java.util.List;

public class Innings implements Serializable {
    /**
     * Fixed stream version id for Java serialization.
     */
    private static final long serialVersionUID = 7861621564828037438L;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Typed as Object: Gson stores a JSON string as String, a number as Double, an object as a
     * map, and null as null, so callers must check the type before using it.
     */
    @SerializedName("title")
    @Expose
    private Object title;
    /**
     * totalOvers is a float while overs is a double; each is read straight from its JSON number,
     * with no conversion between them.
     */
    @SerializedName("total_overs")
    @Expose
    private float totalOvers;
    @SerializedName("overs")
    @Expose
    private double overs;
    @SerializedName("innings_order")
    @Expose
    private int inningsOrder;
    @SerializedName("run_rate")
    @Expose
    private String runRate;
    /**
     * Unlike runRate, requiredRate has no default and may be null.
     */
    @SerializedName("required_rate")
    @Expose
    private String requiredRate;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("wickets")
    @Expose
    private int wickets;
    /**
     * As with title, a numeric value arrives as Double, so code that expects an Integer must go
     * through Number.
     */
    @SerializedName("runs_required")
    @Expose
    private Object runsRequired;
    @SerializedName("balls_remaining")
    @Expose
    private int ballsRemaining;
    @SerializedName("extra_bye")
    @Expose
    private int extraBye;
    @SerializedName("extra_leg_bye")
    @Expose
    private int extraLegBye;
    @SerializedName("extra_penalty_runs")
    @Expose
    private int extraPenaltyRuns;
    @SerializedName("no_ball")
    @Expose
    private int noBall;
    @SerializedName("wide_ball")
    @Expose
    private int wideBall;
    @SerializedName("match_id")
    @Expose
    private int matchId;
    @SerializedName("batting_team_id")
    @Expose
    private int battingTeamId;
    @SerializedName("fielding_team_id")
    @Expose
    private int fieldingTeamId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("declared")
    @Expose
    private boolean declared;
    @SerializedName("is_followed_on")
    @Expose
    private boolean isFollowedOn;
    /**
     * Both external ids are Object for the same reason as title, and each keeps whatever JSON type
     * it was sent in.
     */
    @SerializedName("cricngif_inning_id")
    @Expose
    private Object cricngifInningId;
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private int kccmsId;
    @SerializedName("start_alert")
    @Expose
    private boolean startAlert;
    @SerializedName("end_alert")
    @Expose
    private boolean endAlert;
    /**
     * Package-private and without a default; it is null when graph_data is absent.
     */
    @SerializedName("graph_data")
    @Expose
    List<GraphData> graphDataList;
    /**
     * These three lists stay null when their keys are missing, and their getters return them
     * unwrapped, so callers must check for null before iterating.
     */
    @SerializedName("falls_of_wickets")
    @Expose
    private List<FallOfWicket> fallOfWickets = null;
    @SerializedName("batting_scorecard")
    @Expose
    private List<BattingScorecard> battingScorecards = null;
    @SerializedName("bowling_scorecard")
    @Expose
    private List<BowlingScorecard> bowlingScorecards = null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public float getTotalOvers() {
        return totalOvers;
    }


    public double getOvers() {
        return overs;
    }

    public void setOvers(double overs) {
        this.overs = overs;
    }

    public String getRunRate() {
        // Unlike the other getters, this one changes state: a null rate is replaced by "0" in the
        // field itself. Once it has been read, later serialization of this object carries "0"
        // instead of a missing value.
        if (runRate == null) {
            runRate = "0";
        }
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public String getRequiredRate() {
        return requiredRate;
    }

    public int getInningsOrder() {
        return inningsOrder;
    }

    public void setInningsOrder(int inningsOrder) {
        this.inningsOrder = inningsOrder;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public int getWickets() {
        return wickets;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public Object getRunsRequired() {
        return runsRequired;
    }

    public void setRunsRequired(Object runsRequired) {
        this.runsRequired = runsRequired;
    }

    public int getBallsRemaining() {
        return ballsRemaining;
    }

    public void setBallsRemaining(int ballsRemaining) {
        this.ballsRemaining = ballsRemaining;
    }

    public int getExtraBye() {
        return extraBye;
    }

    public void setExtraBye(int extraBye) {
        this.extraBye = extraBye;
    }

    public int getExtraLegBye() {
        return extraLegBye;
    }

    public void setExtraLegBye(int extraLegBye) {
        this.extraLegBye = extraLegBye;
    }

    public int getExtraPenaltyRuns() {
        return extraPenaltyRuns;
    }

    public void setExtraPenaltyRuns(int extraPenaltyRuns) {
        this.extraPenaltyRuns = extraPenaltyRuns;
    }

    public int getNoBall() {
        return noBall;
    }

    public void setNoBall(int noBall) {
        this.noBall = noBall;
    }

    public int getWideBall() {
        return wideBall;
    }

    public void setWideBall(int wideBall) {
        this.wideBall = wideBall;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getBattingTeamId() {
        return battingTeamId;
    }

    public void setBattingTeamId(int battingTeamId) {
        this.battingTeamId = battingTeamId;
    }

    public int getFieldingTeamId() {
        return fieldingTeamId;
    }

    public void setFieldingTeamId(int fieldingTeamId) {
        this.fieldingTeamId = fieldingTeamId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getDeclared() {
        return declared;
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
    }

    public boolean getIsFollowedOn() {
        return isFollowedOn;
    }

    public void setIsFollowedOn(boolean isFollowedOn) {
        this.isFollowedOn = isFollowedOn;
    }

    public Object getCricngifInningId() {
        return cricngifInningId;
    }

    public void setCricngifInningId(Object cricngifInningId) {
        this.cricngifInningId = cricngifInningId;
    }

    public Object getCricngifId() {
        return cricngifId;
    }

    public void setCricngifId(Object cricngifId) {
        this.cricngifId = cricngifId;
    }

    public int getKccmsId() {
        return kccmsId;
    }

    public void setKccmsId(int kccmsId) {
        this.kccmsId = kccmsId;
    }

    public boolean getStartAlert() {
        return startAlert;
    }

    public void setStartAlert(boolean startAlert) {
        this.startAlert = startAlert;
    }

    public boolean getEndAlert() {
        return endAlert;
    }

    public void setEndAlert(boolean endAlert) {
        this.endAlert = endAlert;
    }

    public List<GraphData> getGraphDataList() {
        return graphDataList;
    }

    public List<FallOfWicket> getFallOfWickets() {
        return fallOfWickets;
    }

    public List<BattingScorecard> getBattingScorecards() {
        return battingScorecards;
    }

    public List<BowlingScorecard> getBowlingScorecards() {
        return bowlingScorecards;
    }

}
