package com.ralrirex.cricket.Model;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * EventBus notice that the partnership of a live match changed; carries the updated match.
 */
public class PusherPartnerShipUpdate {

    /**
     * This holds the MatchModel passed in, not a copy. A subscriber that changes it changes it for
     * all other subscribers.
     */
    private final MatchModel matchModel;

    public PusherPartnerShipUpdate(MatchModel matchModel) {
        this.matchModel = matchModel;
    }

    public MatchModel getMatchModel() {
        return matchModel;
    }
}
