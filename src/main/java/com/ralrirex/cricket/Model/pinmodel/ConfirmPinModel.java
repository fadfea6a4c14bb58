/*
 * Holds the server reply to a PIN confirmation as read by Gson: a pin status flag, two integer
 * status fields, and message text in up to three fields. getMsj picks between msg and message by
 * the BuildConfig.IN_PAK build flag.
 */
package com.ralrirex.cricket.Model.pinmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.BuildConfig;

public class ConfirmPinModel {

    @SerializedName("pin_status")
    private Boolean pin_status;

    public Boolean getPin_status() {
        return pin_status;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_message() {
        return status_message == null ? "" : status_message;
    }

    @Expose
    @SerializedName("status_code")
    private int status_code;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("status_message")
    private String status_message;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("message")
    private String message;


    public String getMessage() {
        return message;
    }

    /**
     * When IN_PAK is true it returns msg, with null turned into an empty string; otherwise it
     * returns message as is, which may be null.
     */
    public String getMsj() {
        return BuildConfig.IN_PAK?
                (msg == null)? "" : msg
                : message;

    }
}
