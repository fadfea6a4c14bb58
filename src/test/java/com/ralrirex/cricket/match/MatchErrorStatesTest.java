/*
 * Drives each tab into its failure state and its empty state. The first test points a live model
 * at an id the server does not hold, so every call about it fails. It then checks how each tab
 * reports this: the summary keeps only its card, ball by ball shows a snackbar, scorecard and
 * videos show their error strings, and playing XI hides its shimmer. The second test marks a
 * scheduled match as live, so the calls succeed but return nothing to show.
 */
package com.ralrirex.cricket.match;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Each tab's error state when its call fails, and its empty state when there is nothing yet. */
@RunWith(RobolectricTestRunner.class)
public class MatchErrorStatesTest extends MatchTestBase {

    @Test
    public void everyTabShowsItsErrorWhenTheServerDoesNotKnowTheMatch() throws Exception {
        MatchModel gone = model(LIVE);
        // The server holds no match with id 999, so every request about this match fails.
        gone.setId(999);
        MatchDetailsScreen screen = open(gone);

        // No showTab here, because the pager opens on the summary and that page loads at once.
        View summary = page(screen, 2).getView();
        waitFor(() -> summary.findViewById(R.id.summaryShimmer).getVisibility() == View.GONE);
        // Only the card row is left, built from the model carried in the intent.
        assertEquals(1, count((RecyclerView) summary.findViewById(R.id.summaryRecycler)));

        View ballByBall = showTab(screen, 0);
        waitFor(() -> CricStrings.SOME_THING_WENT_WRONG.equals(snackbar(screen)));
        // The ball-by-ball shimmer is set to INVISIBLE, not GONE, once the call fails.
        assertEquals(View.INVISIBLE, ballByBall.findViewById(R.id.ballShimmer).getVisibility());

        View scorecard = showTab(screen, 1);
        waitFor(() -> scorecard.findViewById(R.id.tv_scorecard_empty).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.match_scorecard_error), text(scorecard, R.id.tv_scorecard_empty));

        View videos = showTab(screen, 3);
        waitFor(() -> videos.findViewById(R.id.tv_no_videos).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.match_videos_error), text(videos, R.id.tv_no_videos));

        View playingXi = showTab(screen, 4);
        waitFor(() -> playingXi.findViewById(R.id.shimmer_playingXI).getVisibility() == View.GONE);
        messageGoes(screen);

        user(1);
        // With only an id to go on, the screen must fetch the match first, and when that fetch
        // fails it sets no pager adapter, so no tabs are built.
        MatchDetailsScreen byId = open(new Intent(screen, MatchDetailsScreen.class).putExtra("MATCH_ID", 999));
        waitFor(() -> CricStrings.SOME_THING_WENT_WRONG.equals(snackbar(byId)));
        assertNull(pager(byId).getAdapter());
    }

    @Test
    public void matchJustLiveWithoutBallsShowsEmptyTabs() throws Exception {
        MatchModel justLive = model(SCHEDULED);
        // The scheduled match has no balls, scorecard or videos, but as a live match it gets every
        // tab, so each of those tabs must fall back to its empty state.
        justLive.setMatch_state(MatchStateEnum.Live);
        MatchDetailsScreen screen = open(justLive);

        View ballByBall = showTab(screen, 0);
        waitFor(() -> ballByBall.findViewById(R.id.empty_content_layout).getVisibility() == View.VISIBLE);

        View scorecard = showTab(screen, 1);
        waitFor(() -> scorecard.findViewById(R.id.tv_scorecard_empty).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.match_scorecard_empty), text(scorecard, R.id.tv_scorecard_empty));

        View videos = showTab(screen, 3);
        waitFor(() -> videos.findViewById(R.id.tv_no_videos).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.match_no_videos), text(videos, R.id.tv_no_videos));
    }
}
