package com.ralrirex.cricket.Model.LandingObjects.GenericStream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic-stream card of the landing feed: a button that opens a stream URL.
 */
public class GenericStreamObject {

    /**
     * Null when the card has no "data"; check it before reading the URL.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("url")
        @Expose
        private String url;

        @SerializedName("button_text")
        @Expose
        private String button_text;

        /**
         * "" means there is no stream to open.
         */
        public String getUrl() {
            // Null when the key is absent, so test for both null and "".
            return url;
        }

        public String getButton_text() {
            return button_text;
        }
    }
}
