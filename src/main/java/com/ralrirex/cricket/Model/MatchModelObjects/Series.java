/*
 * Holds a cricket series as Gson maps it from JSON keys: dates, logo metadata, flags, the
 * participating countries and the series videos. It is nested inside MatchModel and read only
 * through getters, since it declares no setters. Some getters turn null into "", while the Boolean
 * flags and most strings are returned as stored.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesSubVideos;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so that it can travel inside a serialized MatchModel. Serializing an instance also
 * needs the countiesModel and SeriesSubVideos elements of its lists to be Serializable.
 */
public class Series implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;

    @Expose
    @SerializedName("scope_type")
    private String scope_type;

    @Expose
    @SerializedName("series_type")
    private String series_type;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("logo_file_name")
    private String logo_file_name;

    @Expose
    @SerializedName("logo_content_type")
    private String logo_content_type;

    /**
     * A primitive int, so a missing "logo_file_size" reads as 0.
     */
    @Expose
    @SerializedName("logo_file_size")
    private int logo_file_size;

    @Expose
    @SerializedName("logo_updated_at")
    private String logo_updated_at;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("cricngif_id")
    private String cricngif_id;

    @Expose
    @SerializedName("kccms_id")
    private int kccms_id;

    @Expose
    @SerializedName("short_name")
    private String short_name;

    @Expose
    @SerializedName("listing_order")
    private int listing_order;

    @Expose
    @SerializedName("result")
    private String result;

    /**
     * A primitive boolean, so an absent or null "has_points_table" reads as false. Two getters
     * expose it: isHas_points_table and hasPointTable return the same field.
     */
    @Expose
    @SerializedName("has_points_table")
    private boolean has_points_table;

    public boolean isHas_points_table() {
        return has_points_table;
    }

    /**
     * Returns the stored list or null. No empty-list default is applied, unlike
     * MatchModel.getInnings.
     */
    public List<SeriesSubVideos> getSubVideos() {
        return subVideos;
    }

    /**
     * A primitive boolean, read through is_videos_enabled and false when the key is missing.
     */
    @Expose
    @SerializedName("is_videos_enabled")
    private boolean is_videos_enabled;

    /**
     * These three flags are wrapper Booleans and stay null when absent. Unboxing them without a
     * null check throws NullPointerException.
     */
    @Expose
    @SerializedName("featured")
    private Boolean featured;

    @Expose
    @SerializedName("is_enabled")
    private Boolean is_enabled;

    @Expose
    @SerializedName("home_featured")
    private Boolean home_featured;

    @Expose
    @SerializedName("logo_url")
    private String logo_url;

    /**
     * Returns null when the JSON had no "countries" array, so iterate only after a null check.
     */
    public List<countiesModel> getCountiesList() {
        return countiesList;
    }

    @Expose
    @SerializedName("full_logo_url")
    private String full_logo_url;

    @Expose
    @SerializedName("mini_logo_url")
    private String mini_logo_url;

    /**
     * The field name says counties, but it is filled from the JSON key "countries".
     */
    @Expose
    @SerializedName("countries")
    private List<countiesModel> countiesList;

    /**
     * Package-private, so code in this package can reach the list without the getter.
     */
    @Expose
    @SerializedName("videos")
    List<SeriesSubVideos> subVideos;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getScope_type() {
        return scope_type;
    }

    public String getSeries_type() {
        return series_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getLogo_file_name() {
        return logo_file_name;
    }

    public String getLogo_content_type() {
        return logo_content_type;
    }

    public int getLogo_file_size() {
        return logo_file_size;
    }

    public String getLogo_updated_at() {
        return logo_updated_at;
    }

    public String getState() {
        return state;
    }

    public String getCricngif_id() {
        return cricngif_id;
    }

    public int getKccms_id() {
        return kccms_id;
    }

    /**
     * Returns "" instead of null, so callers can concatenate or display it directly.
     */
    public String getShort_name() {
        if (short_name==null) return "";
        return short_name;
    }

    public int getListing_order() {
        return listing_order;
    }

    public boolean hasPointTable() {
        return has_points_table;
    }

    public boolean is_videos_enabled() {
        return is_videos_enabled;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Boolean getIs_enabled() {
        return is_enabled;
    }

    public Boolean getHome_featured() {
        return home_featured;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getFull_logo_url() {
        return full_logo_url;
    }

    /**
     * Like getShort_name, it substitutes "" for null, whereas getLogo_url and getFull_logo_url
     * return null unchanged.
     */
    public String getMini_logo_url() {
        if (mini_logo_url==null) return "";
        return mini_logo_url;
    }

    /**
     * Returns the raw result string, which may be null.
     */
    public String getResult() {
        return result;
    }
}
