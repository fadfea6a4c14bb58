/*
 * Gson holder for a list of teams; each entry is the nested data class with an id, a name, a flag
 * URL and a follow flag that reads false when absent. The list is returned without copying, so a
 * change made through setIs_followed on an entry is seen by every holder of this TeamModel.
 */
package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Teams reply of the teams and followed-teams calls.
 */
public class TeamModel {

    @SerializedName("data")
    @Expose
    private List<data> data;

    public List<data> getData() {
        return data;
    }

    /**
     * One team with whether the user follows it.
     */
    public static class data {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("full_flag_url")
        @Expose
        private String full_flag_url;

        @SerializedName("is_followed")
        @Expose
        private boolean is_followed;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFull_flag_url() {
            return full_flag_url;
        }

        public boolean isIs_followed() {
            return is_followed;
        }

        /**
         * Changes only this in-memory entry; nothing here sends the new state to the server.
         */
        public void setIs_followed(boolean is_followed) {
            this.is_followed = is_followed;
        }
    }
}
