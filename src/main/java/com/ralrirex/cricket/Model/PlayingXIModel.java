/*
 * Holds the playing-XI response read by Gson: a status code and message plus the two Team objects
 * under teamA and teamB. None of the getters guards against null, and the class is Serializable.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;

import java.io.Serializable;

public class PlayingXIModel implements Serializable {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("status_message")
    @Expose
    private String statusMessage;

    @SerializedName("teamA")
    @Expose
    private Team teamA;

    @SerializedName("teamB")
    @Expose
    private Team teamB;

    public int getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Team getTeamA() {
        return teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

}
