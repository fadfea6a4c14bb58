package com.ralrirex.cricket.LiveStream;

import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;

/**
 * A screen that plays a stream: it gets the qualities LiveStreamParser read from the playlist, and
 * the position the user picked in the quality list.
 */
public interface LiveStreamInterface {
    void setQualities(ParsedQualities parsedQualities);

    /**
     * position is an index into the quality list shown to the user.
     */
    void qualitySelected(int position);
}
