/*
 * A serializable holder of four alert flags for one followed match. The is-prefixed getters return
 * the int flag, not a boolean, so a check is a comparison such as isMatchStart() == 1.
 */
package com.ralrirex.cricket.Utils.follow_file;

import java.io.Serializable;

/**
 * The alerts chosen for one match, each 1 (on) or 0 (off); saved to a file by FollowFileWriter.
 */
public class FollowModel implements Serializable {

    /**
     * Changing this, or the field types, makes reading an older file fail with
     * InvalidClassException, an IOException, so getMatchMapFromFile returns null and the saved
     * follows are lost.
     */
    private static final long serialVersionUID = 1L;

    private int matchStart;
    private int inningAlert;
    private int matchEnd;
    private int matchHighlights;

    public int isMatchStart() {
        return matchStart;
    }

    public void setMatchStart(int matchStart) {
        this.matchStart = matchStart;
    }

    public int isInningAlert() {
        return inningAlert;
    }

    public void setInningAlert(int inningAlert) {
        this.inningAlert = inningAlert;
    }

    public int isMatchEnd() {
        return matchEnd;
    }

    public void setMatchEnd(int matchEnd) {
        this.matchEnd = matchEnd;
    }

    public int isMatchHighlights() {
        return matchHighlights;
    }

    public void setMatchHighlights(int matchHighlights) {
        this.matchHighlights = matchHighlights;
    }

    @Override
    public String toString() {
        return "FollowModel{matchStart=" + matchStart + ", inningAlert=" + inningAlert
                + ", matchEnd=" + matchEnd + ", matchHighlights=" + matchHighlights + "}";
    }
}
