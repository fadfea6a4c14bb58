/*
 * Holds a status code and a phone string read by Gson, and returns a null phone as an empty
 * string.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("status")
    @Expose
    int status;

    @SerializedName("phone")
    @Expose
    String phone;


    public int getStatus() {
        return status;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
