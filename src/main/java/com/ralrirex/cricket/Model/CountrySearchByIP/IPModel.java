package com.ralrirex.cricket.Model.CountrySearchByIP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Country lookup by IP; the code is a two-letter ISO code such as "KW" or "SA".
 */
public class IPModel {

    /**
     * Null when the reply has no "countryCode" key.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
