/*
 * Fills one RecyclerView card with a cricket match's teams, flags, innings scores, run rates,
 * break label and status line from a MatchModel, and refreshes the card when a PusherUpdate for
 * the same match arrives on the event bus. bind stores the model and writes names and flags in the
 * model's own A/B team order. When at least one innings exists, it then picks the limited-overs or
 * Test layout by the format string and lays out each innings, before writing the status, run-rate,
 * break and day/session parts. The last bound model is kept in a field that the later helpers
 * read. Team ids stored as tags on team1Name and team2Name carry the first-innings batting order
 * to where innings three and four are placed within the same pass.
 */
package com.ralrirex.cricket.MatchDetails.MatchCard;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.PartnershipViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.PusherUpdate;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;
import com.ralrirex.cricket.Utils.EventBusWhileAttached;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Team names and flags exist twice, once in the limited-overs layout and once with a Test suffix
 * in the Test layout, and the update methods write both copies, so only the visibility of the two
 * containers decides which one is seen.
 */
public class MatchCardDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only one of this Test container and teamVersusOdiT20 is visible at a time; bind and
     * updateTeamsInfo choose by an exact match of the format with "Test".
     */
    @BindView(R.id.teams_versus_test)
    LinearLayout teamVersusTest;
    @BindView(R.id.preview_layout)
    LinearLayout teamVersusOdiT20;
    @BindView(R.id.partnerShipRootView)
    LinearLayout partnerShipRootView;
    @BindView(R.id.runratelayout )
    LinearLayout runratelayout;
    /**
     * Separators between a side's two Test innings scores; the first-innings writers hide them and
     * the second-innings writers show them.
     */
    @BindView(R.id.and1)
    TextView and1;
    @BindView(R.id.and2)
    TextView and2;
    @BindView(R.id.team1Falg)
    ImageView flagTeam1;
    @BindView(R.id.team1FalgTest)
    ImageView flagTeam1Test;
    @BindView(R.id.team1Name)
    TextView team1Name;
    /**
     * Super-over rows; they are hidden whenever the match has at most two innings.
     */
    @BindView(R.id.t20superOVer2)
    LinearLayout t20superOVer2;
    @BindView(R.id.t20superOVer1)
    LinearLayout t20superOVer1;
    @BindView(R.id.team1NameTest)
    TextView team1NameTest;
    @BindView(R.id.team1Overs)
    TextView team1Overs;
    @BindView(R.id.team1ScoreWithWickets)
    TextView team1Score;
    @BindView(R.id.team2Falg)
    ImageView flagTeam2;
    @BindView(R.id.team2FalgTest)
    ImageView flagTeam2Test;
    @BindView(R.id.team2Name)
    TextView team2Name;
    @BindView(R.id.team2NameTest)
    TextView team2NameTest;
    @BindView(R.id.team2Overs)
    TextView team2Overs;
    @BindView(R.id.match_run_rate)
    TextView matchRunRate;
    @BindView(R.id.team2ScoreWithWickets)
    TextView team2Score;
    /**
     * Second-row score and overs in the limited-overs layout; a two-innings pass hides them and a
     * third or fourth innings shows them again.
     */
    @BindView(R.id.team1ScoreWithWickets_inn2)
    TextView team1ScoreWithWickets_inn2;
    @BindView(R.id.team2ScoreWithWickets_inn2)
    TextView team2ScoreWithWickets_inn2;

    @BindView(R.id.space)
    TextView space;
    @BindView(R.id.team1Overs_inn2)
    TextView team1Overs_inn2;
    @BindView(R.id.team2Overs_inn2)
    TextView team2Overs_inn2;
    /**
     * Test score cells, one pair of overs and score per team per innings, filled in batting order
     * by updateTeamScoresTest.
     */
    @BindView(R.id.team1inning1Overs)
    TextView team1inning1Overs;
    @BindView(R.id.team1inning2Overs)
    TextView team1inning2Overs;
    @BindView(R.id.team2inning1Overs)
    TextView team2inning1Overs;
    @BindView(R.id.team2inning2Overs)
    TextView team2inning2Overs;

    @BindView(R.id.team1inning1ScoreWithWickets)
    TextView team1inning1ScoreWithWickets;
    @BindView(R.id.team1inning2ScoreWithWickets)
    TextView team1inning2ScoreWithWickets;
    @BindView(R.id.team2inning1ScoreWithWickets)
    TextView team2inning1ScoreWithWickets;
    @BindView(R.id.team2inning2ScoreWithWickets)
    TextView team2inning2ScoreWithWickets;

    /**
     * Row wrappers whose alpha is set to 1 to highlight the innings being batted and to 0.3 to dim
     * the others.
     */
    @BindView(R.id.inning1LinearLayout)
    LinearLayout inning1LinearLayout;
    @BindView(R.id.inning2LinearLayout)
    LinearLayout inning2LinearLayout;

    @BindView(R.id.inning1LinearLayoutTest)
    LinearLayout inning1LinearLayoutTest;
    @BindView(R.id.inning2LinearLayoutTest)
    LinearLayout inning2LinearLayoutTest;

    @BindView(R.id.team1inning1LinearLayout)
    LinearLayout team1inning1LinearLayout;
    @BindView(R.id.team1inning2LinearLayout)
    LinearLayout team1inning2LinearLayout;
    @BindView(R.id.team2inning1LinearLayout)
    LinearLayout team2inning1LinearLayout;
    @BindView(R.id.team2inning2LinearLayout)
    LinearLayout team2inning2LinearLayout;
    @BindView(R.id.day_session)
    TextView daySession;
    @BindView(R.id.last_5_overs_rr)
    TextView last5OversRR;


    /**
     * Break label, visible with the space view only while the model has a non-empty break type.
     */
    @BindView(R.id.break_str)
    TextView breakStr;

    /**
     * Status line, holding the result, the live status or the toss decision depending on the
     * innings count and match state.
     */
    @BindView(R.id.inning2requiredStatus)
    TextView inning2requiredStatus;
    RequestManager requestManager;
    PartnershipViewHolder partnershipViewHolder;
    /**
     * Last model passed to bind; onEvent compares its id with incoming updates, and the run-rate,
     * break, status and toss helpers read it instead of taking a parameter.
     */
    MatchModel matchModel;
    /**
     * When true, bind skips the status line, and the tile height uses the smaller screen fraction.
     */
    private boolean fromScoreCard = false;

    /**
     * Binds the views and caches the flags. When isMatchTileHeight is set, it also fixes the item
     * height to a share of the screen height. The item view's context is cast to Activity only in
     * that case.
     */
    public MatchCardDetailViewHolder(View itemView, RequestManager requestManager, boolean fromScoreCard, boolean isMatchTileHeight) {
        super(itemView);
        // Must run before any view field is read, since every @BindView field is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.fromScoreCard = fromScoreCard;
        // Registered while the card is on screen or scrolled off its open list, so PusherUpdate
        // events reach it then, and unregistered when the list leaves, so the bus does not keep it
        // and its screen.
        itemView.addOnAttachStateChangeListener(new EventBusWhileAttached(this));

        if(isMatchTileHeight) {
            // With a screen height of 2000 px, this gives 300 px on the score card (0.15) and 520
            // px elsewhere (0.26).
            int heightScreen = (int) (DisplayScreen.getHeight((Activity) itemView.getContext()) * (fromScoreCard ? 0.15 : 0.26));
            itemView.getLayoutParams().height = heightScreen;
        }
    }

    /**
     * Shows the partnership section and wraps the same itemView in a PartnershipViewHolder; from
     * then on each bind forwards the model to it, so this should be called before the first bind
     * for the section to be filled at once.
     */
    public void initPartnerShip() {
        partnerShipRootView.setVisibility(View.VISIBLE);
        partnershipViewHolder = new PartnershipViewHolder(itemView, requestManager);
    }

    /**
     * The order matters: names and flags are first written in the model's A/B order, and the
     * format-specific pass then rewrites them in first-innings batting order. A model with no
     * innings therefore keeps the A/B order and shows no scores.
     */
    public void bind(MatchModel model) {
        matchModel = model;
        updateTeamsInfo(matchModel);

        if (partnershipViewHolder != null)
            partnershipViewHolder.bind(matchModel);


        if (matchModel != null
                && matchModel.getInnings() != null
                && matchModel.getInnings().size() > 0) {

            // Any format other than exactly "Test", case included, takes the limited-overs path.
            if (!matchModel.getFormat().equals("Test")) {
                teamVersusTest.setVisibility(View.GONE);
                teamVersusOdiT20.setVisibility(View.VISIBLE);
                updateTeamScoresOdiT20(matchModel);
            } else {
                teamVersusTest.setVisibility(View.VISIBLE);
                teamVersusOdiT20.setVisibility(View.GONE);
                updateTeamScoresTest(matchModel);
            }
        }

        // On the score card, the status line is left out, since fromScoreCardChange hides it
        // there.
        if (!fromScoreCard)
            updateMatchScoreNeeded();

        updateRunRate();
        updateMatchBreaks();
        updateDayAndSession();
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the view writes in bind run on
     * the UI thread; each card rebinds only for the update whose match id equals the one it shows,
     * and the update's model replaces the stored one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherUpdate pusherUpdate) {
        if (matchModel.getId() == pusherUpdate.getMatchModel().getId())
            bind(pusherUpdate.getMatchModel());
    }

    /**
     * Places the side that batted in the first innings on the left, stores both team ids as tags
     * on the name views, then writes the scores innings by innings. Each higher innings count
     * overwrites texts and alpha set by the lower ones. Any exception is printed and ends the
     * update, leaving the views written so far.
     */
    void updateTeamScoresOdiT20(MatchModel matchModel) {
        try {
            Team team1, team2;
            team1 = matchModel.getTeamA();
            team2 = matchModel.getTeamB();
            // setId writes into the Team objects held by the model, so the ids stay attached to
            // those objects after this call.
            if (matchModel.getInnings().get(0).getBattingTeamId() == matchModel.getTeam_1_id()) {
                team1.setId(matchModel.getTeam_1_id());
                team2.setId(matchModel.getTeam_2_id());

            } else {
                // Swap case: with team_1_id 10, team_2_id 20 and innings 0 batted by 20, team1
                // becomes teamB with id 20 and team2 becomes teamA with id 10.
                team2 = team1;
                team1 = matchModel.getTeamB();
                team1.setId(matchModel.getTeam_2_id());
                team2.setId(matchModel.getTeam_1_id());

            }

            // These tags are read by updateThreeInningsScedule and updateFourInningsScedule to
            // decide which row gets a later innings.
            team1Name.setTag(team1.getId());
            team2Name.setTag(team2.getId());


            if (matchModel.getInnings() == null
                    || matchModel.getInnings().size() == 0) {
                team1Name.setText(matchModel.getTeamA().getShortName());
                team1NameTest.setText(matchModel.getTeamA().getShortName());
                requestManager.load(matchModel.getTeamA().getFlag_url()).into(flagTeam1);
                requestManager.load(matchModel.getTeamA().getFlag_url()).into(flagTeam1Test);
                team2Name.setText(matchModel.getTeamB().getShortName());
                team2NameTest.setText(matchModel.getTeamB().getShortName());
                requestManager.load(matchModel.getTeamB().getFlag_url()).into(flagTeam2);
                requestManager.load(matchModel.getTeamB().getFlag_url()).into(flagTeam2Test);

            }

            // An id matching neither team yields null, and the left-side name and flag then keep
            // what updateTeamsInfo wrote.
            Team teamA = getTeamById(matchModel.getInnings().get(0).getBattingTeamId(),matchModel);

            if (teamA != null) {
                // A flag URL containing this placeholder path is not loaded for the batting side,
                // so the image view keeps its previous image.
                if (!teamA.getFlag_url().contains("assets/original/missing.png"))
                    requestManager.load(teamA.getFlag_url()).into(flagTeam1);

                if (!teamA.getFlag_url().contains("assets/original/missing.png"))
                    requestManager.load(teamA.getFlag_url()).into(flagTeam1Test);

                team1Name.setText(teamA.getShortName());
                team1NameTest.setText(teamA.getShortName());

            }
            // For 145 runs for 3 wickets in 18.4 overs, this row reads "18.4(ov)" and "145/3".
            team1Overs.setText(matchModel.getInnings().get(0).getOvers() + "(ov)");
            String str_runs = matchModel.getInnings().get(0).getRuns() + "";
            String str_wickets = matchModel.getInnings().get(0).getWickets() + "";

            if (str_runs == null || str_runs.equals("")) {
                str_runs = "0";
            }
            if (str_wickets == null || str_runs.equals(""))
                str_wickets = "0";
            team1Score.setText(str_runs + "/" + str_wickets);


            // The side fielding in the first innings goes on the right; its flag is loaded without
            // the placeholder check used for the left side.
            Team teamB = getTeamById(matchModel.getInnings().get(0).getFieldingTeamId() , matchModel);

            if (teamB != null) {
                team2Name.setText(teamB.getShortName());
                team2NameTest.setText(teamB.getShortName());

                requestManager.load(teamB.getFlag_url()).into(flagTeam2);
                requestManager.load(teamB.getFlag_url()).into(flagTeam2Test);

            }
            if (matchModel.getInnings().size() <= 2) {
                t20superOVer2.setVisibility(View.GONE);
                t20superOVer1.setVisibility(View.GONE);

            }
            // These blocks are cumulative: with three innings, the one-, two- and three-innings
            // steps all run in order, and the last one decides the alpha.
            if (matchModel.getInnings().size() >= 1) {
                updateOneInningsScedule(matchModel, matchModel.getInnings().get(0));
                inning1LinearLayout.setAlpha(1);
                inning2LinearLayout.setAlpha((float) 0.3);

                inning1LinearLayoutTest.setAlpha(1);
                inning2LinearLayoutTest.setAlpha((float) 0.3);
            }
            if (matchModel.getInnings().size() >= 2) {
                updateTwoInningsScedule(matchModel.getInnings().get(0), matchModel.getInnings().get(1));
                inning1LinearLayout.setAlpha((float) 0.3);
                inning2LinearLayout.setAlpha(1);

                inning1LinearLayoutTest.setAlpha((float) 0.3);
                inning2LinearLayoutTest.setAlpha(1);
            }
            if (matchModel.getInnings().size() >= 3) {
                updateThreeInningsScedule(matchModel.getInnings().get(2));
            }
            if (matchModel.getInnings().size() >= 4) {
                updateFourInningsScedule(matchModel.getInnings().get(3));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks team_1_id first, so if both ids are equal the result is teamA; any other id returns
     * null.
     */
    Team getTeamById (int id,MatchModel matchModel) {
        if (matchModel.getTeam_1_id() == id){
            return matchModel.getTeamA();
        } else if (matchModel.getTeam_2_id() == id){
            return matchModel.getTeamB();
        }
        return null;
    }

    /**
     * Repeats the batting-order swap for the given innings and rewrites the left and right names,
     * the left score and overs, both tags and the row alpha; the Test-suffixed views are not
     * touched here.
     */
    private void updateOneInningsScedule(MatchModel matchModel, Innings matchModelInnings) {
        Team teamA ,teamB;
        teamA = matchModel.getTeamA();
        teamB = matchModel.getTeamB();
        if (matchModelInnings.getBattingTeamId() == matchModel.getTeam_1_id()) {
            teamA.setId(matchModel.getTeam_1_id());
            teamB.setId(matchModel.getTeam_2_id());
        } else {
            teamB = matchModel.getTeamA();
            teamA = matchModel.getTeamB();
            teamB.setId(matchModel.getTeam_1_id());
            teamA.setId(matchModel.getTeam_2_id());
        }


        team1Name.setText(teamA.getShortName());
        team2Name.setText(teamB.getShortName());
        String score = (matchModelInnings.getRuns() + "/" + matchModelInnings.getWickets());
        team1Score.setText(score);
        String validOvers1 = matchModelInnings.getOvers() + "(ov)";
        team1Overs.setText(validOvers1);

        team1Name.setTag(teamA.getId());
        team2Name.setTag(teamB.getId());

        inning1LinearLayout.setAlpha(1);
        inning2LinearLayout.setAlpha((float) 0.3);
    }

    /**
     * Writes the first innings to row one and the second to row two. It then hides the second-row
     * fields, which a third or fourth innings shows again in the same pass, so a rebind starts
     * with them hidden.
     */
    private void updateTwoInningsScedule(Innings firstInnings, Innings secondInnings) {
        String score = (firstInnings.getRuns() + "/" + firstInnings.getWickets());
        team1Score.setText(score);
        String validOvers1 = firstInnings.getOvers() + "(ov)";
        team1Overs.setText(validOvers1);

        String score2 = (secondInnings.getRuns() + "/" + secondInnings.getWickets());
        team2Score.setText(score2);
        String validOvers2 = secondInnings.getOvers() + "(ov)";
        team2Overs.setText(validOvers2);

        team1ScoreWithWickets_inn2.setVisibility(View.GONE);
        team2ScoreWithWickets_inn2.setVisibility(View.GONE);

        team1Overs_inn2.setVisibility(View.GONE);
        team2Overs_inn2.setVisibility(View.GONE);

        inning1LinearLayout.setAlpha((float) 0.3);
        inning2LinearLayout.setAlpha(1);
    }

    private void updateThreeInningsScedule(Innings innings) {
        // The tag must already hold an Integer team id, set earlier in this pass by the ordering
        // steps; the innings goes to the left side's second row when that side is batting and to
        // the right side's otherwise.
        if ((int)team1Name.getTag() == innings.getBattingTeamId()) {
            team1ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
            team1Overs_inn2.setVisibility(View.VISIBLE);

            String score3 = (innings.getRuns() + "/" + innings.getWickets());
            team1ScoreWithWickets_inn2.setText(score3);
            String validOvers3 = innings.getOvers() + "(ov)";
            team1Overs_inn2.setText(validOvers3);

            inning1LinearLayout.setAlpha(1);
            inning2LinearLayout.setAlpha((float) 0.3);
        } else {
            team2ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
            team2Overs_inn2.setVisibility(View.VISIBLE);

            String score3 = (innings.getRuns() + "/" + innings.getWickets());
            team2ScoreWithWickets_inn2.setText(score3);
            String validOvers3 = innings.getOvers() + "(ov)";
            team2Overs_inn2.setText(validOvers3);

            inning1LinearLayout.setAlpha((float) 0.3);
            inning2LinearLayout.setAlpha(1);
        }

    }

    /**
     * Shows both second-row fields, because the third innings has already filled one of them, then
     * writes the fourth innings to the row of its batting side and highlights that row.
     */
    private void updateFourInningsScedule(Innings innings) {
        team2ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
        team2Overs_inn2.setVisibility(View.VISIBLE);

        team1ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
        team1Overs_inn2.setVisibility(View.VISIBLE);

        if ((int)team1Name.getTag() == innings.getBattingTeamId()) {
            String score4 = (innings.getRuns() + "/" + innings.getWickets());
            team1ScoreWithWickets_inn2.setText(score4);
            String validOvers4 = innings.getOvers() + "(ov)";
            team1Overs_inn2.setText(validOvers4);

            inning1LinearLayout.setAlpha(1);
            inning2LinearLayout.setAlpha((float) 0.3);
        } else {
            String score4 = (innings.getRuns() + "/" + innings.getWickets());
            team2ScoreWithWickets_inn2.setText(score4);
            String validOvers4 = innings.getOvers() + "(ov)";
            team2Overs_inn2.setText(validOvers4);

            inning1LinearLayout.setAlpha((float) 0.3);
            inning2LinearLayout.setAlpha(1);
        }
    }

    /**
     * Puts the first-innings batting side on the left and fills the four Test score cells by
     * innings index. Only indices 0 to 3 are handled by the switch. Any exception is printed and
     * ends the pass.
     */
    void updateTeamScoresTest(MatchModel matchModel) {
        try {
            // With no innings, this block writes the names and flags from teamA and teamB before
            // the lookups below.
            if (matchModel.getInnings() == null
                    || matchModel.getInnings().size() == 0) {
                team1Name.setText(matchModel.getTeamA().getShortName());
                team1NameTest.setText(matchModel.getTeamA().getShortName());
                requestManager.load(matchModel.getTeamA().getFlag_url()).into(flagTeam1);
                requestManager.load(matchModel.getTeamA().getFlag_url()).into(flagTeam1Test)

                ;
                team2Name.setText(matchModel.getTeamB().getShortName());
                team2NameTest.setText(matchModel.getTeamB().getShortName());
                requestManager.load(matchModel.getTeamB().getFlag_url()).into(flagTeam2);
                requestManager.load(matchModel.getTeamB().getFlag_url()).into(flagTeam2Test);

            }

            int firstTeamId = matchModel.getInnings().get(0).getBattingTeamId();
            Team firstTeam = getTeamById(firstTeamId, matchModel);
            // getTeamById returns null for an id matching neither team, and the dereference that
            // follows then ends the pass through the catch.
            requestManager.load(firstTeam.getFlag_url()).into(flagTeam1);
            requestManager.load(firstTeam.getFlag_url()).into(flagTeam1Test);
            team1Name.setText(firstTeam.getShortName());
            team1NameTest.setText(firstTeam.getShortName());


            int secondTeamId = matchModel.getInnings().get(0).getFieldingTeamId();
            Team secondTeam = getTeamById(secondTeamId ,matchModel);
            team2Name.setText(secondTeam.getShortName());
            team2NameTest.setText(secondTeam.getShortName());
            requestManager.load(secondTeam.getFlag_url()).into(flagTeam2);
            requestManager.load(secondTeam.getFlag_url()).into(flagTeam2Test);

            boolean secondTeamTwiceBatting = false;

            // Example with batting ids 10, 20, 20, 10: index 0 goes to team 1 innings 1, index 1
            // to team 2 innings 1, index 2 to team 2 innings 2 (same side as index 1), and index 3
            // to team 1 innings 2.
            for (int i = 0; i < matchModel.getInnings().size(); i++) {
                Innings innings = matchModel.getInnings().get(i);
                switch (i) {
                    case 0:
                        updateTeam1Innings1Score(innings);
                        break;
                    case 1:
                        updateTeam2Innings1Score(innings);
                        break;
                    case 2:
                        // Compares with the previous innings' batting side; a match means the
                        // right-hand side bats twice in a row, and the flag set here sends the
                        // fourth innings to the left side's second cell.
                        if(innings.getBattingTeamId() == matchModel.getInnings().get(i - 1).getBattingTeamId()) {
                            updateTeam2Innings2Score(innings);
                            inning1LinearLayout.setAlpha(1);
                            inning2LinearLayout.setAlpha(1);
                            inning1LinearLayoutTest.setAlpha(1);
                            inning2LinearLayoutTest.setAlpha(1);
                            team1inning1LinearLayout.setAlpha((float) 0.3);
                            team1inning2LinearLayout.setAlpha((float) 0.3);
                            team2inning1LinearLayout.setAlpha((float) 0.3);
                            team2inning2LinearLayout.setAlpha(1);

                            secondTeamTwiceBatting = true;
                        }
                        else {
                            inning1LinearLayout.setAlpha(1);
                            inning2LinearLayout.setAlpha(1);
                            inning1LinearLayoutTest.setAlpha(1);
                            inning2LinearLayoutTest.setAlpha(1);
                            team1inning1LinearLayout.setAlpha((float) 0.3);
                            team1inning2LinearLayout.setAlpha(1);
                            team2inning1LinearLayout.setAlpha((float) 0.3);
                            team2inning2LinearLayout.setAlpha((float) 0.3);

                            updateTeam1Innings2Score(innings);
                        }
                        break;
                    case 3:
                        // Without the flag, innings 3 went to the left side, so innings 4 fills
                        // the right side's second cell; with it, the opposite.
                        if (secondTeamTwiceBatting) {
                            updateTeam1Innings2Score(innings);
                            inning1LinearLayout.setAlpha(1);
                            inning2LinearLayout.setAlpha(1);
                            inning1LinearLayoutTest.setAlpha(1);
                            inning2LinearLayoutTest.setAlpha(1);
                            team1inning1LinearLayout.setAlpha((float) 0.3);
                            team1inning2LinearLayout.setAlpha(1);
                            team2inning1LinearLayout.setAlpha((float) 0.3);
                            team2inning2LinearLayout.setAlpha((float) 0.3);
                        }
                        else {
                            updateTeam2Innings2Score(innings);
                            inning1LinearLayout.setAlpha(1);
                            inning2LinearLayout.setAlpha(1);
                            inning1LinearLayoutTest.setAlpha(1);
                            inning2LinearLayoutTest.setAlpha(1);
                            team1inning1LinearLayout.setAlpha((float) 0.3);
                            team1inning2LinearLayout.setAlpha((float) 0.3);
                            team2inning1LinearLayout.setAlpha((float) 0.3);
                            team2inning2LinearLayout.setAlpha(1);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the left side's first Test innings as runs/wickets with a "d" suffix when declared,
     * for example "450/7d", and highlights only that cell.
     */
    void updateTeam1Innings1Score(Innings innings) {
        // INVISIBLE keeps the separator's space, so the score cells stay in place before a second
        // innings exists.
        and1.setVisibility(View.INVISIBLE);
        String str_runs = innings.getRuns() + "";
        String str_wickets = innings.getWickets() + "";

        if (str_runs == null || str_runs.equals("")) {
            str_runs = "0";
        }
        if (str_wickets == null || str_runs.equals(""))
            str_wickets = "0";


        String valueToSet = str_runs + "/" + str_wickets;

        if (innings.getDeclared()) {
            valueToSet = valueToSet + "d";
        }
        team1inning1ScoreWithWickets.setText(valueToSet);
        team1inning1Overs.setText(innings.getOvers() + "(ov)");

        inning1LinearLayout.setAlpha(1);
        inning2LinearLayout.setAlpha((float)0.3);

        inning1LinearLayoutTest.setAlpha(1);
        inning2LinearLayoutTest.setAlpha((float)0.3);

        team1inning1LinearLayout.setAlpha(1);
        team1inning2LinearLayout.setAlpha((float) 0.3);
        team2inning1LinearLayout.setAlpha((float) 0.3);
        team2inning2LinearLayout.setAlpha((float) 0.3);

    }

    /**
     * Same format as the left side's first innings. It highlights the right side's first-innings
     * cell and brings both innings rows to full alpha.
     */
    void updateTeam2Innings1Score(Innings innings) {
        and2.setVisibility(View.INVISIBLE);
        String str_runs = innings.getRuns() + "";
        String str_wickets = innings.getWickets() + "";

        if (str_runs == null || str_runs.equals("")) {
            str_runs = "0";
        }
        if (str_wickets == null || str_wickets.equals(""))
            str_wickets = "0";


        String valueToSet = str_runs + "/" + str_wickets;

        if (innings.getDeclared()) {
            valueToSet = valueToSet + "d";
        }
        team2inning1ScoreWithWickets.setText(valueToSet);
        team2inning1Overs.setText(innings.getOvers() + "(ov)");

        inning1LinearLayout.setAlpha(1);
        inning2LinearLayout.setAlpha(1);

        inning1LinearLayoutTest.setAlpha(1);
        inning2LinearLayoutTest.setAlpha(1);

        team1inning1LinearLayout.setAlpha((float) 0.3);
        team1inning2LinearLayout.setAlpha((float) 0.3);
        team2inning1LinearLayout.setAlpha(1);
        team2inning2LinearLayout.setAlpha((float) 0.3);

    }

    /**
     * Shows the separator and writes the right side's second innings; the row alpha is left to the
     * caller in updateTeamScoresTest.
     */
    void updateTeam2Innings2Score(Innings innings) {
        and2.setVisibility(View.VISIBLE);

        String str_runs = innings.getRuns() + "";
        String str_wickets = innings.getWickets() + "";

        if (str_runs == null || str_runs.equals("")) {
            str_runs = "0";
        }
        if (str_wickets == null || str_wickets.equals(""))
            str_wickets = "0";


        String valueToSet = str_runs + "/" + str_wickets;

        if (innings.getDeclared()) {
            valueToSet = valueToSet + "d";
        }
        team2inning2ScoreWithWickets.setText(valueToSet);
        team2inning2Overs.setText(innings.getOvers() + "(ov)");
    }

    /**
     * Shows the separator and writes the left side's second innings, with "d" appended when
     * declared; the caller sets the alpha.
     */
    void updateTeam1Innings2Score(Innings innings) {
        and1.setVisibility(View.VISIBLE);

        String str_runs = innings.getRuns() + "";
        String str_wickets = innings.getWickets() + "";

        if (str_runs == null || str_runs.equals("")) {
            str_runs = "0";
        }
        if (str_wickets == null || str_wickets.equals(""))
            str_wickets = "0";


        String valueToSet = str_runs + "/" + str_wickets;

        if (innings.getDeclared()) {
            valueToSet = valueToSet + "d";
        }
        team1inning2ScoreWithWickets.setText(valueToSet);
        team1inning2Overs.setText(innings.getOvers() + "(ov)");
    }

    /**
     * Toggles the two layouts by the same exact "Test" check as bind and writes names and flags in
     * the model's A/B order. A null team is skipped, so its views keep their earlier content.
     */
    void updateTeamsInfo(MatchModel matchModel) {


        if (!matchModel.getFormat().equals("Test")) {
            teamVersusTest.setVisibility(View.GONE);
            teamVersusOdiT20.setVisibility(View.VISIBLE);
        } else {
            teamVersusTest.setVisibility(View.VISIBLE);
            teamVersusOdiT20.setVisibility(View.GONE);
        }
        Team teamA = matchModel.getTeamA();
        if (teamA != null) {
            requestManager.load(teamA.getFlag_url()).into(flagTeam1);
            requestManager.load(teamA.getFlag_url()).into(flagTeam1Test);

            team1Name.setText(teamA.getShortName());
            team1NameTest.setText(teamA.getShortName());

        }
        Team teamB = matchModel.getTeamB();
        if (teamB != null) {
            team2Name.setText(teamB.getShortName());
            team2NameTest.setText(teamB.getShortName());

            requestManager.load(teamB.getFlag_url()).into(flagTeam2);
            requestManager.load(teamB.getFlag_url()).into(flagTeam2Test);

        }

    }

    /**
     * With more than one innings, the status shows either the result (state Over or no status,
     * with the run-rate row hidden) or the day/session prefix plus the live status. With fewer
     * innings, it shows the toss decision, for example "Day 1-Session 1: <team name> opted to
     * bat".
     */
    void updateMatchScoreNeeded() {
        if (matchModel == null)
            return;
        List<Innings> inningsLst = matchModel.getInnings();
        // The run-rate row is hidden below only for a finished match, so a reused card shows it.
        runratelayout.setVisibility(View.VISIBLE);
        // Reads the model's innings list again rather than inningsLst, so the count comes from the
        // same getter that the null check covers.
        if (inningsLst != null && matchModel.getInnings().size() > 1) {
            inning2requiredStatus.setVisibility(View.VISIBLE);
            if (matchModel.getMatch_state().equals(MatchStateEnum.Over) || matchModel.getMatchStatus() == null) {
                inning2requiredStatus.setText(Html.fromHtml(matchModel.getMatch_result()));
                // INVISIBLE rather than GONE keeps the row's space, so the card height does not
                // change when a match ends.
                runratelayout.setVisibility(View.INVISIBLE);
            }
            else {
                inning2requiredStatus.setText(Html.fromHtml(updateDayAndSession() + " " + matchModel.getMatchStatus()));
            }
        } else {
            Team tossWinningTeam = getTossWinningTeam();
            if (tossWinningTeam != null) {
                // With an empty choice, the line is hidden but its text is still set below, to the
                // field wording.
                inning2requiredStatus.setVisibility( (!matchModel.getChose_to().isEmpty()) ? View.VISIBLE : View.INVISIBLE );
                // Any choice other than "bat", in any case, produces the field wording.
                if (matchModel.getChose_to().equalsIgnoreCase("bat")) {
                    inning2requiredStatus.setText(updateDayAndSession() + " " + tossWinningTeam.getName() + " opted to bat");
                } else {
                    inning2requiredStatus.setText(updateDayAndSession() + " " + tossWinningTeam.getName() + " opted to field");
                }
            }
        }
    }

    /**
     * Returns teamA only when the toss winner id equals team_1_id; any other id, including one
     * matching neither team, returns teamB.
     */
    Team getTossWinningTeam() {
        if (matchModel.getToss_won_by_id() == matchModel.getTeam_1_id())
            return matchModel.getTeamA();
        else
            return matchModel.getTeamB(); // team_2_id
    }

    /**
     * Builds the run-rate HTML from the last innings. Non-Test matches past the first innings get
     * the required rate in front, for example "RRR: 8.2  CRR: 6.5" with grey bold labels. With no
     * innings, the text is set empty and the visibility is left unchanged.
     */
    void updateRunRate() {

        String runRate = "";

        if (matchModel.getInnings() != null && matchModel.getInnings().size() > 0) {
            matchRunRate.setVisibility(View.VISIBLE);
            runRate = "<b><font color='#858585'>   CRR: </font></b>" + matchModel.getInnings().get(matchModel.getInnings().size() - 1).getRunRate();

            if (matchModel.getInnings().size() > 1 && !matchModel.getFormat().equalsIgnoreCase("Test")) {
                runRate = "<b><font color='#858585'>RRR: </font></b>" + matchModel.getInnings().get(matchModel.getInnings().size() - 1).getRequiredRate() + "&nbsp;&nbsp;" + runRate;
            }
        }
        matchRunRate.setText(Html.fromHtml(runRate));
    }

    /**
     * The label and its spacer are shown only for a non-empty break type; otherwise both are GONE
     * and the hidden label is reset to "Live".
     */
    void updateMatchBreaks() {
        if (matchModel.getBreak_type() != null && !matchModel.getBreak_type().isEmpty()) {
            breakStr.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
            breakStr.setText(matchModel.getBreak_type());
        } else {
            breakStr.setText("Live");
            breakStr.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the status prefix: day "2" and session "3" give "Day 2-Session 3:", day only gives
     * "Day 2:", session only gives "-Session 3:", and neither gives an empty string. Its only
     * effect is the returned value.
     */
    String updateDayAndSession() {
        String strDayAndSession = "";

        if (matchModel.getDay() != null && !matchModel.getDay().isEmpty()) {
            strDayAndSession = "Day " + matchModel.getDay();
        }
        if (matchModel.getSession() != null && !matchModel.getSession().isEmpty()) {
            strDayAndSession = strDayAndSession + "-Session " + matchModel.getSession();
        }
        if (!strDayAndSession.equalsIgnoreCase("")) {
            strDayAndSession = strDayAndSession + ":";
        }
        return strDayAndSession;
    }

    /**
     * Hides the run-rate row and status line with GONE so they take no space; when fromScoreCard
     * is set, bind never calls updateMatchScoreNeeded, the one method that shows them again, so
     * they stay hidden across rebinds.
     */
    public void fromScoreCardChange(){
        runratelayout.setVisibility(View.GONE);
        inning2requiredStatus.setVisibility(View.GONE);

    }
}
