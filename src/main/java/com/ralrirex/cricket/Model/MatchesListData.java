/*
 * Holds one page of matches read by Gson: the paging numbers plus a match list that can arrive
 * under either the matches key or the data key.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchesListData implements Serializable {
    @SerializedName("per_page")
    @Expose
    private int per_page;

    @SerializedName("page_number")
    @Expose
    private int page_number;

    @SerializedName("total_pages")
    @Expose
    private int total_pages;

    @SerializedName("matches")
    @Expose
    private ArrayList<MatchModel> matchModelArrayList = null;

    @SerializedName("data")
    @Expose
    private ArrayList<MatchModel> teamsMatchList = null;

    public ArrayList<MatchModel> getTeamsMatchList() {
        return teamsMatchList;
    }

    /**
     * Prefers the matches list and falls back to the data list only when matches is null. An empty
     * matches list is returned as is, without falling back, and the result is null when both keys
     * are absent.
     */
    public ArrayList<MatchModel> getMatchModelArrayList() {
        return matchModelArrayList == null ? getTeamsMatchList() : matchModelArrayList;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getPage_number() {
        return page_number;
    }

    public int getPer_page() {
        return per_page;
    }
}
