/*
 * Gson model of a match venue with a title, a stadium name and a nested Country. The country stays
 * null when the reply omits it, so getCountry().getName() needs a null check first.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a match is played; Serializable because MatchModel holds it.
 */
public class Venue implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("stadium_name")
    @Expose
    private String stadium_name;

    @SerializedName("country")
    @Expose
    private Country country;

    public String getTitle() {
        return title;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Nested Country is Serializable too, because a Venue holding one is serialized along with it.
     */
    public static class Country implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
