/*
 * Gson model of one articles page reply, holding that page's items under "data" and the page count
 * under "total_pages".
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of the articles list.
 */
public class ArticlesFragmentData {

    @SerializedName("data")
    @Expose
    private ArrayList<ArticlesData> articlesData;

    @SerializedName("total_pages")
    @Expose
    private int total_pages;

    public ArrayList<ArticlesData> getArticlesData() {
        return articlesData;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
