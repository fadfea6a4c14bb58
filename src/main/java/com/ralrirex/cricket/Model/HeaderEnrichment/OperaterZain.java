package com.ralrirex.cricket.Model.HeaderEnrichment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.Header;

/**
 * Zain header-enrichment reply: the status and phone of a Header plus whether the PIN should be
 * sent without asking.
 */
public class OperaterZain extends Header {

    /**
     * 0 when "auto_pin_send" is absent. The flag arrives as an int, not a boolean.
     */
    @SerializedName("auto_pin_send")
    @Expose
    private int auto_pin_send;

    public int getAuto_pin_send() {
        return auto_pin_send;
    }

    /**
     * Unlike Header, returns null rather than "" when the reply has no phone, because the caller
     * tests for null before cutting the last 9 digits.
     */
    @Override
    public String getPhone() {
        String phone = super.getPhone();
        // super.getPhone() must not be null here, or isEmpty throws.
        return phone.isEmpty() ? null : phone;
    }
}
