package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage;

import androidx.fragment.app.FragmentManager;

/**
 * Loads both teams' playing XI of a match.
 */
public interface PlayingXiPresenterImpl {
    /**
     * The result reaches PlayingXiView through setNetworkResponse or onNetworkError.
     */
    void fetchTeamPlayers(int matchID, FragmentManager fragmentManager);
}
