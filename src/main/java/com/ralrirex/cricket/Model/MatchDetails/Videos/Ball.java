/*
 * Gson model of one delivery of a match timeline, with an optional end-of-over summary nested as
 * OverSummary. Gson fills each field from its SerializedName key, and absent keys keep the Java
 * default: 0 for the int fields, null for strings and objects. A zero id or over number may
 * therefore mean the key was missing. Both classes only expose getters after parsing, and both
 * implement Serializable, so OverSummary must stay Serializable or serializing a Ball that carries
 * one fails.
 */
package com.ralrirex.cricket.Model.MatchDetails.Videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One delivery; Serializable because TimeLine, which holds it, is passed to the player.
 */
public class Ball implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Id of the innings the ball belongs to.
     */
    @SerializedName("inn")
    @Expose
    private int inn;

    /**
     * Whole over index as an int, while title carries over and ball together as text; nothing here
     * keeps the two consistent.
     */
    @SerializedName("over_number")
    @Expose
    private int overNumber;

    /**
     * Sent separately from title and not derived from it; reads 0 when the key is absent.
     */
    @SerializedName("ball_order")
    @Expose
    private int ballOrder;

    /**
     * What the ball gave, as its bubble shows it: "0", "4", "6", "W", "1wd".
     */
    @SerializedName("score")
    @Expose
    private String score;

    /**
     * Over and ball as shown, such as "6.3".
     */
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Null when the key is absent, so any caller showing it must allow for null.
     */
    @SerializedName("commentary")
    @Expose
    private String commentary;

    /**
     * Sent with the last ball of an over only.
     */
    @SerializedName("over_summary")
    @Expose
    private OverSummary overSummary;

    public int getId() {
        return id;
    }

    public int getInn() {
        return inn;
    }

    public int getOverNumber() {
        return overNumber;
    }

    public int getBallOrder() {
        return ballOrder;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentary() {
        return commentary;
    }

    public OverSummary getOverSummary() {
        return overSummary;
    }

    /**
     * The state at the end of an over: its title, both batsmen and the last two bowlers.
     */
    public static class OverSummary implements Serializable {
        /**
         * Every summary value, runs and boundaries included, is kept as a string exactly as sent,
         * so nothing here parses, adds or checks the figures.
         */
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("batsman_1_name")
        @Expose
        private String batsman1Name;
        @SerializedName("batsman_1_runs")
        @Expose
        private String batsman1Runs;
        @SerializedName("batsman_1_boundaries")
        @Expose
        private String batsman1Boundaries;
        @SerializedName("batsman_2_name")
        @Expose
        private String batsman2Name;
        @SerializedName("batsman_2_runs")
        @Expose
        private String batsman2Runs;
        @SerializedName("batsman_2_boundaries")
        @Expose
        private String batsman2Boundaries;
        @SerializedName("bowler_1_name")
        @Expose
        private String bowler1Name;
        /**
         * Free-form text as the server formats it; no figures are split out of it here.
         */
        @SerializedName("bowler_1_details")
        @Expose
        private String bowler1Details;
        @SerializedName("bowler_2_name")
        @Expose
        private String bowler2Name;
        @SerializedName("bowler_2_details")
        @Expose
        private String bowler2Details;

        public String getTitle() {
            return title;
        }

        public String getBatsman1Name() {
            return batsman1Name;
        }

        public String getBatsman1Runs() {
            return batsman1Runs;
        }

        public String getBatsman1Boundaries() {
            return batsman1Boundaries;
        }

        public String getBatsman2Name() {
            return batsman2Name;
        }

        public String getBatsman2Runs() {
            return batsman2Runs;
        }

        public String getBatsman2Boundaries() {
            return batsman2Boundaries;
        }

        public String getBowler1Name() {
            return bowler1Name;
        }

        public String getBowler1Details() {
            return bowler1Details;
        }

        public String getBowler2Name() {
            return bowler2Name;
        }

        public String getBowler2Details() {
            return bowler2Details;
        }
    }
}
