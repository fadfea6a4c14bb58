package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One block of a series landing card, such as its videos.
 */
public class Datum {

    /**
     * type tells what the block holds; data always parses as DatumVideoObject, whatever the type.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> data;

    public String getType() {
        return type;
    }

    public List<DatumVideoObject> getData() {
        return data;
    }
}
