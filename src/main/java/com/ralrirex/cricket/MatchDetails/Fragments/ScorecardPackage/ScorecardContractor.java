package com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * Contract between the scorecard tab and its presenter, which loads the match with every
 * innings' batting, bowling and fall of wickets.
 */
public interface ScorecardContractor {
    interface ScorecardView {
        void showScorecard(MatchModel matchModel);

        /**
         * The match exists but has no innings yet. This is kept apart from onError.
         */
        void noContent();

        void onError();
    }

    interface ScorecardPresenterContract {
        void fetchScorecard(int matchId);
    }
}
