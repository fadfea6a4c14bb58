/*
 * Holds one team as Gson parses it: names, flag image urls, colour, players and innings.
 * DatumVideoObject uses it for teamA and teamB. Its getters supply display defaults: "-" for a
 * missing short name, "" for a missing flag url, and a hex colour that always carries a "#".
 */
package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.Player;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("flag_url")
    @Expose
    private String flag_url;
    @SerializedName("full_flag_url")
    @Expose
    private String full_flag_url;
    @SerializedName("color_hex")
    @Expose
    private String color_hex;
    @SerializedName("players")
    @Expose
    private List<Player> playerList;

    @SerializedName("innings")
    @Expose
    List<Innings> inningsList;

    public List<Player> getPlayerList() {
        return playerList;
    }

    public String getShortName() {
        return shortName == null ? "-" : shortName;
    }

    public int getId() {
        return id;
    }

    public String getColor_hex() {
        // Missing or blank colours fall back to white
        String hex;
        // Treats null, the literal text "null" in any letter case, and "" all the same way.
        if (color_hex == null || color_hex.equalsIgnoreCase("null")|| color_hex.equalsIgnoreCase(""))
            hex = "#FFFFFF";
        else
            hex = color_hex;
        // A value holding '#' anywhere passes through unchanged; otherwise one is prepended. For
        // example, "1A2B3C" gives "#1A2B3C", and null gives "#FFFFFF".
        return hex.contains("#") ? hex : "#" + hex;
    }

    public String getFlag_url() {
        return flag_url == null ? "" : flag_url;
    }

    /**
     * May return null.
     */
    public String getFull_flag_url() {
        return full_flag_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
