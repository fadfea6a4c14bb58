/*
 * Holds the user record nested in the app-start response, mapped by Gson from JSON keys. Its field
 * defaults (phone "Subscribed", telco zain, status 1) also form the placeholder that
 * AppStartModel.getUser returns when no user came back. The status and free-trial getters branch
 * on BuildConfig.IN_PAK. One build reads status and free_trial, and the other derives both from
 * subscribe_status and free_secs_remaining.
 */
package com.ralrirex.cricket.Model.AppStart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Subscription.TelcoEnum;

public class User {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("phone")
    @Expose
    private String phone = "Subscribed";

    @SerializedName("telco")
    @Expose
    private TelcoEnum telco = TelcoEnum.zain;

    @SerializedName("status")
    @Expose
    private int status = 1;

    @SerializedName("subscribe_status")
    @Expose
    private int subscribe_status;

    @SerializedName("udid")
    @Expose
    private String udid = "";


    @SerializedName("free_trial")
    @Expose
    private int freeTrial;

    @SerializedName("free_trial_over_msg")
    @Expose
    private String freeTrialOverMsg = "";

    @SerializedName("welcome_free_trial")
    @Expose
    private String welcomeFreeTrial = "";

    @SerializedName("enter_number_msg")
    @Expose
    private String enterNumberMsg = "";

    @SerializedName("free_secs_remaining")
    @Expose
    private int freeSecRemaing;

    @SerializedName("serviceID")
    @Expose
    private int serviceID;

    @SerializedName("telco_id")
    @Expose
    private int telco_id;

    /**
     * Both dates are kept as raw JSON strings with no parsing, and each stays null when its key is
     * absent.
     */
    @SerializedName("activated_at")
    @Expose
    private String SubscriptionDate;

    @SerializedName("last_charged_time")
    @Expose
    private String lastSubscriptionDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null becomes an empty string, so callers can compare without a null check; until Gson or
     * setPhone replaces it, the value is "Subscribed".
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * When IN_PAK is true, a status of 2 is reported as 1 and other values pass through (0 stays
     * 0, 3 stays 3). When it is false, subscribe_status is returned and the status field is
     * ignored.
     */
    public int getStatus() {
        return BuildConfig.IN_PAK.booleanValue() ? status == 2 ? 1 : status : subscribe_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Outside IN_PAK this is derived from the remaining free seconds: 120 gives 1, while 0 or a
     * negative count gives 0. The freeTrial field matters only when IN_PAK is true.
     */
    public int getFreeTrial() {
        return BuildConfig.IN_PAK.booleanValue() ? freeTrial : getFreeSecRemaing() > 0 ? 1 : 0;
    }

    public void setFreeTrial(int freeTrial) {
        this.freeTrial = freeTrial;
    }

    public String getFreeTrialOverMsg() {
        return freeTrialOverMsg;
    }

    public void setFreeTrialOverMsg(String freeTrialOverMsg) {
        this.freeTrialOverMsg = freeTrialOverMsg;
    }

    public String getWelcomeFreeTrial() {
        return welcomeFreeTrial;
    }

    public void setWelcomeFreeTrial(String welcomeFreeTrial) {
        this.welcomeFreeTrial = welcomeFreeTrial;
    }

    public String getEnterNumberMsg() {
        return enterNumberMsg;
    }

    public void setEnterNumberMsg(String enterNumberMsg) {
        this.enterNumberMsg = enterNumberMsg;
    }

    public int getFreeSecRemaing() {
        return freeSecRemaing;
    }

    public TelcoEnum getTelco() {
        return telco;
    }

    public int getServiceID() {
        return serviceID;
    }

    public int getTelco_id() {
        return telco_id;
    }

    public String getSubscriptionDate() {
        return SubscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        SubscriptionDate = subscriptionDate;
    }

    public String getLastSubscriptionDate() {
        return lastSubscriptionDate;
    }

    public void setLastSubscriptionDate(String lastSubscriptionDate) {
        this.lastSubscriptionDate = lastSubscriptionDate;
    }
}
