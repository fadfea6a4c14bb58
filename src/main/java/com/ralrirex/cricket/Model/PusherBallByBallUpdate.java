package com.ralrirex.cricket.Model;

import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;

/**
 * EventBus notice of a new ball-by-ball timeline item of a live match.
 */
public class PusherBallByBallUpdate {

    /**
     * This holds the TimeLine passed in, not a copy. Every subscriber sees the same object and any
     * change made to it.
     */
    private final TimeLine timeLine;

    public PusherBallByBallUpdate(TimeLine timeLine) {
        this.timeLine = timeLine;
    }

    public TimeLine getTimeLine() {
        return timeLine;
    }
}
