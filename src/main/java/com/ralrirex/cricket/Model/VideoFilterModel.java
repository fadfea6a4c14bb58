package com.ralrirex.cricket.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tags a match's videos can be filtered by.
 */
public class VideoFilterModel {

    /**
     * Null when the reply has no tags array.
     */
    @SerializedName("tags")
    @Expose
    private List<FilterTags> filterTags;

    public List<FilterTags> getFilterTags() {
        return filterTags;
    }

    public static class FilterTags {

        /**
         * Sent back as tag_id to list the videos of this tag.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("title")
        @Expose
        private String title;

        /**
         * Selection in the filter list; kept on the device, not read from the reply.
         */
        private transient boolean showSelected;

        /**
         * Reads 0 when the reply leaves the id out.
         */
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * False after every parse, since Gson skips transient fields. Only setShowSelected changes
         * it.
         */
        public boolean isShowSelected() {
            return showSelected;
        }

        public void setShowSelected(boolean showSelected) {
            this.showSelected = showSelected;
        }
    }
}
