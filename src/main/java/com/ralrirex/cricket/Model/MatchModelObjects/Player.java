package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player; Serializable because Team holds a list of players and playing XI lists travel in a
 * Bundle.
 */
public class Player implements Serializable {

    /**
     * Playing XI lists in a Bundle serialize each Player, so any field type added here must be
     * Serializable too.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Playing role as shown, such as "Batsman" or "Wicket keeper".
     */
    @SerializedName("role")
    @Expose
    private String role;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }
}
