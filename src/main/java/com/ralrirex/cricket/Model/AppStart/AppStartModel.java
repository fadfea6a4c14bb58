/*
 * Holds the app-start response that Gson fills from JSON by the @SerializedName keys: request
 * status, the user record, purchased match ids, cg_urls entries and one price-point string per
 * operator or country. Several getters fill gaps for callers. getStatus picks between two JSON
 * status fields by the build flag BuildConfig.IN_PAK. getUser and getPurchasedMatches return fresh
 * defaults instead of null. getPricePoint selects one operator's price-point string from the
 * global telco value in CricStrings.
 */
package com.ralrirex.cricket.Model.AppStart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

public class AppStartModel {

    /**
     * getStatus reads this only when IN_PAK is true and reads status_code otherwise, so setStatus
     * changes the result only in the IN_PAK build.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("status_code")
    @Expose
    private int status_code;

    /**
     * The empty-string defaults here and below stay in place when the response omits the key.
     */
    @SerializedName("status_message")
    @Expose
    private String statusMessage = "";

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * This has no default, so getCgUrls returns null when the response has no cg_urls key.
     */
    @SerializedName("cg_urls")
    @Expose
    private ArrayList<CgUrls> CgUrls;

    @SerializedName("purchased_matches")
    @Expose
    private List<Integer> purchasedMatches = new ArrayList<>();

    /**
     * These are operator price points; getPricePoint returns one of them based on the current
     * telco.
     */
    @SerializedName("pp_mobily")
    @Expose
    private String ppMobily = "";

    @SerializedName("pp_zain_kw")
    @Expose
    private String ppZainKw = "";

    @SerializedName("pp_zain")
    @Expose
    private String ppZain = "";

    @SerializedName("pp_ooredoo")
    @Expose
    private String ppOoredoo = "";

    @SerializedName("pp_zain_bh")
    @Expose
    private String ppZainBh = "";

    @SerializedName("pp_etisalat_uae")
    @Expose
    private String ppEtisalatUae = "";

    @SerializedName("pp_stc")
    @Expose
    private String ppStc = "";

    @SerializedName("pp_virgin")
    @Expose
    private String ppVirgin = "";

    @SerializedName("pp_du")
    @Expose
    private String ppDu = "";

    @SerializedName("auto_read_pin_du")
    @Expose
    private int auto_read_pin_du = 0;

    /**
     * getPricePoint never selects the country-level price points; they are reachable only through
     * their own getters.
     */
    @SerializedName("pp_ksa")
    @Expose
    private String ppKsa = "";

    @SerializedName("pp_kuwait")
    @Expose
    private String ppKuwait = "";

    @SerializedName("pp_uae")
    @Expose
    private String ppUae = "";

    @SerializedName("pp_bahrain")
    @Expose
    private String ppBahrain = "";

    @SerializedName("pp_qatar")
    @Expose
    private String ppQatar = "";


    @SerializedName("pp_srilanka")
    @Expose
    private String ppSriLanka = "";

    @SerializedName("phone_screen_telenor")
    @Expose
    private String phoneScreenTelenor = "";

    @SerializedName("phone_screen_zong")
    @Expose
    private String phoneScreenZong = "";


    @SerializedName("pp_ooredoo_kuwait")
    @Expose
    private String pp_ooredoo_kuwait = "";


    /**
     * Example: for a response with status 1 and status_code 0, this returns 1 when IN_PAK is true
     * and 0 when it is false.
     */
    public int getStatus() {
        return BuildConfig.IN_PAK.booleanValue() ? status : status_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * On null, the caller gets a new empty list that is not stored, so adding ids to it leaves
     * this model unchanged.
     */
    public List<Integer> getPurchasedMatches() {
        return purchasedMatches == null ? new ArrayList<>() : purchasedMatches;
    }

    public void setPurchasedMatches(List<Integer> purchasedMatches) {
        this.purchasedMatches = purchasedMatches;
    }

    public String getPpSriLanka() {
        return ppSriLanka;
    }

    public void setPpSriLanka(String ppSriLanka) {
        this.ppSriLanka = ppSriLanka;
    }

    /**
     * On null, each call builds a new User carrying User's field defaults; it is not stored, so
     * setters called on it are lost.
     */
    public User getUser() {
        return user == null ? new User() : user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPpMobily() {
        return ppMobily;
    }

    public String getPpZainKw() {
        return ppZainKw;
    }

    public String getPpZain() {
        return ppZain;
    }

    public String getPpOoredoo() {
        return ppOoredoo;
    }

    public String getPpZainBh() {
        return ppZainBh;
    }

    public String getPpEtisalatUae() {
        return ppEtisalatUae;
    }

    public String getPpStc() {
        return ppStc;
    }

    /**
     * This getter maps null to empty, but getPricePoint reads ppVirgin directly and bypasses that
     * guard.
     */
    public String getPpVirgin() {
        return ppVirgin == null ? "" : ppVirgin;
    }

    /**
     * Switches on the process-wide CricStrings.GLOBAL_TELCO: du_uae reads ppDu, dialog_sl reads
     * ppSriLanka, and any telco without a case gets an empty string. A null GLOBAL_TELCO makes the
     * switch throw NullPointerException.
     */
    public String getPricePoint() {
        switch (CricStrings.GLOBAL_TELCO) {
            case zain:
                return ppZain;
            case zain_bh:
                return ppZainBh;
            case zain_kw:
                return ppZainKw;
            case stc:
                return ppStc;
            case mobily:
                return ppMobily;
            case ooredoo:
                return ppOoredoo;
            case etisalat_uae:
                return ppEtisalatUae;
            case virgin:
                return ppVirgin;
            case du_uae:
                return ppDu;
            case dialog_sl:
                return ppSriLanka;
            default:
                return "";

        }
    }


    public String getPpKsa() {
        return ppKsa;
    }

    public String getPpKuwait() {
        return ppKuwait;
    }

    public String getPpUae() {
        return ppUae;
    }

    public String getPpBahrain() {
        return ppBahrain;
    }

    public String getPpQatar() {
        return ppQatar;
    }

    public int getAuto_read_pin_du() {
        return auto_read_pin_du;
    }

    public ArrayList<CgUrls> getCgUrls() {
        return CgUrls;
    }

    public String getPhoneScreenTelenor() {
        return phoneScreenTelenor;
    }

    public String getPhoneScreenZong() {
        return phoneScreenZong;
    }

    public String getPp_ooredoo_kuwait() {
        return pp_ooredoo_kuwait;
    }

    public void setPp_ooredoo_kuwait(String pp_ooredoo_kuwait) {
        this.pp_ooredoo_kuwait = pp_ooredoo_kuwait;
    }
}
