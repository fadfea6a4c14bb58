/*
 * Parses the landing feed's timeline block: a title and, under the data key, the carousel's
 * DatumVideoObject items. A missing key leaves the list or the title null.
 */
package com.ralrirex.cricket.Model.TimeLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * Timeline video carousel of the landing feed.
 */
public class TimeLineModel {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> datumVideoObjects;

    public List<DatumVideoObject> getDatumVideoObjects() {
        return datumVideoObjects;
    }

    public String getTitle() {
        return title;
    }
}
