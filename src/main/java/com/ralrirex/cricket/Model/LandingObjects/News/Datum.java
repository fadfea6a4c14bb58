package com.ralrirex.cricket.Model.LandingObjects.News;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A news item as posted on EventBus and passed in an Intent to the news flipper.
 */
public class Datum implements Serializable {

    /**
     * Every field is an int or a String, so default Java serialization covers them; a new field
     * must be Serializable too.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("by")
    @Expose
    private String by;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("body")
    @Expose
    private String body;

    /**
     * The news date. Senders fill it through setPublished and the flipper reads it through
     * getCreated_at, so both names refer to this one field.
     */
    @SerializedName(value = "published", alternate = {"created_at"})
    @Expose
    private String published;

    public int getId() {
        return id;
    }

    /**
     * Takes a long so that NewsData ids can be passed as they are; news ids fit in an int.
     */
    public void setId(long id) {
        // Ids must be at most 2147483647; larger values wrap when cast, e.g. 2147483648 becomes
        // -2147483648.
        this.id = (int) id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Null for items built by the landing cards, which set no body.
     */
    public String getBody() {
        return body;
    }

    public String getCreated_at() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
