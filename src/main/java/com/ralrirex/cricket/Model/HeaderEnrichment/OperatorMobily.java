package com.ralrirex.cricket.Model.HeaderEnrichment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the Mobily header-enrichment array; msisdn is "NOT FOUND" when the number is
 * unknown.
 */
public class OperatorMobily {

    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    /**
     * Test for "NOT FOUND" as well as null before using the number.
     */
    public String getMsisdn() {
        return msisdn;
    }
}
