package com.ralrirex.cricket.Model;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * EventBus notice that a live match changed; carries the updated match.
 */
public class PusherUpdate {

    /**
     * This holds the MatchModel passed in, not a copy, shared by every subscriber.
     */
    private final MatchModel matchModel;

    public PusherUpdate(MatchModel matchModel) {
        this.matchModel = matchModel;
    }

    public MatchModel getMatchModel() {
        return matchModel;
    }
}
