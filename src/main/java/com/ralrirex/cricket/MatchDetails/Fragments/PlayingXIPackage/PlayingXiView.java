package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage;

import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters.PlayingXITabAdapter;

/**
 * Shows the two team tabs, or an error when they could not be loaded.
 */
public interface PlayingXiView {
    /**
     * Receives the finished tab adapter holding both teams.
     */
    void setNetworkResponse(PlayingXITabAdapter adapter);

    void onNetworkError();
}
