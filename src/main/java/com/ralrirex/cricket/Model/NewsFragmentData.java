/*
 * Gson holder for one page of news: the page number, the total page count and that page's items.
 * Comparing page with total_pages tells whether more pages exist; both read 0 when their keys are
 * absent.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of the news list.
 */
public class NewsFragmentData {

    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("total_pages")
    @Expose
    private int total_pages;

    @SerializedName("data")
    @Expose
    private ArrayList<NewsData> newsData;

    public int getPage() {
        return page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public ArrayList<NewsData> getNewsData() {
        return newsData;
    }
}
