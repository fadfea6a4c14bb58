package com.ralrirex.cricket.Model.LandingObjects.Gneric;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingGenericEnum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

/**
 * Generic landing card showing one article, news item or video; sub_type tells which, and every
 * kind arrives as a DatumVideoObject.
 */
public class LandingGnericObject {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Null when "sub_type" is absent or is not article, news or video.
     */
    @SerializedName("sub_type")
    @Expose
    private LandingGenericEnum sub_type;

    /**
     * The element type is DatumVideoObject whatever sub_type says.
     */
    @SerializedName("data")
    @Expose
    private List<DatumVideoObject> data;

    public String getTitle() {
        return title;
    }

    /**
     * Test for null before switching on it, because a switch on a null enum throws
     * NullPointerException.
     */
    public LandingGenericEnum getSub_type() {
        return sub_type;
    }

    public List<DatumVideoObject> getData() {
        return data;
    }
}
