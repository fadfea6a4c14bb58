/*
 * Holds a series points table as Gson parses it: the data key lists one TeamPoints row per team,
 * and each field maps to the reply key named in its SerializedName. Nothing is computed here. A
 * key missing from the reply leaves its int at 0 and its String at null.
 */
package com.ralrirex.cricket.Model.TimeLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Points table of a series.
 */
public class PointsTableFragmentData {

    @SerializedName("data")
    @Expose
    private List<TeamPoints> data;

    /** One row per team, in table order; may be null or empty. */
    public List<TeamPoints> getData() {
        return data;
    }

    /** A team's row: matches, won, lost, tied, no result, points and net run rate. */
    public static class TeamPoints {
        @SerializedName("team_name")
        @Expose
        private String team_name;
        @SerializedName("matches")
        @Expose
        private int matches;
        @SerializedName("won")
        @Expose
        private int won;
        @SerializedName("lost")
        @Expose
        private int lost;
        @SerializedName("tied")
        @Expose
        private int tied;
        @SerializedName("no_result")
        @Expose
        private int no_result;
        /**
         * Taken from the reply as sent; this class does not derive it from won, tied or no_result.
         */
        @SerializedName("points")
        @Expose
        private int points;
        /**
         * Kept as text rather than a number, so the rate is shown exactly as the reply formats it,
         * sign and decimals included.
         */
        @SerializedName("net_run_rate")
        @Expose
        private String net_run_rate;

        public String getTeam_name() {
            return team_name;
        }

        public int getMatches() {
            return matches;
        }

        public int getWon() {
            return won;
        }

        public int getLost() {
            return lost;
        }

        public int getTied() {
            return tied;
        }

        public int getNo_result() {
            return no_result;
        }

        public int getPoints() {
            return points;
        }

        public String getNet_run_rate() {
            return net_run_rate;
        }
    }
}
