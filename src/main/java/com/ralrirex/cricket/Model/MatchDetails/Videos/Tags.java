package com.ralrirex.cricket.Model.MatchDetails.Videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag of a timeline item, such as "Four" or "Wicket", with its colour as "#RRGGBB".
 */
public class Tags implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * This is null when "color_code" is absent. A null or non-"#RRGGBB" value makes colour parsing
     * fail.
     */
    @SerializedName("color_code")
    @Expose
    private String color_code;

    public String getName() {
        return name;
    }

    public String getColor_code() {
        return color_code;
    }
}
