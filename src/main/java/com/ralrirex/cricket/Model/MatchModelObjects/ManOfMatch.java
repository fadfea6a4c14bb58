package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Man of the match of a finished match; Serializable because MatchModel holds it.
 */
public class ManOfMatch implements Serializable {

    /**
     * This is null when "stats" is absent, so reaching the player needs a null check at each step.
     */
    @SerializedName("stats")
    @Expose
    private Stats stats;

    public Stats getStats() {
        return stats;
    }

    /**
     * This class must stay Serializable, because serializing ManOfMatch serializes it too.
     */
    public static class Stats implements Serializable {

        @SerializedName("player")
        @Expose
        private Player player;

        public Player getPlayer() {
            return player;
        }
    }
}
