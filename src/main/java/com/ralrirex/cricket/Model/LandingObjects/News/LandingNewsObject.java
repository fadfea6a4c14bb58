/*
 * Gson model of the landing news card. Its items are read as DatumVideoObject, the same type the
 * generic and series cards use, not as the news Datum class.
 */
package com.ralrirex.cricket.Model.LandingObjects.News;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * News card of the landing feed.
 */
public class LandingNewsObject {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Null when the "data" key is absent, since the field has no initial value.
     */
    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> data;

    public String getTitle() {
        return title;
    }

    public List<DatumVideoObject> getData() {
        return data;
    }
}
