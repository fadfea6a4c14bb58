package com.ralrirex.cricket.Model.TelcoCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The telco found for a number; the name is matched case-insensitively against TelcoEnum names.
 */
public class TelcoModel {

    /**
     * Null when the reply leaves the name out, so check it before matching.
     */
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
