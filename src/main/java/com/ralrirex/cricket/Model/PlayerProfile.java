/*
 * Gson row of a player ranking: player name, team flag and team name as strings plus an integer
 * rating, which reads 0 when the key is absent. team_flag is kept as the string the server sends
 * and is not resolved into anything here.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player's row in a format ranking; the list order is the rank.
 */
public class PlayerProfile {

    @SerializedName("player_name")
    @Expose
    private String player_name;

    @SerializedName("team_flag")
    @Expose
    private String team_flag;

    @SerializedName("team_name")
    @Expose
    private String team_name;

    @SerializedName("rating")
    @Expose
    private int rating;

    public String getPlayer_name() {
        return player_name;
    }

    public String getTeam_flag() {
        return team_flag;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getRating() {
        return rating;
    }
}
