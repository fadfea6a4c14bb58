/*
 * Gson row of a team ranking: flag and name as strings plus match count, points and rating as
 * ints. Each int reads 0 when its key is absent, so a zero rating and a missing one look the same.
 * The values are returned exactly as parsed.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team's row in a format ranking; the list order is the rank.
 */
public class TeamRank {

    @SerializedName("team_flag")
    @Expose
    private String team_flag;

    @SerializedName("team_name")
    @Expose
    private String team_name;

    @SerializedName("match_count")
    @Expose
    private int match_count;

    @SerializedName("points")
    @Expose
    private int points;

    @SerializedName("rating")
    @Expose
    private int rating;

    public String getTeam_flag() {
        return team_flag;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getMatch_count() {
        return match_count;
    }

    public int getPoints() {
        return points;
    }

    public int getRating() {
        return rating;
    }
}
