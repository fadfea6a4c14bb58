package com.ralrirex.cricket.Model.TelcoCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Telco lookup for a phone number; status 1 means the telco was found.
 */
public class CheckTelcoModel {

    /**
     * Reads 0 when the reply has no status, since Gson keeps the int default, and 0 is not the
     * found value 1.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("telco")
    @Expose
    private TelcoModel telco;

    public int getStatus() {
        return status;
    }

    public TelcoModel getTelco() {
        return telco;
    }
}
