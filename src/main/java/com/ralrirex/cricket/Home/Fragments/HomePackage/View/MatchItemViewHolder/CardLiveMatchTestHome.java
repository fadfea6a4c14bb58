/*
 * Draws and refreshes one home-list card for a live Test-style match: team names and flags, up to
 * four innings scores with the innings in play highlighted, a toss or status line, a break header,
 * a follow icon and a fixture line. bindData is the main entry; it stores the MatchModel in
 * liveMatchObj, which every later step and every click handler reads. Live PusherUpdate events
 * arrive on the main thread through EventBus, and the one whose match id equals the card's reruns
 * bindData. Clicks either post to EventBus (the shared card view, or a GoToLiveStream request) or
 * open a follow dialog whose result is written back to a per-match follow file. followModel and
 * followMap are shared between the follow click, its dismiss listener and the break header update.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.RequestManager;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.EventBusModel.GoToLiveStream;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.PusherUpdate;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.EventBusWhileAttached;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Utils.follow_file.FollowFileWriter;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;
import com.ralrirex.cricket.follow_dialog.FollowDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RecyclerView holder bound once per inflated card and then rebound for each match it shows;
 * liveMatchObj always holds the most recently bound match.
 */
public class CardLiveMatchTestHome extends RecyclerView.ViewHolder {

    @BindView(R.id.inning1LinearLayout)
    LinearLayout inning1LinearLayout;

    @BindView(R.id.inning2LinearLayout)
    LinearLayout inning2LinearLayout;

    @BindView(R.id.team1Name)
    TextView team1Name;

    @OnClick(R.id.shareLiveCard)
    @Optional
    public void shareCard() {
        cardToShare.setTag(liveMatchObj);
        EventBus.getDefault().post(cardToShare);
    }

    @BindView(R.id.team1Falg)
    ImageView team1Falg;

    @BindView(R.id.team1inning1LinearLayout)
    LinearLayout team1inning1LinearLayout;

    @BindView(R.id.team1inning1ScoreWithWickets)
    TextView team1inning1ScoreWithWickets;

    @BindView(R.id.team1inning1Overs)
    TextView team1inning1Overs;

    @BindView(R.id.team1and)
    TextView team1and;

    @BindView(R.id.team1inning2LinearLayout)
    LinearLayout team1inning2LinearLayout;

    @BindView(R.id.team1inning2ScoreWithWickets)
    TextView team1inning2ScoreWithWickets;

    @BindView(R.id.team1inning2Overs)
    TextView team1inning2Overs;

    @BindView(R.id.team2Name)
    TextView team2Name;

    @BindView(R.id.team2Falg)
    ImageView team2Falg;

    @BindView(R.id.team2inning1LinearLayout)
    LinearLayout team2inning1LinearLayout;

    @BindView(R.id.team2inning1ScoreWithWickets)
    TextView team2inning1ScoreWithWickets;

    @BindView(R.id.team2inning1Overs)
    TextView team2inning1Overs;

    @BindView(R.id.team2and)
    TextView team2and;

    @BindView(R.id.team2inning2LinearLayout)
    LinearLayout team2inning2LinearLayout;

    @BindView(R.id.team2inning2ScoreWithWickets)
    TextView team2inning2ScoreWithWickets;

    @BindView(R.id.team2inning2Overs)
    TextView team2inning2Overs;

    @BindView(R.id.tv_current_run_rate)
    TextView matchCRR;

    @BindView(R.id.tv_run_rate)
    TextView matchRRR;

    @BindView(R.id.liveTextHeader)
    TextView liveTextHeader;

    @BindView(R.id.img_follow)
    ImageView img_follow;
    @BindView(R.id.cardToShare)
    LinearLayout cardToShare;

    @BindView(R.id.preview_layout)
    LinearLayout previewLayout;

    @BindView(R.id.inning2requiredStatus)
    TextView inning2requiredStatus;

    @BindView(R.id.shareLiveCard)
    ImageView shareLiveCard;

    @BindView(R.id.liveMatchFixture)
    TextView liveMatchFixture;

    @BindView(R.id.liveStreamView)
    RelativeLayout liveStreamView;
    /**
     * Both context fields come from the item view, so the card must be inflated with a
     * BaseActivity context or the cast in the constructor throws ClassCastException.
     */
    private Context mContext = null;
    BaseActivity activity;
    RequestManager requestManager;

    public View liveMatchCardView = null;
    /**
     * Stays null until bindData or one of the UpdateLiveMatchObj methods runs; the event, follow
     * and stream handlers all read it.
     */
    private MatchModel liveMatchObj = null;

    public CardLiveMatchTestHome(View itemView, RequestManager requestManager) {

        super(itemView);
        // Binding must come before initView, which writes to the bound layouts.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        activity = (BaseActivity) mContext;
        liveMatchCardView = itemView;
        this.requestManager = requestManager;
        initView();

        // Registered while the card is on screen or scrolled off its open list, so live PusherUpdate
        // events reach it on the main thread, and unregistered when the list leaves, so the bus
        // does not keep it and its screen.
        itemView.addOnAttachStateChangeListener(new EventBusWhileAttached(this));

    }

    /**
     * Every registered card receives every PusherUpdate, so the id check keeps each card redrawing
     * only its own match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherUpdate pusherUpdate) {
        if (liveMatchObj.getId() == pusherUpdate.getMatchModel().getId()) {
            bindData(pusherUpdate.getMatchModel());
        }

    }

    /**
     * Order matters: the model is stored first because each later step reads liveMatchObj rather
     * than its argument, apart from the break header and fixture, which take the model directly.
     */
    public void bindData(MatchModel matchModel) {
        UpdateLiveMatchObj(matchModel);
        updateLivecardUI();
        updateMatchBreaks(matchModel);
        updateFixture(matchModel);
    }

    /**
     * Starts all four innings blocks at full opacity; updateTeamScoresTest later dims all but the
     * innings in play.
     */
    private void initView() {
        team1inning1LinearLayout.setAlpha(1.0f);
        team1inning2LinearLayout.setAlpha(1.0f);
        team2inning1LinearLayout.setAlpha(1.0f);
        team2inning2LinearLayout.setAlpha(1.0f);


    }

    /**
     * An empty stream URL dims the stream button to 0.2 but leaves it clickable, and
     * onLiveStreamButtonClick then shows the no-stream snackbar. The URL must not be null.
     */
    public void UpdateLiveMatchObj(MatchModel liveMatchObj) {
        this.liveMatchObj = liveMatchObj;

        if (this.liveMatchObj.getLive_stream_url().equalsIgnoreCase("")) {
            liveStreamView.setAlpha(0.2f);
        } else {
            liveStreamView.setAlpha(1f);
        }
    }

    /**
     * A lighter rebind that skips team info, break header, fixture and stream button; it only
     * redraws scores and the status and run-rate line, and only when at least one innings exists.
     */
    public void UpdateLiveMatchObjSchedule(MatchModel liveMatchObj) {
        this.liveMatchObj = liveMatchObj;

        if (this.liveMatchObj.getInnings() != null && this.liveMatchObj.getInnings().size() > 0) {
            updateTeamScoresTest(liveMatchObj);
            updatePartnerShipInning();
        }


    }

    public MatchModel getLiveMatchObj() {
        return liveMatchObj;
    }

    /**
     * Names and flags are first set from teamA and teamB, then overwritten by updateTeamScoresTest
     * so that the side that batted first sits in the left column. The status line is drawn even
     * with no innings, which shows the toss result.
     */
    private void updateLivecardUI() {
        updateTeamsInfo();
        if (liveMatchObj != null && liveMatchObj.getInnings() != null && liveMatchObj.getInnings().size() > 0) {
            updateTeamScoresTest(liveMatchObj);
        }
        updatePartnerShipInning();
    }

    /**
     * Short names win over full names when present. Any exception, such as a null team or flag
     * URL, is logged and the rest of the method is skipped, so earlier text may stay.
     */
    void updateTeamsInfo() {

        try {
            Team teamA = liveMatchObj.getTeamA();
            Team teamB = liveMatchObj.getTeamB();
            if (teamA.getShortName() != null) {
                team1Name.setText(teamA.getShortName());
            } else {
                team1Name.setText(teamA.getName());
            }

            if (teamB.getShortName() != null) {
                team2Name.setText(teamB.getShortName());
            } else {
                team2Name.setText(teamB.getName());
            }
            // Flag URLs containing this path are not loaded, so the ImageView keeps whatever image
            // it had before.
            if (!teamA.getFlag_url().contains("assets/original/missing.png")) {
                requestManager.load(teamA.getFlag_url()).into(team1Falg);
            }
            if (!teamB.getFlag_url().contains("assets/original/missing.png")) {
                requestManager.load(teamB.getFlag_url()).into(team2Falg);

            }

        } catch (Exception ex) {
            Log.e("Exception", "updateTeamsInfo", ex);
        }
    }

    private int exactBallCount(double overs) {

        int inputOvers = (int) (overs * 10);
        int i_Extraballs = inputOvers % 10; // .3 = 3 ball
        int i_currOvers = inputOvers / 10;

        if (i_currOvers < 1) i_currOvers = 0;
        int ballsCount = i_currOvers * 6; // coz 6 balls in a over

        ballsCount = ballsCount + i_Extraballs;


        return ballsCount;

    }

    /**
     * Status text first, then run rate; both read liveMatchObj.
     */
    private void updatePartnerShipInning() {

        updateMatchScoreNeeded();
        updateRunRate();
    }


    /**
     * The run rate always comes from the last innings in the list. With 2 or more innings and a
     * format other than "Test" (case-insensitive), RRR is put in front, e.g. required 7.5 and
     * current 6.2 give "RRR: 7.5&nbsp;&nbsp;CRR: 6.2", which Html.fromHtml turns into two spaces.
     * With no innings the text is empty.
     */
    void updateRunRate() {

        String runRate = "";
        if (liveMatchObj.getInnings() != null && liveMatchObj.getInnings().size() > 0) {
            matchCRR.setVisibility(View.VISIBLE);

            int i_lastInnings = liveMatchObj.getInnings().size() - 1;

            Innings lastInnings = liveMatchObj.getInnings().get(i_lastInnings);

            runRate = "CRR: " + lastInnings.getRunRate();
            //if inning size greater than 1, that means we neeed to show RRR too



            if (liveMatchObj.getInnings().size() > 1 && !liveMatchObj.getFormat().equalsIgnoreCase("Test")) {


                runRate = " RRR: " + lastInnings.getRequiredRate() + "&nbsp;&nbsp;" + runRate;
            }


        }
        matchCRR.setText(Html.fromHtml(runRate));
        matchCRR.setVisibility(View.INVISIBLE);
    }

    /**
     * With 2 or more innings the line shows getMatchStatus, or getMatch_result when that is null,
     * until the state is Over, after which it always shows getMatch_result. With fewer innings it
     * shows the toss decision instead.
     */
    void updateMatchScoreNeeded() {
        if (liveMatchObj.getInnings().size() > 1) {
            inning2requiredStatus.setVisibility(View.VISIBLE);
            if (!liveMatchObj.getMatch_state().equals(MatchStateEnum.Over)) {
                if (liveMatchObj.getMatchStatus() != null)
                    inning2requiredStatus.setText(liveMatchObj.getMatchStatus());
                else
                    inning2requiredStatus.setText(liveMatchObj.getMatch_result());
            } else {
                inning2requiredStatus.setText(liveMatchObj.getMatch_result());
            }


        } else {
            // A toss id that is not team 1's id picks team B.
            Team tossWinningTeam = getTossWinningTeam();
            // INVISIBLE rather than GONE, so the row keeps its space when no toss choice has been
            // recorded.
            inning2requiredStatus.setVisibility(liveMatchObj.getChose_to().isEmpty() ? View.INVISIBLE : View.VISIBLE);

            String teamName = tossWinningTeam.getShortName();
            if (teamName == null) {
                teamName = tossWinningTeam.getName();
            }
            // Only "bat" (any case) gives "opted to bat"; every other value, empty included, reads
            // "opted to field".
            if (liveMatchObj.getChose_to().equalsIgnoreCase("bat"))
                inning2requiredStatus.setText(Html.fromHtml(teamName + " opted to bat"));
            else
                inning2requiredStatus.setText(Html.fromHtml(teamName + " opted to field"));
        }
    }

    /**
     * The left column holds the team that batted in the first innings and the right column its
     * fielding side, both found by id; the loop then fills one score slot per innings in order. If
     * the first batting id matches neither team id, the method returns before any score is drawn.
     * Any exception is printed and the loop stops.
     */
    void updateTeamScoresTest(MatchModel liveMatchModel) {
        try {
            List<Innings> innings = liveMatchModel.getInnings();
            Team t1 = getTeamById(innings.get(0).getBattingTeamId(), liveMatchModel);
            if (t1 == null) return;

            if (t1.getShortName() != null) {
                team1Name.setText(t1.getShortName());
            } else {
                team1Name.setText(t1.getName());
            }

            Team t2 = getTeamById(liveMatchModel.getInnings().get(0).getFieldingTeamId(), liveMatchModel);
            if (t2 != null) {
                if (t2.getShortName() != null) {
                    team2Name.setText(t2.getShortName());
                } else {
                    team2Name.setText(t2.getName());
                }
            }

            if (!t1.getFlag_url().contains("assets/original/missing.png")) {
                requestManager.load(t1.getFlag_url()).into(team1Falg);
            }
            if (t2 != null && !t2.getFlag_url().contains("assets/original/missing.png")) {
                requestManager.load(t2.getFlag_url()).into(team2Falg);

            }

            // set when the same team batted the second and third innings (follow-on)
            boolean sameTeam = false;
            for (int index = 0; index < liveMatchModel.getInnings().size(); index++) {
                Innings currentInning = liveMatchModel.getInnings().get(index);
                // Each case sets all block alphas, so after the loop only the block of the last
                // innings handled is at full opacity. Innings past the fourth are ignored.
                switch (index) {
                    case 0:
                        updateTeam1Innings1Score(currentInning);
                        break;
                    case 1:
                        updateTeam2Innings1Score(currentInning);
                        break;
                    // The third innings goes to the right column when the same team batted second
                    // and third, e.g. A bats, B bats, B bats again gives B's second score under B.
                    // Otherwise it goes to the left team's second slot.
                    case 2:

                        if (currentInning.getBattingTeamId() ==
                                liveMatchModel.getInnings().get(index - 1).getBattingTeamId()) {
                            updateTeam2Innings2Score(currentInning);

                            inning1LinearLayout.setAlpha(1.0f);
                            inning2LinearLayout.setAlpha(1.0f);
                            team1inning1LinearLayout.setAlpha(0.3f);
                            team1inning2LinearLayout.setAlpha(0.3f);
                            team2inning1LinearLayout.setAlpha(0.3f);
                            team2inning2LinearLayout.setAlpha(1.0f);

                            sameTeam = true;
                            break;
                        } else {

                            inning1LinearLayout.setAlpha(1.0f);
                            inning2LinearLayout.setAlpha(1.0f);
                            team1inning1LinearLayout.setAlpha(0.3f);
                            team1inning2LinearLayout.setAlpha(1.0f);
                            team2inning1LinearLayout.setAlpha(0.3f);
                            team2inning2LinearLayout.setAlpha(0.3f);

                            sameTeam = false;

                            updateTeam1Innings2Score(currentInning);
                        }
                        break;
                    // The fourth innings fills whichever second slot is still free: the left
                    // team's after a follow-on, the right team's otherwise.
                    case 3:
                        if (sameTeam) {
                            updateTeam1Innings2Score(currentInning);
                            inning1LinearLayout.setAlpha(1.0f);
                            inning2LinearLayout.setAlpha(1.0f);
                            team1inning1LinearLayout.setAlpha(0.3f);
                            team1inning2LinearLayout.setAlpha(1.0f);
                            team2inning1LinearLayout.setAlpha(0.3f);
                            team2inning2LinearLayout.setAlpha(0.3f);
                        } else {
                            updateTeam2Innings2Score(currentInning);
                            inning1LinearLayout.setAlpha(1.0f);
                            inning2LinearLayout.setAlpha(1.0f);
                            team1inning1LinearLayout.setAlpha(0.3f);
                            team1inning2LinearLayout.setAlpha(0.3f);
                            team2inning1LinearLayout.setAlpha(0.3f);
                            team2inning2LinearLayout.setAlpha(1.0f);
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds "runs/wickets" with a "d" suffix when declared, e.g. 350 runs for 7 wickets declared
     * gives "350/7d", and overs with "(ov)". The "and" separator is hidden because the team has no
     * second innings yet. Only this block and the first-innings row stay bright.
     */
    void updateTeam1Innings1Score(Innings currentInning) {

        team1and.setVisibility(View.INVISIBLE);
        String runs = "" + currentInning.getRuns();
        String wickets = "" + currentInning.getWickets();
        if (runs == null || runs.equals("")) runs = "0";
        if ((wickets == null || runs.equals(""))) wickets = "0";
        String score = runs + "/" + wickets;
        if (currentInning.getDeclared())
            score += "d";

        team1inning1ScoreWithWickets.setText(score);
        team1inning1Overs.setText(currentInning.getOvers() + "(ov)");

        inning1LinearLayout.setAlpha(1.0f);
        inning2LinearLayout.setAlpha(0.3f);
        team1inning1LinearLayout.setAlpha(1.0f);
        team1inning2LinearLayout.setAlpha(0.3f);
        team2inning1LinearLayout.setAlpha(0.3f);
        team2inning2LinearLayout.setAlpha(0.3f);

    }

    /**
     * Same score format as the first innings. Both rows become bright, with only the right team's
     * first-innings block highlighted.
     */
    void updateTeam2Innings1Score(Innings currentInning) {

        team2and.setVisibility(View.INVISIBLE);
        String runs = "" + currentInning.getRuns();
        String wickets = "" + currentInning.getWickets();
        if (runs == null || runs.equals("")) runs = "0";
        if ((wickets == null || wickets.equals(""))) wickets = "0";
        String score = runs + "/" + wickets;
        if (currentInning.getDeclared())
            score += "d";
        team2inning1ScoreWithWickets.setText(score);
        team2inning1Overs.setText(currentInning.getOvers() + "(ov)");

        inning1LinearLayout.setAlpha(1.0f);
        inning2LinearLayout.setAlpha(1.0f);
        team1inning1LinearLayout.setAlpha(0.3f);
        team1inning2LinearLayout.setAlpha(0.3f);
        team2inning1LinearLayout.setAlpha(1.0f);
        team2inning2LinearLayout.setAlpha(0.3f);

    }

    /**
     * Shows the "and" separator before this team's second score. It sets no alphas;
     * updateTeamScoresTest sets them around the call.
     */
    void updateTeam1Innings2Score(Innings currentInning) {
        team1and.setVisibility(View.VISIBLE);
        String score = "";
        String runs = "" + currentInning.getRuns();
        String wickets = "" + currentInning.getWickets();

        if (runs == null || runs.equals("")) runs = "0";
        if ((wickets == null || wickets.equals(""))) wickets = "0";

        score = runs + "/" + wickets;
        if (currentInning.getDeclared())
            score += "d";
        team1inning2ScoreWithWickets.setText(score);
        team1inning2Overs.setText(currentInning.getOvers() + "(ov)");


    }

    /**
     * Mirror of updateTeam1Innings2Score for the right column; alphas are again left to the
     * caller.
     */
    void updateTeam2Innings2Score(Innings currentInning) {
        team2and.setVisibility(View.VISIBLE);
        String score = "";
        String runs = "" + currentInning.getRuns();
        String wickets = "" + currentInning.getWickets();
        if (runs == null || runs.equals("")) runs = "0";
        if ((wickets == null || wickets.equals(""))) wickets = "0";

        score = runs + "/" + wickets;
        if (currentInning.getDeclared())
            score += "d";
        team2inning2ScoreWithWickets.setText(score);
        team2inning2Overs.setText(currentInning.getOvers() + "(ov)");


    }

    /**
     * Maps an innings team id to teamA or teamB by comparing it with team_1_id and then team_2_id;
     * null when neither matches.
     */
    Team getTeamById(int id, MatchModel match) {
        if (match.getTeam_1_id() == id) {
            return match.getTeamA();
        } else if (match.getTeam_2_id() == id) {
            return match.getTeamB();
        }
        return null;
    }

    Team getTossWinningTeam() {

        if (liveMatchObj.getToss_won_by_id() == liveMatchObj.getTeam_1_id())
            return liveMatchObj.getTeamA();
        else
            return liveMatchObj.getTeamB();
    }

    /**
     * Both fields are shared by onFollowClicked and its dismiss listener. followMap is also
     * overwritten by updateMatchBreaks and set back to null after each save, so every click
     * rereads the file.
     */
    private FollowModel followModel = new FollowModel();
    private Map<Integer, FollowModel> followMap;

    /**
     * Runs in order: network check, subscription check, load of the stored follow settings, then
     * the dialog. Leaving at any gate changes nothing on disk.
     */
    @OnClick(R.id.img_follow)
    void onFollowClicked() {


        if (!CheckNetworkConnection.isConnectionAvailable(activity)) {
            Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(activity.findViewById(android.R.id.content), activity, CricStrings.NO_INTERNET);
            if (snackbar != null)
                snackbar.show();
            return;
        }


        final AppStartModel appStartModel = activity.getAppStart();

        // Following is allowed for users with status 1 and a non-empty phone, or with free trial
        // 1. Others get the low-balance prompt when their status is 3, and the subscription screen
        // otherwise.
        if (!((appStartModel.getUser().getStatus() == 1 && !appStartModel.getUser().getPhone().isEmpty()) || appStartModel.getUser().getFreeTrial() == 1)) {
            if(activity.getAppStart().getUser().getStatus()==3){
                CommonUtils.showLowBalance(activity);
            }else {
                if(!appStartModel.getUser().getPhone().isEmpty()){
                    activity.goToSubscription();
                }else {
                    activity.goToSubscription();
                }
            }

            return;

        }


        // The stored map is keyed by match id; an existing entry is reused so the dialog opens
        // with the user's current choices.
        followMap = FollowFileWriter.getMatchMapFromFile(activity);

        if (followMap != null && followMap.containsKey(liveMatchObj.getId()))
            followModel = followMap.get(liveMatchObj.getId());
        else
            followModel = new FollowModel();

        if (liveMatchObj == null) return;
        // Both teams must be present before the dialog is built.
        if (liveMatchObj.getTeamA() == null || liveMatchObj.getTeamB() == null)
            return;

        // The listener reads the same followModel instance that is handed to the dialog, so only
        // changes made to that object are saved.
        FollowDialog followDialog = new FollowDialog(activity, followModel, liveMatchObj);
        followDialog.show();
        followDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("Follow", followModel.toString());


                if (followMap == null)
                    followMap = new HashMap<>();

                // When all four alert flags are 0, the match's entry is removed and the loop stops
                // at the first key that matches. Otherwise the model is stored, replacing any
                // earlier entry for the match.
                if (followModel.isInningAlert() == 0 && followModel.isMatchEnd() == 0 && followModel.isMatchStart() == 0 && followModel.isMatchHighlights() == 0) {
                    {
                        Iterator mapElement = followMap.entrySet().iterator();
                        while (mapElement.hasNext()) {
                            Map.Entry pair = (Map.Entry) mapElement.next();
                            if ((int) pair.getKey() == liveMatchObj.getId()) {
                                mapElement.remove();
                                break;
                            }

                        }
                    }
                } else
                    followMap.put(liveMatchObj.getId(), followModel);

                // The icon follows the map: on when this match has an entry after the edit.
                if (followMap != null && followMap.containsKey(liveMatchObj.getId()))
                    img_follow.setImageResource(R.drawable.follow_onstete);
                else
                    img_follow.setImageResource(R.drawable.follow_offstete);

                // The whole map is written back after each dialog close, even when nothing
                // changed, and the model is then posted so other subscribers can react.
                FollowFileWriter.saveMatchMapToFile(activity, followMap);

                EventBus.getDefault().post(followModel);

                followMap = null;

            }
        });

    }


    /**
     * The header shows the break type when one is set and "Live" otherwise. The follow icon is
     * reread from the follow file on every bind, including each live update. Nothing here runs
     * when the layout has no header view.
     */
    void updateMatchBreaks(MatchModel match) {
        if (liveTextHeader != null) {
            if (match.getBreak_type() != null && !match.getBreak_type().isEmpty())
                liveTextHeader.setText(match.getBreak_type());
            else
                liveTextHeader.setText("Live");

            followMap = FollowFileWriter.getMatchMapFromFile(mContext);

            if (followMap != null && followMap.containsKey(match.getId()))
                img_follow.setImageResource(R.drawable.follow_onstete);
            else
                img_follow.setImageResource(R.drawable.follow_offstete);


        }
    }

    /**
     * Only the text before the first space of match_start is passed to the date formatter. The
     * fixture line is set only when title, venue title and formatted date are all non-null;
     * otherwise its previous text remains.
     */
    private void updateFixture(MatchModel matchModel) {

        String matchDate = Conts.changeDateFormat(matchModel.getMatch_start().split(" ")[0]);

        if (matchModel != null && matchModel.getTitle() != null && matchModel.getVenue() != null && matchModel.getVenue().getTitle() != null && matchDate != null)
            liveMatchFixture.setText(Html.fromHtml("<b>" + matchModel.getTitle() + "</b> - " + matchModel.getVenue().getTitle() + " <b>" + matchDate + "</b>"));
    }

    /**
     * Checks the network first, then the stream URL; an empty URL shows the no-stream snackbar,
     * and any other URL posts a stream request. Exceptions are printed and the click does nothing
     * more.
     */
    @OnClick(R.id.liveStreamView)
    public void onLiveStreamButtonClick() {
        try {


            if (!CheckNetworkConnection.isConnectionAvailable(activity)) {
                Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(activity.findViewById(android.R.id.content), activity, CricStrings.NO_INTERNET);
                if (snackbar != null)
                    snackbar.show();
                return;
            }
            if (liveMatchObj.getLive_stream_url().equalsIgnoreCase("")) {

                Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(activity.findViewById(android.R.id.content), activity, CricStrings.NO_STREAM);
                if (snackbar != null)
                    snackbar.show();

            } else {
                toLiveStreamActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the current match wrapped in GoToLiveStream for an EventBus subscriber to act on; a
     * null match posts nothing.
     */
    void toLiveStreamActivity() {
        if (liveMatchObj != null) {

            EventBus.getDefault().post(new GoToLiveStream(liveMatchObj));
        }

    }

}
