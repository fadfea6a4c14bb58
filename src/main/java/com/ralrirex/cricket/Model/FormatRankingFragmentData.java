package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Rankings of one format: teams, batsmen, bowlers and all-rounders. The lists start empty, so a
 * missing key reads as an empty list; an explicit JSON null still gives null.
 */
public class FormatRankingFragmentData {

    @SerializedName("teams")
    @Expose
    private List<TeamRank> teams = new ArrayList<>();

    @SerializedName("batsmen")
    @Expose
    private List<PlayerProfile> batsmen = new ArrayList<>();

    /**
     * The keys "bowler" and "all_rounder" are singular, though each holds a whole list.
     */
    @SerializedName("bowler")
    @Expose
    private List<PlayerProfile> bowler = new ArrayList<>();

    @SerializedName("all_rounder")
    @Expose
    private List<PlayerProfile> all_rounder = new ArrayList<>();

    public List<TeamRank> getTeams() {
        return teams;
    }

    public List<PlayerProfile> getBatsmen() {
        return batsmen;
    }

    public List<PlayerProfile> getBowler() {
        return bowler;
    }

    public List<PlayerProfile> getAll_rounder() {
        return all_rounder;
    }
}
