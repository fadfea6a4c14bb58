package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.pinmodel.ConfirmPinModel;

/**
 * Response of the send-PIN calls: the status fields of a PIN confirmation plus whether the number
 * was accepted, the custom_pin flag to send back on confirmation and, on Pakistan builds, the
 * message to show.
 */
public class SendPinModel extends ConfirmPinModel {

    /**
     * This is false when the key is absent, which reads the same as a rejected number.
     */
    @SerializedName("phone_status")
    @Expose
    private boolean phone_status;

    /**
     * This is 0 when the key is absent. It is sent back on confirmation as received.
     */
    @SerializedName("custom_pin")
    @Expose
    private int custom_pin;

    @SerializedName("resp")
    @Expose
    private Resp resp;

    public boolean isPhone_status() {
        return phone_status;
    }

    public int getCustom_pin() {
        return custom_pin;
    }

    /**
     * May return null when "resp" is absent.
     */
    public Resp getResp() {
        return resp;
    }

    public static class Resp {

        @SerializedName("enter_pin_msg")
        @Expose
        private String enter_pin_msg;

        public String getEnter_pin_msg() {
            return enter_pin_msg;
        }
    }
}
