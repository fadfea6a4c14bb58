/*
 * Fills one RecyclerView row card for a finished cricket match. The card has two team rows with
 * names, flags loaded through Glide, runs/wickets and overs, extra second-innings rows and "and"
 * labels for Tests, a title, a man-of-the-match line and the result text. There are two ways in:
 * updateRecentEndMatchViewHolder, which overwrites fields without clearing them first, and bind,
 * which calls resetView first and then takes the fixture path. Each path picks a helper by innings
 * count. Those helpers first call a toss helper that stores the winning and losing Team in fields,
 * then use chose_to to decide which side batted first. The share button and the row click pass the
 * last bound match to CommonUtils.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.View.FeaturedSeriesActivity;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

public class RecentEndMatchViewholder extends RecyclerView.ViewHolder {
    /**
     * Host context. It is used for the FeaturedSeriesActivity check, the share image call and
     * opening match details.
     */
    private Context mContext;
    /**
     * Set only by updateRecentEndMatchViewHolder. getTossWinningTeam reads it, so that helper only
     * gives meaningful results on that path.
     */
    private MatchModel recentEndMatch = null;
    /**
     * Filled as a side effect of getTossWinningTeam or getTossWinningTeamFixture and read right
     * after by the innings helpers. Each helper must call one of those two before touching this
     * field or tossLoosingTeam.
     */
    private Team tossWinningTeam;
    private Team tossLoosingTeam;
    /**
     * The match the share button acts on. Both binding paths set it, so a share always uses
     * whichever match was bound last.
     */
    private MatchModel matchModel;
    private RequestManager requestManager;
    /**
     * ButterKnife fills these in the constructor. The rows named with team1 show the side that
     * batted first and the rows named with team2 show the side that bowled first, once a toss is
     * known.
     */
    @BindView(R.id.preview_layout)
  LinearLayout previewLayout;
    @BindView(R.id.resualtTextHeader)
    public
    TextView resualtTextHeader;
    @BindView(R.id.T1I2)
    RelativeLayout team1inn2;
    @BindView(R.id.team1Name_results)
    TextView team1Name_results;
    @BindView(R.id.team1Falg_results)
    ImageView team1Falg_results;
    @BindView(R.id.team1ScoreWithWickets_results)
    TextView team1ScoreWithWickets_results;
    @BindView(R.id.team1Overs_results)
    TextView team1Overs_results;
    @BindView(R.id.team1ScoreWithWickets_results2)
    TextView team1ScoreWithWickets_results2;
    @BindView(R.id.team1Overs_results2)
    TextView team1Overs_results2;
    /**
     * These two are only ever shown or hidden together, so which layout id each field takes makes
     * no difference to what is displayed.
     */
    @BindView(R.id.and_2)
    TextView and1;
    @BindView(R.id.and_1)
    TextView and2;
    @BindView(R.id.team2Name_results)
    TextView team2Name_results;
    @BindView(R.id.team2Falg_results)
    ImageView team2Falg_results;
    @BindView(R.id.team2ScoreWithWickets_results)
    TextView team2ScoreWithWickets_results;
    @BindView(R.id.team2Overs_results)
    TextView team2Overs_results;
    @BindView(R.id.team2ScoreWithWickets_results2)
    TextView team2ScoreWithWickets_results2;
    @BindView(R.id.team2Overs_results2)
    TextView team2Overs_results2;
    @BindView(R.id.T2I2)
    RelativeLayout team2inn2;
    @BindView(R.id.manOfTheMatch_results)
    TextView manOfTheMatch_results;
    @BindView(R.id.matchFixture_results)
    TextView matchFixture_results;
    @BindView(R.id.shareButton)
    ImageButton shareButton;

    /**
     * Views must be bound before inintAction runs, because it sets a listener on shareButton.
     */
    public RecentEndMatchViewholder(View itemView, Context mContext, boolean isFeaturedSeries, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
      this.requestManager = requestManager;
        inintAction();
    }

    /**
     * The listener is attached once per holder, not per bind. It reads matchModel when clicked,
     * so it follows whatever match the holder was last bound to.
     */
    private void inintAction() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // previewLayout is the view handed over for the shared image, and matchModel is
                // read at click time, not when the listener was created.
                CommonUtils.shareImage(previewLayout,mContext,matchModel);
            }
        });
    }

    /**
     * Binds without first clearing the card, so any view that a branch below leaves untouched
     * keeps the previous match's content. A null fixture throws on getFormat and ends in the outer
     * catch, which only prints the trace.
     */
    public void updateRecentEndMatchViewHolder(MatchModel fixture) {
      try {
              // Both fields get the same match: matchModel feeds the share button and
              // recentEndMatch feeds getTossWinningTeam.
              matchModel = fixture;
            recentEndMatch = fixture;

        // This only sets the starting visibility of the Test rows. The one- and two-innings
        // helpers hide those rows again, and the three- and four-innings helpers show them once
        // the toss checks pass.
        if (recentEndMatch.getFormat().equalsIgnoreCase("Test")) {
            showTestInnings();
        } else {
            hideTestInnings();
        }

        // Picks a helper by innings count, from 1 to 4. With zero innings, or more than four, the
        // else branch shows the teams in their listed order with flags and no scores.
        if (recentEndMatch.getInnings().size() == 1) {
            updateOneInnings(recentEndMatch.getInnings().get(0), recentEndMatch);
        } else if (recentEndMatch.getInnings().size() == 2) {
            updateTwoInnings(recentEndMatch.getInnings().get(0), recentEndMatch.getInnings().get(1), recentEndMatch);
        } else if (recentEndMatch.getInnings().size() == 3) {
            updateThreeInnings(recentEndMatch.getInnings().get(0), recentEndMatch.getInnings().get(1), recentEndMatch.getInnings().get(2), recentEndMatch);
        } else if (recentEndMatch.getInnings().size() == 4) {
            updateFourInnings(recentEndMatch.getInnings().get(0), recentEndMatch.getInnings().get(1), recentEndMatch.getInnings().get(2), recentEndMatch.getInnings().get(3), recentEndMatch);

        }else{
            // A failed flag load is printed and skipped, so the team names below are still set.
            try {
                requestManager.load(recentEndMatch.getTeamA().getFull_flag_url()).into(team1Falg_results);

                requestManager.load(recentEndMatch.getTeamB().getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            team1Name_results.setText(recentEndMatch.getTeamA().getShortName());
            team2Name_results.setText(recentEndMatch.getTeamB().getShortName());
        }

        // Both branches set the same title, so the header reads the same whatever the host
        // activity is.
        if (mContext instanceof FeaturedSeriesActivity) {
            resualtTextHeader.setText(recentEndMatch.getTitle());
        } else {
            resualtTextHeader.setText(recentEndMatch.getTitle());

        }
        try {
            // Each link in the chain is checked, so a match with no award, no stats or no player
            // clears the line instead of showing text from a previous match.
            if (recentEndMatch.getManOfMatch() != null && recentEndMatch.getManOfMatch().getStats() != null && recentEndMatch.getManOfMatch().getStats().getPlayer() != null) {
                String mofString = recentEndMatch.getManOfMatch().getStats().getPlayer().getName() + " is the man of the match";
                manOfTheMatch_results.setText(mofString);
            } else {
                manOfTheMatch_results.setText("");
            }
        } catch (Exception e) {
            Log.e("Exception", "match result", e);
        }
        try {
            // A literal "null" string is treated like an empty result. A null reference makes
            // isEmpty throw, and the catch logs it and leaves the view as it was.
            if (recentEndMatch.getMatch_result().isEmpty() || recentEndMatch.getMatch_result().equals("null")) {
                matchFixture_results.setText("Match result not available");
            } else {
                matchFixture_results.setText(recentEndMatch.getMatch_result());
            }
        } catch (Exception e) {
            Log.e("exception", "match result" , e);
        }

        // The listener is replaced on every bind and reads the recentEndMatch field when tapped,
        // so it opens the match that was bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.toMatchDetailActivity(mContext, recentEndMatch, false);
            }
        });
      }catch (Exception ex){
        ex.printStackTrace();
      }
    }

    /**
     * Hides both second-innings rows and both "and" labels. It is used for any format other than
     * "Test", compared without regard to case.
     */
    private void hideTestInnings() {
        team1inn2.setVisibility(View.GONE);
        team2inn2.setVisibility(View.GONE);
        and1.setVisibility(View.GONE);
        and2.setVisibility(View.GONE);
    }

    private void showTestInnings() {
        team1inn2.setVisibility(View.VISIBLE);
        team2inn2.setVisibility(View.VISIBLE);
        and1.setVisibility(View.VISIBLE);
        and2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a match with only the first innings played. The top row gets the side that batted
     * first with that score, and the bottom row gets the other side with empty score views.
     */
    private void updateOneInnings(Innings Inn1, MatchModel match) {
        try {
            team1inn2.setVisibility(View.GONE);
            team2inn2.setVisibility(View.GONE);
            and1.setVisibility(View.GONE);
            and2.setVisibility(View.GONE);
            // Clears the scores of a match shown before; only the top line gets one below.
            team1ScoreWithWickets_results.setText("");
            team1Overs_results.setText("");
            team2ScoreWithWickets_results.setText("");
            team2Overs_results.setText("");
            // getTossWinningTeam also fills tossWinningTeam and tossLoosingTeam, which the
            // chose_to step below relies on.
            if (getTossWinningTeam() == 0) {
                // No toss info: show both teams as listed
                try {
                    requestManager.load(match.getTeamA().getFull_flag_url()).into(team1Falg_results);

                    requestManager.load(match.getTeamB().getFull_flag_url()).into(team2Falg_results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                team1Name_results.setText(match.getTeamA().getShortName());
                team2Name_results.setText(match.getTeamB().getShortName());
                return;
            }
            // The side that batted first is worked out from the toss. For example, if the toss was
            // won by team_2_id and chose_to is "bowl", TeamB is stored as the winner, so TeamA
            // bats first and takes the top row. Any chose_to other than "bowl", compared without
            // regard to case, counts as batting.
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (match.getChose_to() != null) {
                if (match.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            // A null chose_to leaves both sides null. Returning here keeps the names and flags
            // from before, while the scores stay cleared.
            if (tosWinFirstBat == null || tosWinFirstBal == null) {
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());

            try {
                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);

                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Score text is runs and wickets joined by a slash, with "d" added when the innings
            // was declared. For example, 250 runs for 7 declared gives "250/7d".
            String scorL1L = Inn1.getRuns() + "/" + Inn1.getWickets();
            if (Inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            // The overs value is wrapped, so overs of 90.2 give "(90.2 overs)".
            String scorL1R = "(" + Inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Shows the first two innings, one per team row, with the second-innings rows hidden whatever
     * the format.
     */
    private void updateTwoInnings(Innings Inn1, Innings Inn2, MatchModel match) {
        try {
            team1inn2.setVisibility(View.GONE);
            team2inn2.setVisibility(View.GONE);
            and1.setVisibility(View.GONE);
            and2.setVisibility(View.GONE);
            // With no matching toss id, this returns before any text is set, so names, flags and
            // scores stay as they were on the previous bind.
            if (getTossWinningTeam() == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (match.getChose_to() != null) {
                if (match.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            // Reached when chose_to is null. This returns before anything is written, like the
            // unknown-toss case above.
            if (tosWinFirstBat == null || tosWinFirstBal == null) {
                Log.e("Teams ", "Tos  null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());
            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);

                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Innings 1 goes to the side that batted first (top row), and innings 2 to the side
            // that bowled first (bottom row).
            String scorL1L = Inn1.getRuns() + "/" + Inn1.getWickets();
            if (Inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + Inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());

            String scorL2L = Inn2.getRuns() + "/" + Inn2.getWickets();
            if (Inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + Inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Shows three innings. The first two fill the main rows, and the extra rows become visible so
     * the third innings can go on one of them.
     */
    private void updateThreeInnings(Innings Inn1, Innings Inn2, Innings Inn3, MatchModel match) {
        try {
            // Unlike the one- and two-innings helpers, this does not touch row visibility before
            // the toss check. An early return therefore keeps whatever
            // updateRecentEndMatchViewHolder set from the format.
            if (getTossWinningTeam() == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (match.getChose_to() != null) {
                if (match.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            if (tosWinFirstBat == null || tosWinFirstBal == null) {
                Log.e("Teams ", "Tos  null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());

            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);

                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String scorL1L = Inn1.getRuns() + "/" + Inn1.getWickets();
            if (Inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + Inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());

            String scorL2L = Inn2.getRuns() + "/" + Inn2.getWickets();
            if (Inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + Inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

            // The second-innings rows are shown only after both main rows are filled, which is
            // never for non-Test formats in the branches that return early.
            team1inn2.setVisibility(View.VISIBLE);
            team2inn2.setVisibility(View.VISIBLE);
            and1.setVisibility(View.VISIBLE);
            and2.setVisibility(View.VISIBLE);

            // When innings 3 is a follow-on, the side that batted second bats again, so the score
            // goes on the bottom team's second line. Otherwise it goes on the top team's second
            // line.
            if (Inn3.getIsFollowedOn()) {

                String scorL3L = Inn3.getRuns() + "/" + Inn3.getWickets();
                if (Inn3.getDeclared()) scorL3L = scorL3L + "d";
                team2ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + Inn3.getOvers() + " overs)";
                team2Overs_results2.setText(scorL3R);
            } else {
                String scorL3L = Inn3.getRuns() + "/" + Inn3.getWickets();
                if (Inn3.getDeclared()) scorL3L = scorL3L + "d";
                team1ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + Inn3.getOvers() + " overs)";
                team1Overs_results2.setText(scorL3R);
            }

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Shows all four innings. Innings 1 and 2 fill the main rows, and innings 3 and 4 split across
     * the two second lines depending on the follow-on flag of innings 3.
     */
    private void updateFourInnings(Innings Inn1, Innings Inn2, Innings Inn3, Innings Inn4, MatchModel match) {
        try {
            if (getTossWinningTeam() == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (match.getChose_to() != null) {
                if (match.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            if (tosWinFirstBat == null || tosWinFirstBal == null) {
                Log.e("Teams ", "Tos  null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());
            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);

                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String scorL1L = Inn1.getRuns() + "/" + Inn1.getWickets();
            if (Inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + Inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());

            String scorL2L = Inn2.getRuns() + "/" + Inn2.getWickets();
            if (Inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + Inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

            team1inn2.setVisibility(View.VISIBLE);
            team2inn2.setVisibility(View.VISIBLE);
            and1.setVisibility(View.VISIBLE);
            and2.setVisibility(View.VISIBLE);

            // Follow-on case: innings 3 belongs to the bottom row's side and innings 4 to the top
            // row's side. In the else branch the two lines are swapped.
            if (Inn3.getIsFollowedOn()) {
                String scorL3L = Inn3.getRuns() + "/" + Inn3.getWickets();
                if (Inn3.getDeclared()) scorL3L = scorL3L + "d";
                team2ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + Inn3.getOvers() + " overs)";
                team2Overs_results2.setText(scorL3R);

                // Only innings 3 gets the declared "d" suffix in this method; innings 4 is shown
                // as runs/wickets only.
                String scorL4L = Inn4.getRuns() + "/" + Inn4.getWickets();
                team1ScoreWithWickets_results2.setText(scorL4L);
                String scorL4R = "(" + Inn4.getOvers() + " overs)";
                team1Overs_results2.setText(scorL4R);
            } else {
                String scorL3L = Inn3.getRuns() + "/" + Inn3.getWickets();
                if (Inn3.getDeclared()) scorL3L = scorL3L + "d";
                team1ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + Inn3.getOvers() + " overs)";
                team1Overs_results2.setText(scorL3R);

                String scorL4L = Inn4.getRuns() + "/" + Inn4.getWickets();
                team2ScoreWithWickets_results2.setText(scorL4L);
                String scorL4R = "(" + Inn4.getOvers() + " overs)";
                team2Overs_results2.setText(scorL4R);


            }

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Fixture-path counterpart of updateRecentEndMatchViewHolder, called from bind after
     * resetView. It clears the result, header and first-innings score views again before
     * dispatching by innings count.
     */
    private void updateRecentEndMatchWithFixture(MatchModel fixture) {

        try {
            matchFixture_results.setText("");
            resualtTextHeader.setText("");
            team1ScoreWithWickets_results.setText("");
            team1Overs_results.setText("");
            team2ScoreWithWickets_results.setText("");
            team2Overs_results.setText("");

            // After each helper, the venue title and stadium name are written when a stadium name
            // exists. The match-result step further down sets the same view again, so the venue
            // text stays only if that step throws.
            if (fixture.getInnings().size() == 1) {
                updateOneInningsFromFixture(fixture.getInnings().get(0), fixture);
                if (fixture.getVenue() != null && fixture.getVenue().getStadium_name() != null) {
                    matchFixture_results.setText(fixture.getVenue().getTitle() + " " + fixture.getVenue().getStadium_name());
                }
            } else if (fixture.getInnings().size() == 2) {
                updateTwoInningsFromFixture(fixture.getInnings().get(0), fixture.getInnings().get(1), fixture);
                if (fixture.getVenue() != null && fixture.getVenue().getStadium_name() != null) {
                    matchFixture_results.setText(fixture.getVenue().getTitle() + " " + fixture.getVenue().getStadium_name());
                }
            } else if (fixture.getInnings().size() == 3) {
                updateThreeInningsFromFixture(fixture.getInnings().get(0), fixture.getInnings().get(1), fixture.getInnings().get(2), fixture);
                if (fixture.getVenue() != null && fixture.getVenue().getStadium_name() != null) {
                    matchFixture_results.setText(fixture.getVenue().getTitle() + " " + fixture.getVenue().getStadium_name());
                }
            } else if (fixture.getInnings().size() == 4) {
                updateFourInningsFromFixture(fixture.getInnings().get(0), fixture.getInnings().get(1), fixture.getInnings().get(2), fixture.getInnings().get(3), fixture);
                if (fixture.getVenue() != null && fixture.getVenue().getStadium_name() != null) {
                    matchFixture_results.setText(fixture.getVenue().getTitle() + " " + fixture.getVenue().getStadium_name());
                }

            }else {
                // Zero innings, or more than four: the teams are shown in their listed order, with
                // TeamA on top.
                try {
                    requestManager.load(fixture.getTeamA().getFull_flag_url()).into(team1Falg_results);

                    requestManager.load(fixture.getTeamB().getFull_flag_url()).into(team2Falg_results);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                team1Name_results.setText(fixture.getTeamA().getShortName());
                team2Name_results.setText(fixture.getTeamB().getShortName());
            }
            // The header is set here and bind may set it again, but the text is the same title
            // both times.
            resualtTextHeader.setText(fixture.getTitle());
            try {
                // This path always clears the man-of-the-match line and never fills it.
                manOfTheMatch_results.setText("");
            } catch (Exception e) {
                Log.e("exception", "End matches", e);
            }
            try {
                // Same rule as updateRecentEndMatchViewHolder: an empty string or a literal "null"
                // shows the fallback text.
                if (fixture.getMatch_result().isEmpty() || fixture.getMatch_result().equals("null")) {
                  matchFixture_results.setText("Match result not available");
              } else {
                  matchFixture_results.setText(fixture.getMatch_result());
              }
            } catch (Exception e) {
                Log.e("exception", "End matches", e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fixture-path version of the one-innings display. It shows the first-batting side with its
     * score on top and the other side's name below.
     */
    private void updateOneInningsFromFixture(Innings inn1, MatchModel fixture) {
        try {

            // getTossWinningTeamFixture returns 0 for a toss id of 0 as well as for an unknown id,
            // so in both cases nothing past this line runs.
            if (getTossWinningTeamFixture(fixture) == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (fixture.getChose_to() != null) {
                if (fixture.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }
            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);
                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            team1Name_results.setText(tosWinFirstBat.getShortName());
            String scorL1L = inn1.getRuns() + "/" + inn1.getWickets();
            if (inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);
            team2Name_results.setText(tosWinFirstBal.getShortName());

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Fixture-path version of the two-innings display. It does not change row visibility, so the
     * format-based state set in bind stays.
     */
    private void updateTwoInningsFromFixture(Innings inn1, Innings inn2, MatchModel fixture) {
        try {

            if (getTossWinningTeamFixture(fixture) == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (fixture.getChose_to() != null) {
                if (fixture.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            // A null chose_to leaves both sides null. Returning here keeps the placeholders
            // written by resetView.
            if (tosWinFirstBal == null || tosWinFirstBat == null) {
                Log.e("Toss", "fixture null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());
            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);
                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String scorL1L = inn1.getRuns() + "/" + inn1.getWickets();
            if (inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());
            String scorL2L = inn2.getRuns() + "/" + inn2.getWickets();
            if (inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Fixture-path version of the three-innings display. Here the row for innings 3 is decided by
     * batting team id, not by the follow-on flag.
     */
    private void updateThreeInningsFromFixture(Innings inn1, Innings inn2, Innings inn3, MatchModel fixture) {
        try {

            if (getTossWinningTeamFixture(fixture) == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (fixture.getChose_to() != null) {
                if (fixture.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            if (tosWinFirstBat == null || tosWinFirstBal == null) {
                Log.e("Teams ", "Tos  null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());

            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);
                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String scorL1L = inn1.getRuns() + "/" + inn1.getWickets();
            if (inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());
            String scorL2L = inn2.getRuns() + "/" + inn2.getWickets();
            if (inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

            team1inn2.setVisibility(View.VISIBLE);
            team2inn2.setVisibility(View.VISIBLE);
            and1.setVisibility(View.VISIBLE);
            and2.setVisibility(View.VISIBLE);

            // If innings 3 has the same batting team id as innings 2, it is that side's second
            // innings, so it goes on the bottom row's second line. Otherwise it goes on the top
            // row's.
            if (inn3.getBattingTeamId() == inn2.getBattingTeamId()) {
                String scorL3L = inn3.getRuns() + "/" + inn3.getWickets();
                if (inn3.getDeclared()) scorL3L = scorL3L + "d";
                team2ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + inn3.getOvers() + " overs)";
                team2Overs_results2.setText(scorL3R);
            } else {
                String scorL3L = inn3.getRuns() + "/" + inn3.getWickets();
                if (inn3.getDeclared()) scorL3L = scorL3L + "d";
                team1ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + inn3.getOvers() + " overs)";
                team1Overs_results2.setText(scorL3R);
            }

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Fixture-path version of the four-innings display. It applies the Test format visibility
     * again before the toss check, then shows the extra rows once the check passes.
     */
    private void updateFourInningsFromFixture(Innings inn1, Innings inn2, Innings inn3, Innings inn4, MatchModel fixture) {
        try {
            // This repeats the visibility choice bind already made, so the rows match the format
            // even when this helper is reached on its own.
            if (fixture.getFormat().equalsIgnoreCase("Test")) {
                showTestInnings();
            } else {
                hideTestInnings();
            }
            // An early return here leaves the rows as set by the format check above, with the
            // resetView placeholders in the score views.
            if (getTossWinningTeamFixture(fixture) == 0) {
                return;
            }
            Team tosWinFirstBat = null;
            Team tosWinFirstBal = null;
            if (fixture.getChose_to() != null) {
                if (fixture.getChose_to().equalsIgnoreCase("bowl")) {
                    tosWinFirstBat = tossLoosingTeam;
                    tosWinFirstBal = tossWinningTeam;
                } else {
                    tosWinFirstBal = tossLoosingTeam;
                    tosWinFirstBat = tossWinningTeam;
                }
            } else {
                Log.e("toss", "NULL");
            }

            if (tosWinFirstBal == null || tosWinFirstBat == null) {
                Log.e("Teams ", "Tos  null");
                return;
            }

            team1Name_results.setText(tosWinFirstBat.getShortName());
            try {
                requestManager.load(tosWinFirstBat.getFull_flag_url()).into(team1Falg_results);
                requestManager.load(tosWinFirstBal.getFull_flag_url()).into(team2Falg_results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String scorL1L = inn1.getRuns() + "/" + inn1.getWickets();
            if (inn1.getDeclared()) scorL1L = scorL1L + "d";
            team1ScoreWithWickets_results.setText(scorL1L);
            String scorL1R = "(" + inn1.getOvers() + " overs)";
            team1Overs_results.setText(scorL1R);

            team2Name_results.setText(tosWinFirstBal.getShortName());
            String scorL2L = inn2.getRuns() + "/" + inn2.getWickets();
            if (inn2.getDeclared()) scorL2L = scorL2L + "d";
            team2ScoreWithWickets_results.setText(scorL2L);
            String scorL2R = "(" + inn2.getOvers() + " overs)";
            team2Overs_results.setText(scorL2R);

            team1inn2.setVisibility(View.VISIBLE);
            team2inn2.setVisibility(View.VISIBLE);
            and1.setVisibility(View.VISIBLE);
            and2.setVisibility(View.VISIBLE);

            // If innings 3 has the same batting side as innings 2 (a follow-on), innings 3 goes on
            // the bottom row and innings 4 on the top row. Otherwise innings 3 goes on top and
            // innings 4 on the bottom. Either way, each row gets one of the two later innings.
            if (inn3.getBattingTeamId() == inn2.getBattingTeamId()) {
                String scorL3L = inn3.getRuns() + "/" + inn3.getWickets();
                if (inn3.getDeclared()) scorL3L = scorL3L + "d";
                team2ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + inn3.getOvers() + " overs)";
                team2Overs_results2.setText(scorL3R);

                String scorL4L = inn4.getRuns() + "/" + inn4.getWickets();
                team1ScoreWithWickets_results2.setText(scorL4L);
                String scorL4R = "(" + inn4.getOvers() + " overs)";
                team1Overs_results2.setText(scorL4R);
            } else {
                String scorL3L = inn3.getRuns() + "/" + inn3.getWickets();
                if (inn3.getDeclared()) scorL3L = scorL3L + "d";
                team1ScoreWithWickets_results2.setText(scorL3L);
                String scorL3R = "(" + inn3.getOvers() + " overs)";
                team1Overs_results2.setText(scorL3R);

                String scorL4L = inn4.getRuns() + "/" + inn4.getWickets();
                team2ScoreWithWickets_results2.setText(scorL4L);
                String scorL4R = "(" + inn4.getOvers() + " overs)";
                team2Overs_results2.setText(scorL4R);
            }

        } catch (Exception e) {
            Log.e("exception", "update inning", e);
        }
    }

    /**
     * Works out the toss winner for recentEndMatch by comparing toss_won_by_id with both team ids.
     * It stores the winner and loser in the shared fields and returns 1 for team 1, 2 for team 2,
     * or 0 when neither id matches.
     */
    private int getTossWinningTeam() {
        // On a 0 return the toss fields are not updated, so they keep the teams from the last
        // match that did match. Callers return early on 0 for this reason.
        if (recentEndMatch.getToss_won_by_id() == recentEndMatch.getTeam_1_id()) {
            tossWinningTeam = recentEndMatch.getTeamA();
            tossLoosingTeam = recentEndMatch.getTeamB();
            return 1;
        } else if (recentEndMatch.getToss_won_by_id() == recentEndMatch.getTeam_2_id()) {
            Log.e("team 2", recentEndMatch.getTeamB().getName());
            tossWinningTeam = recentEndMatch.getTeamB();
            tossLoosingTeam = recentEndMatch.getTeamA();
            return 2;
        } else {
            Log.e("toss team", "NULL");
            return 0;
        }

    }

    /**
     * Same as getTossWinningTeam but reads the given fixture. It is used by the fixture path,
     * where recentEndMatch is not set.
     */
    private int getTossWinningTeamFixture(MatchModel fixture) {
        // A toss id of 0 is checked first. TeamA and TeamB are stored as winner and loser, but
        // control falls through to return 0, so every caller still stops early.
        if (fixture.getToss_won_by_id() == 0) {
            tossWinningTeam = fixture.getTeamA();
            tossLoosingTeam = fixture.getTeamB();
        } else if (fixture.getToss_won_by_id() == fixture.getTeam_1_id()) {
            Log.e("team 1", fixture.getTeamA().getName());
            tossWinningTeam = fixture.getTeamA();
            tossLoosingTeam = fixture.getTeamB();
            return 1;
        } else if (fixture.getToss_won_by_id() == fixture.getTeam_2_id()) {
            Log.e("team 2", fixture.getTeamB().getName());
            tossWinningTeam = fixture.getTeamB();
            tossLoosingTeam = fixture.getTeamA();
            return 2;
        }
        Log.e("toss team", "NULL");
        return 0;
    }

    /**
     * Main entry point for this row. It clears the card, ignores a null fixture, sets the Test row
     * visibility, fills the card through the fixture path and wires the row click.
     */
    public void bind(MatchModel fixture) {
        // Clearing first keeps scores and text from a recycled holder's previous match from
        // showing through on any branch that returns early.
        resetView();
        // A null fixture leaves only the reset placeholders. The old click listener stays
        // attached, and matchModel keeps the previous match.
        if (fixture == null) {
            return;
        }
       matchModel=fixture;
        if (fixture.getFormat().equalsIgnoreCase("Test")) {
            showTestInnings();
        } else {
            hideTestInnings();
        }

        // Visibility has to be set before this call, because the one- and two-innings fixture
        // helpers do not set it themselves.
        updateRecentEndMatchWithFixture(fixture);

        // updateRecentEndMatchWithFixture has already set this title, so this only writes the same
        // value again for FeaturedSeriesActivity hosts.
        if (mContext instanceof FeaturedSeriesActivity) {
            resualtTextHeader.setText(fixture.getTitle());
        }

        // The listener captures the fixture parameter, so a tap opens the match passed to this
        // call.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.toMatchDetailActivity(mContext, fixture, false);
            }
        });
    }

    /**
     * Puts placeholders in the text views. Score and overs views get "-", the header, first team
     * name, man-of-the-match and result lines are emptied, and the second team name gets "-".
     * Flags and row visibility are left as they were.
     */
    private void resetView() {
        resualtTextHeader.setText("");
        team1Name_results.setText("");
        team1ScoreWithWickets_results.setText("-");
        team1Overs_results.setText("-");
        team2Name_results.setText("-");
        team2ScoreWithWickets_results.setText("-");
        team2Overs_results.setText("-");
        manOfTheMatch_results.setText("");
        matchFixture_results.setText("");
        team2ScoreWithWickets_results2.setText("-");
        team2Overs_results2.setText("-");
        team1ScoreWithWickets_results2.setText("-");
        team1Overs_results2.setText("-");
    }
}
