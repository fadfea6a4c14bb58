package com.ralrirex.cricket.Model.SereiesHomeModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import java.util.List;

/**
 * One section of the series summary, by type: "generic-home", "match" or "tweet".
 */
public class SeriesHomeWithType {

    /**
     * The type decides how objects is filled and how its elements must be cast.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("series")
    @Expose
    private Series series;

    /**
     * The section's content, flattened from its data: for "generic-home" one list of news, videos
     * or articles; for "tweet" one tweet Datum; for "match" MatchModel objects and lists.
     */
    private List<Object> objects;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Series getSeries() {
        return series;
    }

    public List<Object> getObjects() {
        return objects;
    }

    /**
     * The list is stored as given, not copied. Its elements are plain Object, so readers cast them
     * according to the section's type.
     */
    public void setObjects(List<Object> objects) {
        this.objects = objects;
    }
}
