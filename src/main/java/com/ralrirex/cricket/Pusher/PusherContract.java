package com.ralrirex.cricket.Pusher;

import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * Receives the live updates of the public Pusher channel, on the main thread.
 */
public interface PusherContract {
    /**
     * A score or state change of a live match.
     */
    void onMatchUpdate(MatchModel matchModel);

    /**
     * A partnership change of a live match; the match carries its id and partnership only.
     */
    void onPartnershipUpdate(MatchModel matchModel);

    /**
     * A new ball of a live match.
     */
    void onBallByBallUpdate(TimeLine timeLine);
}
