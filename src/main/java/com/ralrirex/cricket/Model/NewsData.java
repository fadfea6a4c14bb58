package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item; Serializable because lists of it are passed in an Intent to the news flipper.
 */
public class NewsData implements Serializable {

    /**
     * This is a long, so ids beyond the int range are kept.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * "yyyy/MM/dd HH:mm:ss Z", e.g. "2020/01/31 18:05:00 +0500".
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    /**
     * HTML.
     */
    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("by")
    @Expose
    private String by;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("full_image")
    @Expose
    private String full_image;

    /**
     * This builds an item on the device. full_image is not a parameter, so it stays null, which is
     * the null case of getFull_image. Every field is a String or long, which keeps the class
     * Serializable for the Intent.
     */
    public NewsData(long id, String title, String created_at, String body, String by, String image) {
        this.id = id;
        this.title = title;
        this.created_at = created_at;
        this.body = body;
        this.by = by;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getBody() {
        return body;
    }

    public String getBy() {
        return by;
    }

    public String getImage() {
        return image;
    }

    /**
     * Null for items built on the device, which have only the small image.
     */
    public String getFull_image() {
        return full_image;
    }
}
