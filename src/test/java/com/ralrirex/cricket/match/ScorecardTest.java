/*
 * Compares the finished match's scorecard with the server's JSON and checks that the figures in
 * each row do not run into each other. Each innings becomes one section in inningsContainer,
 * holding a title, a batting table, a bowling table and a fall-of-wickets line. Both tables start
 * with a header row, so data rows begin at child 1. The second test renders with native graphics
 * at a fixed 360dp width, so that real text positions can be measured on screen.
 */
package com.ralrirex.cricket.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scorecard: every innings with its batting, extras, bowling and fall of wickets. */
@RunWith(RobolectricTestRunner.class)
public class ScorecardTest extends MatchTestBase {

    @Test
    public void eachInningsShowsBattingBowlingAndFallOfWickets() throws Exception {
        MatchModel finished = model(FINISHED);
        MatchDetailsScreen screen = open(finished);
        View tab = showTab(screen, 1);
        ViewGroup innings = tab.findViewById(R.id.inningsContainer);
        // The finished match has two innings, one section each.
        waitFor(() -> innings.getChildCount() == 2);

        JsonObject first = json("api/v1/matches/match_scorecards/" + FINISHED)
                .getAsJsonArray("innings").get(0).getAsJsonObject();
        View section = innings.getChildAt(0);
        // The title reads name, runs/wickets, then the overs, e.g. "Team 145/6 (20.0 ov)", and
        // this finished T20 ran its full 20.0 overs.
        assertEquals(finished.getTeamA().getName() + " " + first.get("runs").getAsInt() + "/" + first.get("wickets").getAsInt() + " (20.0 ov)",
                text(section, R.id.tv_innings_title));

        ViewGroup batting = section.findViewById(R.id.ll_batting);
        JsonObject opener = first.getAsJsonArray("batting_scorecard").get(0).getAsJsonObject();
        // One header row plus one row per batter.
        assertEquals(1 + first.getAsJsonArray("batting_scorecard").size(), batting.getChildCount());
        assertEquals(opener.getAsJsonObject("player").get("name").getAsString(), text(batting.getChildAt(1), R.id.tv_name));
        assertEquals(opener.get("out_details").getAsString(), text(batting.getChildAt(1), R.id.tv_detail));
        // tv_c1 is the runs column of a batting row.
        assertEquals(opener.get("runs_scored").getAsString(), text(batting.getChildAt(1), R.id.tv_c1));

        ViewGroup bowling = section.findViewById(R.id.ll_bowling);
        JsonObject bowler = first.getAsJsonArray("bowling_scorecard").get(0).getAsJsonObject();
        assertEquals(1 + first.getAsJsonArray("bowling_scorecard").size(), bowling.getChildCount());
        assertEquals(bowler.getAsJsonObject("player").get("name").getAsString(), text(bowling.getChildAt(1), R.id.tv_name));
        // In a bowling row, tv_c4 holds the wickets taken.
        assertEquals(bowler.get("wickets_taken").getAsString(), text(bowling.getChildAt(1), R.id.tv_c4));

        JsonObject wicket = first.getAsJsonArray("falls_of_wickets").get(0).getAsJsonObject();
        // The first wicket reads as "1-runs (name, overs ov)", and startsWith leaves room for the
        // later wickets that follow it.
        assertTrue(text(section, R.id.tv_fall_of_wickets).startsWith("Fall of wickets: 1-" + wicket.get("runs").getAsInt()
                + " (" + wicket.getAsJsonObject("player").get("name").getAsString() + ", " + wicket.get("overs").getAsString() + " ov)"));
        // The header at the top of the tab shows team A's short name.
        assertEquals(finished.getTeamA().getShortName(), text(tab.findViewById(R.id.scorecardHeader), R.id.team1Name));
    }

    /** At 360dp wide each figure stands a space apart from the next (1 six and 183.33 once read "1183.33"). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void neighbouringFiguresOfARowStandApart() throws Exception {
        View tab = showTab(open(model(FINISHED)), 1);
        ViewGroup innings = tab.findViewById(R.id.inningsContainer);
        waitFor(() -> innings.getChildCount() == 2);
        int[] figures = {R.id.tv_c1, R.id.tv_c2, R.id.tv_c3, R.id.tv_c4, R.id.tv_c5};
        for (int table : new int[]{R.id.ll_batting, R.id.ll_bowling}) {
            // Only the first innings is measured, covering the header row and every data row of
            // both of its tables.
            ViewGroup rows = innings.getChildAt(0).findViewById(table);
            for (int r = 0; r < rows.getChildCount(); r++) {
                View row = rows.getChildAt(r);
                for (int i = 1; i < figures.length; i++) {
                    TextView left = row.findViewById(figures[i - 1]), right = row.findViewById(figures[i]);
                    // The gap between the right edge of the left figure's text and the left edge
                    // of the right one's must be at least one space wide in the right cell's
                    // paint; the failure message shows the pair, e.g. "1|183.33".
                    assertTrue(left.getText() + "|" + right.getText(), drawn(right)[0] - drawn(left)[1] >= right.getPaint().measureText(" "));
                }
            }
        }
    }

    /** Where the cell's text is drawn on the screen: its left and right. */
    private static float[] drawn(TextView cell) {
        int[] at = new int[2];
        cell.getLocationOnScreen(at);
        // getLocationOnScreen gives the view's left edge, and the compound left padding moves that
        // to the start of the text area.
        float x = at[0] + cell.getCompoundPaddingLeft();
        return new float[]{x + cell.getLayout().getLineLeft(0), x + cell.getLayout().getLineRight(0)};
    }
}
