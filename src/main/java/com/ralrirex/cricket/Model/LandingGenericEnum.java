package com.ralrirex.cricket.Model;

/**
 * Sub type of a generic landing card; Gson maps the lower-case JSON values "article", "news" and
 * "video" by constant name.
 */
public enum LandingGenericEnum {
    /**
     * Renaming a constant changes the JSON value it matches.
     */
    article,
    news,
    video
}
