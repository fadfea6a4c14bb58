package com.ralrirex.cricket.Model.AppStart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carrier-billing page for one telco, an element of the app-start "cg_urls" list.
 */
public class CgUrls {

    @SerializedName("telco")
    @Expose
    private String telco;

    /**
     * Gson leaves either field null when its key is absent.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getTelco() {
        return telco;
    }

    public String getUrl() {
        return url;
    }
}
