package com.ralrirex.cricket.Model.MatchDetails.Summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of earlier overs of an innings, newest first; empty when there are no more.
 */
public class OversPaginationData {

    /**
     * This is null when "overs" is absent, so check for null as well as for empty.
     */
    @SerializedName("overs")
    @Expose
    private List<Overs> overs;

    public List<Overs> getOvers() {
        return overs;
    }
}
