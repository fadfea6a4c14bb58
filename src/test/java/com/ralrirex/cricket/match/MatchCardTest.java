/*
 * Checks the score card at the top of the summary tab for a live, a finished and a scheduled
 * match, and the run chart in the ball-by-ball header, against the server's own JSON for the same
 * match. Each test builds its MatchModel with model(), so every expected string comes from the
 * data the screen received, not from hard-coded values. summaryCard opens the screen, waits for
 * the summary to load and returns row 0's view. The second test binds one holder twice to check
 * that a view hidden for one match is shown again for the next.
 */
package com.ralrirex.cricket.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonArray;
import com.ralrirex.cricket.MatchDetails.MatchCard.MatchCardDetailViewHolder;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The score card for a live, a finished and a scheduled match, and the run chart beside it. */
@RunWith(RobolectricTestRunner.class)
public class MatchCardTest extends MatchTestBase {

    /** The card at the top of the summary tab, once the summary has loaded. */
    private View summaryCard(MatchModel model) {
        MatchDetailsScreen screen = open(model);
        // The summary sits at whichever page the pager opened on: 2 for a live or finished match
        // and 0 for a scheduled one. Reading getCurrentItem lets one helper serve all three
        // states.
        int summaryTab = pager(screen).getCurrentItem();
        RecyclerView summary = page(screen, summaryTab).getView().findViewById(R.id.summaryRecycler);
        // A failed summary leaves a single row, so more than one row means the summary reply has
        // been bound.
        waitFor(() -> count(summary) > 1);
        RecyclerView.ViewHolder card = holder(summary, 0);
        assertTrue(card instanceof MatchCardDetailViewHolder);
        return card.itemView;
    }

    private static String score(Innings innings) {
        // Builds the card's score format, e.g. 145 runs and 6 wickets give "145/6".
        return innings.getRuns() + "/" + innings.getWickets();
    }

    @Test
    public void cardShowsLiveFinishedAndScheduledMatch() throws Exception {
        MatchModel live = model(LIVE);
        View card = summaryCard(live);
        assertEquals(score(live.getInnings().get(0)), text(card, R.id.team1ScoreWithWickets));
        assertEquals(score(live.getInnings().get(1)), text(card, R.id.team2ScoreWithWickets));
        // The overs are followed directly by "(ov)" with no space, e.g. "12.3(ov)".
        assertEquals(live.getInnings().get(1).getOvers() + "(ov)", text(card, R.id.team2Overs));
        // Uses contains because the field holds more than the current run rate.
        assertTrue(text(card, R.id.match_run_rate).contains("CRR: " + live.getInnings().get(1).getRunRate()));
        assertTrue(text(card, R.id.inning2requiredStatus).contains(live.getMatchStatus()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.partnerShipRootView).getVisibility());

        MatchModel finished = model(FINISHED);
        card = summaryCard(finished);
        assertEquals(score(finished.getInnings().get(1)), text(card, R.id.team2ScoreWithWickets));
        // For a finished match the result text takes the place of the required-runs status.
        assertEquals(finished.getMatch_result(), text(card, R.id.inning2requiredStatus));
        // INVISIBLE rather than GONE, so the run-rate row still keeps its space in the card.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.runratelayout).getVisibility());

        MatchModel scheduled = model(SCHEDULED);
        card = summaryCard(scheduled);
        assertEquals(scheduled.getTeamA().getShortName(), text(card, R.id.team1Name));
        assertEquals(scheduled.getTeamB().getShortName(), text(card, R.id.team2Name));
        // A scheduled match has no innings yet, so its score fields are empty strings.
        assertEquals("", text(card, R.id.team1ScoreWithWickets));
    }

    @Test
    public void aCardBoundToAFinishedMatchShowsTheRunRateOfALiveOneAfter() throws Exception {
        View view = summaryCard(model(LIVE));
        // RecyclerView reuses holders across matches, so binding a finished match and then a live
        // one checks that the run-rate row hidden by the first bind is made visible again.
        MatchCardDetailViewHolder card = (MatchCardDetailViewHolder) ((RecyclerView) view.getParent()).getChildViewHolder(view);
        card.bind(model(FINISHED));
        card.bind(model(LIVE));
        assertEquals(View.VISIBLE, view.findViewById(R.id.runratelayout).getVisibility());
    }

    @Test
    public void chartPlotsEachInningsRunsAndWickets() throws Exception {
        MatchModel live = model(LIVE);
        MatchDetailsScreen screen = open(live);
        View tab = showTab(screen, 0);
        RecyclerView cards = tab.findViewById(R.id.matchCardRecyclerView);
        // The chart is row 1 of the header list, and holder scrolls it into view so that it binds
        // and requests its graph data.
        LineChart chart = holder(cards, 1).itemView.findViewById(R.id.line_chart);
        // The chart's data arrives only after the graph_data call returns.
        waitFor(() -> chart.getLineData() != null);

        LineData data = chart.getLineData();
        JsonArray innings = json("api/" + LIVE + "/graph_data").getAsJsonArray("innings");
        // Each innings adds two data sets, a runs line and a wickets set, so two innings give 4.
        assertEquals(2 * innings.size(), data.getDataSetCount());
        JsonArray firstGraph = innings.get(0).getAsJsonObject().getAsJsonArray("graph_data");
        // the runs line starts at the origin and adds up every over's runs
        assertEquals(firstGraph.size() + 1, data.getDataSetByIndex(0).getEntryCount());
        // Index size is the last of size + 1 entries, e.g. 20 overs give 21 entries, and the last
        // one holds the innings total.
        assertEquals(live.getInnings().get(0).getRuns(), (int) data.getDataSetByIndex(0).getEntryForIndex(firstGraph.size()).getY());
        // One wicket entry for each wicket that fell.
        assertEquals(live.getInnings().get(0).getWickets(), data.getDataSetByIndex(1).getEntryCount());
        // team 2 won the toss and bowled, so team A batted first and names the first line
        assertEquals(live.getTeamA().getShortName(), data.getDataSetByIndex(0).getLabel());
        // The x axis runs two overs past the first innings, e.g. 20 overs give a maximum of 22.
        assertEquals(live.getInnings().get(0).getTotalOvers() + 2f, chart.getXAxis().getAxisMaximum(), 0f);
    }
}
