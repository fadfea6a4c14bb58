package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country taking part in a series ("countries" of Series); Serializable because Series is.
 */
public class countiesModel implements Serializable {

    /**
     * The field is countryName but the JSON key is "name". Keep the annotation when renaming the
     * field.
     */
    @SerializedName("name")
    @Expose
    private String countryName;

    public String getCountryName() {
        return countryName;
    }
}
