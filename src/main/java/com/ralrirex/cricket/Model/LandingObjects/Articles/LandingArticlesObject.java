/*
 * Gson model of the landing feed's articles card: a title plus its article items, each read as
 * ArticlesData.
 */
package com.ralrirex.cricket.Model.LandingObjects.Articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.ArticlesData;

import java.util.List;

/**
 * Articles carousel of the landing feed.
 */
public class LandingArticlesObject {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Null when the "data" key is absent, since the field has no initial value.
     */
    @SerializedName("data")
    @Expose
    private List<ArticlesData> data;

    public String getTitle() {
        return title;
    }

    public List<ArticlesData> getData() {
        return data;
    }
}
