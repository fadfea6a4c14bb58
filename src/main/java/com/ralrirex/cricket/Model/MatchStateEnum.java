package com.ralrirex.cricket.Model;

/**
 * State of a match; Gson maps the JSON "match_state" values "Scheduled", "Live" and "Over" by
 * constant name.
 */
public enum MatchStateEnum {
    /**
     * Gson maps an unknown "match_state" to null. Renaming a constant breaks matching for that
     * value.
     */
    Scheduled,
    Live,
    Over
}
