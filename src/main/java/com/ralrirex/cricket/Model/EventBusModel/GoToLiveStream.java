package com.ralrirex.cricket.Model.EventBusModel;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * EventBus request to open the live stream of a match.
 */
public class GoToLiveStream {

    /**
     * The reference is fixed, but the match object is shared with the sender, not copied.
     */
    private final MatchModel matchModel;

    public GoToLiveStream(MatchModel matchModel) {
        this.matchModel = matchModel;
    }

    public MatchModel getMatchModel() {
        return matchModel;
    }
}
