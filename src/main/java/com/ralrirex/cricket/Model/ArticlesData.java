/*
 * Carries one article read from JSON by Gson: title, id, author, body, summary, creation time and
 * three image URLs. It implements Serializable, so instances can go through Java serialization.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticlesData implements Serializable {


    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("by")
    @Expose
    private String by;

    @SerializedName("body")
    @Expose
    private String body;

    /**
     * Each image field comes from its own key and none falls back to another, so a missing key
     * leaves only that field null.
     */
    @SerializedName("image")
    @Expose
    private String image;


    @SerializedName("full_image")
    @Expose
    private String full_image;

    @SerializedName("large_image")
    @Expose
    private String large_image;

    @SerializedName("summary")
    @Expose
    private String summary;

    public int getId() {
        return id;
    }

    /**
     * Only the title is null-guarded; every other getter returns its field as Gson left it, which
     * is null when the key is missing.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }


    public String getCreated_at() {
        return createdAt;
    }

    public String getBy() {
        return by;
    }

    public String getBody() {
        return body;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getFull_image() {
        return full_image;
    }

    public String getLarge_image() {
        return large_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
