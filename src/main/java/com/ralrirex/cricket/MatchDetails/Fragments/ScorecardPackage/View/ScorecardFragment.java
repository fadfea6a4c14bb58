/*
 * fetch asks the presenter for the match's scorecard, and the presenter calls back into
 * showScorecard, noContent or onError; each of them first stops both loading indicators.
 * showScorecard rebuilds every innings section from scratch but keeps one match card header in
 * matchCard. Each table row, header or player, is one inflated row layout filled by addRow.
 * onError uses whether any innings section is on screen to choose between showing an error message
 * and keeping the old scorecard. rootView, progressBar, matchModel and callInProgress come from
 * MatchTabFragment.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.View;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchTabFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.Presenter.ScorecardPresenter;
import com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.ScorecardContractor;
import com.ralrirex.cricket.MatchDetails.MatchCard.MatchCardDetailViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.BattingScorecard;
import com.ralrirex.cricket.Model.MatchModelObjects.BowlingScorecard;
import com.ralrirex.cricket.Model.MatchModelObjects.FallOfWicket;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Player;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Scorecard tab: the match card in its scorecard size, then per innings the batting table, extras,
 * the bowling table and the fall of wickets. Loads when the tab is first shown, and on refresh.
 */
public class ScorecardFragment extends MatchTabFragment implements ScorecardContractor.ScorecardView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout headerContainer;
    private LinearLayout inningsContainer;
    private TextView emptyText;

    private ScorecardContractor.ScorecardPresenterContract presenter;
    /**
     * Null until the first scorecard arrives; keeping it stops repeated loads from stacking header
     * cards in headerContainer.
     */
    private MatchCardDetailViewHolder matchCard;

    public static ScorecardFragment newInstance(MatchModel matchModel) {
        return withMatch(new ScorecardFragment(), matchModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scorecard;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        headerContainer = rootView.findViewById(R.id.scorecardHeader);
        inningsContainer = rootView.findViewById(R.id.inningsContainer);
        emptyText = rootView.findViewById(R.id.tv_scorecard_empty);
        // The Retrofit client comes from the CricketApp application, so the hosting activity must
        // be attached when the views are initialised.
        presenter = new ScorecardPresenter(this, ((CricketApp) getActivity().getApplication()).providePerRetrofit());
        // Pull to refresh reuses fetch, so a refresh goes through the same view callbacks as the
        // first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetch();
            }
        });
    }

    @Override
    protected void fetch() {
        // The id comes from the model given to newInstance. The call returns at once, and the
        // result arrives later in one of the view callbacks.
        presenter.fetchScorecard(matchModel.getId());
    }

    @Override
    public void showScorecard(MatchModel scorecard) {
        stopLoading();
        emptyText.setVisibility(View.GONE);
        showMatchCard(scorecard);
        // Clearing first makes a refresh replace the innings sections rather than append a second
        // copy.
        inningsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Innings appear in reply order; each title shows the batting team's name, runs, wickets
        // and overs as text.
        for (Innings innings : scorecard.getInnings()) {
            // Inflated with attachToRoot false and added only after every part is filled.
            View section = inflater.inflate(R.layout.item_scorecard_innings, inningsContainer, false);
            ((TextView) section.findViewById(R.id.tv_innings_title)).setText(getString(R.string.match_innings_title,
                    getTeamName(scorecard, innings.getBattingTeamId()), innings.getRuns(), innings.getWickets(), String.valueOf(innings.getOvers())));
            // Batting table, then the extras line, whose total is byes + leg byes + wides + no
            // balls + penalty runs, e.g. 2+1+5+3+0 = 11, followed by each part.
            addBatting(section.findViewById(R.id.ll_batting), innings.getBattingScorecards());
            ((TextView) section.findViewById(R.id.tv_extras)).setText(getString(R.string.match_extras,
                    innings.getExtraBye() + innings.getExtraLegBye() + innings.getWideBall() + innings.getNoBall() + innings.getExtraPenaltyRuns(),
                    innings.getExtraBye(), innings.getExtraLegBye(), innings.getWideBall(), innings.getNoBall(), innings.getExtraPenaltyRuns()));
            addBowling(section.findViewById(R.id.ll_bowling), innings.getBowlingScorecards());
            ((TextView) section.findViewById(R.id.tv_fall_of_wickets)).setText(getFallOfWickets(innings.getFallOfWickets()));
            // Sections are added in loop order, so the screen keeps the innings order of the
            // reply.
            inningsContainer.addView(section);
        }
    }

    /**
     * The card is built once and re-bound on refresh.
     */
    private void showMatchCard(MatchModel scorecard) {
        // Only the first call inflates and attaches the card; later calls fall through to the
        // rebinding below.
        if (matchCard == null) {
            View card = LayoutInflater.from(getContext()).inflate(R.layout.match_details_header, headerContainer, false);
            matchCard = new MatchCardDetailViewHolder(card, ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9), true, true);
            headerContainer.addView(card);
        }
        matchCard.bind(scorecard);
        // Runs after bind on every load, not only when the card is first created.
        matchCard.fromScoreCardChange();
    }

    private void addBatting(LinearLayout table, List<BattingScorecard> batting) {
        // The header row goes in before the null check, so an innings without batting data still
        // shows its column titles.
        addRow(table, getString(R.string.match_col_batsman), null, getString(R.string.match_col_runs), getString(R.string.match_col_balls),
                getString(R.string.match_col_fours), getString(R.string.match_col_sixes), getString(R.string.match_col_strike_rate), true);
        if (batting == null) {
            return;
        }
        for (BattingScorecard row : batting) {
            // Out details become the line under the batsman's name; the strike rate is shown as
            // the model's string.
            addRow(table, getName(row.getPlayer()), row.getOutDetails(), String.valueOf(row.getRunsScored()), String.valueOf(row.getBallsPlayed()),
                    String.valueOf(row.getBoundry4sScored()), String.valueOf(row.getBoundry6sScored()), row.getStrikeRate(), false);
        }
    }

    private void addBowling(LinearLayout table, List<BowlingScorecard> bowling) {
        // The bowling header has no detail line, and its column order (overs, maidens, runs,
        // wickets, economy) must match the data rows below.
        addRow(table, getString(R.string.match_col_bowler), null, getString(R.string.match_col_overs), getString(R.string.match_col_maidens),
                getString(R.string.match_col_runs), getString(R.string.match_col_wickets), getString(R.string.match_col_economy), true);
        if (bowling == null) {
            return;
        }
        for (BowlingScorecard row : bowling) {
            // Overs and economy are shown as the model's strings; bowler rows never have a detail
            // line.
            addRow(table, getName(row.getPlayer()), null, row.getOversBowled(), String.valueOf(row.getOversMaiden()),
                    String.valueOf(row.getRunsGiven()), String.valueOf(row.getWicketsTaken()), row.getEcon(), false);
        }
    }

    /**
     * Fills six cells that pair by index, the ids array against the values array: the name, then
     * column1 to column5. Header rows are bold.
     */
    private void addRow(LinearLayout table, String name, String detail, String column1, String column2, String column3, String column4, String column5, boolean header) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_scorecard_row, table, false);
        int[] ids = {R.id.tv_name, R.id.tv_c1, R.id.tv_c2, R.id.tv_c3, R.id.tv_c4, R.id.tv_c5};
        String[] values = {name, column1, column2, column3, column4, column5};
        for (int i = 0; i < ids.length; i++) {
            TextView cell = row.findViewById(ids[i]);
            cell.setText(values[i]);
            if (header) {
                // A null typeface with BOLD makes the default font family bold.
                cell.setTypeface(null, Typeface.BOLD);
            }
        }
        TextView detailView = row.findViewById(R.id.tv_detail);
        detailView.setText(detail);
        // A null or empty detail hides the line, so header and bowler rows take no extra height.
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        table.addView(row);
    }

    /**
     * Such as "1-23 (Name, 4.2 ov), 2-50 (Name, 9.1 ov)".
     */
    private String getFallOfWickets(List<FallOfWicket> fallOfWickets) {
        // A null or empty list gives the "no fall of wickets" text instead of an empty join.
        if (fallOfWickets == null || fallOfWickets.isEmpty()) {
            return getString(R.string.match_no_fall_of_wickets);
        }
        List<String> parts = new ArrayList<>();
        for (FallOfWicket wicket : fallOfWickets) {
            // Each wicket is formatted from its order, runs, player name and overs; the parts are
            // then joined with ", ".
            parts.add(getString(R.string.match_fall_of_wicket, wicket.getWicketOrder(), wicket.getRuns(), getName(wicket.getPlayer()), wicket.getOvers()));
        }
        return getString(R.string.match_fall_of_wickets, TextUtils.join(", ", parts));
    }

    private String getName(Player player) {
        // A missing player gives an empty name, so its row or wicket entry still renders.
        return player != null ? player.getName() : "";
    }

    private String getTeamName(MatchModel scorecard, int teamId) {
        // Any id other than team 1's picks team B, so an id that matches neither side shows team
        // B's name.
        Team team = teamId == scorecard.getTeam_1_id() ? scorecard.getTeamA() : scorecard.getTeamB();
        return team != null ? team.getName() : "";
    }

    @Override
    public void noContent() {
        stopLoading();
        // Removing the sections also means a later onError treats the tab as showing nothing.
        inningsContainer.removeAllViews();
        emptyText.setText(R.string.match_scorecard_empty);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * A failed first load leaves the tab to be tried again the next time it is shown.
     */
    @Override
    public void onError() {
        stopLoading();
        // After a successful load the old scorecard stays on screen and only the snackbar reports
        // the failure.
        if (inningsContainer.getChildCount() == 0) {
            callInProgress = false;
            emptyText.setText(R.string.match_scorecard_error);
            emptyText.setVisibility(View.VISIBLE);
        }
        // The snackbar appears for every error, including failed refreshes.
        SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
    }

    private void stopLoading() {
        // Stops both the first-load progress bar and the swipe spinner, since either one may be
        // running.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
