/*
 * Binds one live match to a home-list card and keeps it current. bind() stores the match, sets the
 * stream button's dimming, fills team names, flags and per-innings scores, then the status line,
 * break header, follow icon and fixture line. PusherUpdate events from the bus re-run bind() when
 * the pushed match has the same id, so the card refreshes in place. Taps either post events on the
 * default EventBus (share, live stream) or open a follow dialog whose result is written back to
 * the follow file. Score layout depends on innings order: the first innings decides which team
 * sits in the top row, and later innings use that row's tag.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The top row ("team1") always shows the team that batted first, not necessarily team A. Its team
 * id is kept as the tag on team1Name so the third and fourth innings can be placed on the right
 * row.
 */
public class CardLiveMatchT20Home extends RecyclerView.ViewHolder {
    @BindView(R.id.team2Name)
    TextView team2Name;
    @BindView(R.id.team2ScoreWithWickets)
    TextView team2ScoreWithWickets;
    @BindView(R.id.team2Overs)
    TextView team2Overs;

    @BindView(R.id.team1Name)
    TextView team1Name;
    @BindView(R.id.team1ScoreWithWickets)
    TextView team1ScoreWithWickets;
    @BindView(R.id.team1Overs)
    TextView team1Overs;

    @BindView(R.id.team2ScoreWithWickets_inn2)
    TextView team2ScoreWithWickets_inn2;
    @BindView(R.id.team2Overs_inn2)
    TextView team2Overs_inn2;

    @BindView(R.id.team1ScoreWithWickets_inn2)
    TextView team1ScoreWithWickets_inn2;
    @BindView(R.id.team1Overs_inn2)
    TextView team1Overs_inn2;

    @BindView(R.id.inning1LinearLayout)
    LinearLayout inning1LinearLayout;
    @BindView(R.id.inning2LinearLayout)
    LinearLayout inning2LinearLayout;

    @BindView(R.id.run_rate_view)
    LinearLayout run_rate_view;

    @BindView(R.id.liveStreamView)
    RelativeLayout liveStreamView;

    @BindView(R.id.liveTextHeader)
    TextView liveTextHeader;
    @BindView(R.id.team1Falg)
    ImageView team1Falg;

    @BindView(R.id.team2Falg)
    ImageView team2Falg;

    @BindView(R.id.inning2requiredStatus)
    TextView inning2requiredStatus;

    @BindView(R.id.cardToShare)
    LinearLayout cardToShare;
    @BindView(R.id.shareLiveCard)
    ImageView shareLiveCard;

    @BindView(R.id.liveMatchFixture)
    TextView liveMatchFixture;

    @BindView(R.id.img_follow)
    ImageView img_follow;

    @BindView(R.id.tv_run_rate)
    TextView tvRunRate;
    @BindView(R.id.tv_current_run_rate)
    TextView tvCurrentRunRate;
    @BindView(R.id.tv_required_rr)
    TextView tvRequiredRunRate;

    /**
     * Glide request manager supplied by the adapter; used only to load team flag images into the
     * two flag views.
     */
    RequestManager requestManager;

    /**
     * The item view's context is cast to BaseActivity in the constructor, so this holder must be
     * inflated with an activity context of that type or construction throws ClassCastException.
     */
    BaseActivity activity;

    /**
     * Follow settings handed to FollowDialog and read back when the dialog closes; replaced on
     * each follow tap with the stored entry for this match or a fresh model.
     */
    private FollowModel followModel = new FollowModel();
    /**
     * Match-id to follow-settings map read from the follow file; reloaded on each bind and each
     * follow tap, and cleared after saving so a stale copy is never reused.
     */
    private Map<Integer, FollowModel> followMap;

    /**
     * Match currently shown; every click handler and event check reads it, so it must be set by
     * bind() before the card is interacted with.
     */
    private MatchModel liveMatchObj = null;
    private Context mContext = null;

    public CardLiveMatchT20Home(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        this.requestManager = requestManager;
        activity = (BaseActivity) mContext;

        initView();
        // Registered while the card is on screen or scrolled off its open list, so live PusherUpdate
        // events reach it on the main thread, and unregistered when the list leaves, so the bus
        // does not keep it and its screen.
        itemView.addOnAttachStateChangeListener(new EventBusWhileAttached(this));
    }

    /**
     * Order matters: the innings views need liveMatchObj set first, and the status line inside
     * updateLivecardUI needs the team views filled. Any exception is logged and swallowed, so a
     * bad model leaves the card partly updated rather than crashing the list.
     */
    public void bind(MatchModel liveMatchObj) {
        try {
            this.liveMatchObj = liveMatchObj;
            UpdateLiveMatchObj(this.liveMatchObj);
            updateLivecardUI();
            updateMatchBreaks(this.liveMatchObj);
            updateFixture(this.liveMatchObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it touches views. Every attached card receives every
     * PusherUpdate; the id comparison keeps each card to its own match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherUpdate pusherUpdate) {
        if (liveMatchObj.getId() == pusherUpdate.getMatchModel().getId()) {
            try {
                bind(pusherUpdate.getMatchModel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Resets both innings rows to fully opaque so a recycled holder does not start with the
     * dimming left by a previous match.
     */
    private void initView() {

        inning1LinearLayout.setAlpha(1);
        inning2LinearLayout.setAlpha(1);

    }

    /**
     * The stream button stays clickable when the URL is empty; it is only faded to 0.2 alpha, and
     * the click handler shows a "no stream" snackbar instead.
     */
    public void UpdateLiveMatchObj(MatchModel liveMatchObj) {
        this.liveMatchObj = liveMatchObj;
        if (this.liveMatchObj.getLive_stream_url().equalsIgnoreCase(""))
            liveStreamView.setAlpha(.2f);
        else liveStreamView.setAlpha(1.0f);

    }

    /**
     * Alternative to updateLivecardUI that also dims the idle innings row and shows run-rate
     * labels. Each innings count adds one step in order, e.g. three innings runs the one-, two-
     * and three-innings steps, so later steps can rely on the tags and scores set by earlier ones.
     */
    public void UpdateLiveMatchObjSchedule(MatchModel liveMatchObj) {
        try {
            this.liveMatchObj = liveMatchObj;

            if (this.liveMatchObj.getInnings().size() >= 1)
                updateOneInningsScedule(this.liveMatchObj.getInnings().get(0));
            if (this.liveMatchObj.getInnings().size() >= 2) {

                updateTwoInningsScedule(this.liveMatchObj.getInnings().get(0), this.liveMatchObj.getInnings().get(1));
            }
            if (this.liveMatchObj.getInnings().size() >= 3) {

                updateThreeInningsScedule(this.liveMatchObj.getInnings().get(2));
            }
            if (this.liveMatchObj.getInnings().size() >= 4) {

                updateFourInningsScedule(this.liveMatchObj.getInnings().get(3));
            }
            updatePartnerShipInning();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MatchModel getLiveMatchObj() {
        return liveMatchObj;
    }

    /**
     * updateTeamsInfo first shows team A on top and team B below; updateOneInnings then reorders
     * the rows by who batted first. Exceptions from team info are caught here, but those from the
     * innings steps reach bind()'s catch.
     */
    private void updateLivecardUI() {
        try {

        updateTeamsInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Innings 3 and 4 read team1Name's tag, which is only set by the one-innings step; because
        // any list with three or more entries also has at least one, the tag is always set before
        // they run.
        if (liveMatchObj.getInnings().size() >= 1)
            updateOneInnings(liveMatchObj.getInnings().get(0));
        if (liveMatchObj.getInnings().size() >= 2) {

            updateTwoInnings(liveMatchObj.getInnings().get(0), liveMatchObj.getInnings().get(1));
        }
        if (liveMatchObj.getInnings().size() >= 3) {

            updateThreeInningsScedule(liveMatchObj.getInnings().get(2));
        }
        if (liveMatchObj.getInnings().size() >= 4) {

            updateFourInningsScedule(liveMatchObj.getInnings().get(3));
        }
        updatePartnerShipInning();

    }

    /**
     * Puts the team that batted in inning1 in the top row by comparing its batting team id with
     * team_1_id; anything else is treated as team B.
     */
    private void updateOneInnings(Innings inning1) {

        Team battingTeam = null;
        Team notBattingTeam = null;
        //here we will check which team is batting before
        if (inning1.getBattingTeamId() == liveMatchObj.getTeam_1_id()) {
            battingTeam = liveMatchObj.getTeamA();
            notBattingTeam = liveMatchObj.getTeamB();
        } else {
            battingTeam = liveMatchObj.getTeamB();
            notBattingTeam = liveMatchObj.getTeamA();
        }

        team1Name.setText(battingTeam.getShortName());
        // A flag URL containing the placeholder path is skipped, so the flag view keeps whatever
        // image it already had.
        if (!battingTeam.getFlag_url().contains("assets/original/missing.png"))
            requestManager.load(battingTeam.getFlag_url()).into(team1Falg);
        team2Name.setText(notBattingTeam.getShortName());
        if(!notBattingTeam.getFlag_url().contains("assets/original/missing.png"))
            requestManager.load(notBattingTeam.getFlag_url()).into(team2Falg);

        // Score is shown as runs/wickets, e.g. 145 runs for 6 wickets gives "145/6", and overs as
        // e.g. "18.2(ov)".
        String score = inning1.getRuns() + "/" + inning1.getWickets();
        team1ScoreWithWickets.setText(score);
        String overs = inning1.getOvers() + "(ov)";
        team1Overs.setText(overs);

        // The second-innings score views are hidden so a card rebound from a later state does not
        // keep old values; innings 3 and 4 make them visible again.
        team1ScoreWithWickets_inn2.setVisibility(View.INVISIBLE);
        team2ScoreWithWickets_inn2.setVisibility(View.INVISIBLE);
        team1Overs_inn2.setVisibility(View.INVISIBLE);
        team2Overs_inn2.setVisibility(View.INVISIBLE);

        // Tags store the team ids so updateThreeInningsScedule and updateFourInningsScedule can
        // tell which row a later innings belongs to.
        team1Name.setTag(battingTeam.getId());
        team2Name.setTag(notBattingTeam.getId());
    }

    /**
     * Declared to throw because a team with a null flag URL fails on contains(); a null team
     * itself is shown as "N/A" instead.
     */
    void updateTeamsInfo() throws Exception {

        Team teamA = liveMatchObj.getTeamA();
        Team teamB = liveMatchObj.getTeamB();
        if (teamA != null) {
            team1Name.setText(teamA.getShortName());
            if (!teamA.getFlag_url().contains("assets/original/missing.png"))
                requestManager.load(teamA.getFlag_url()).into(team1Falg);
        } else {
            team1Name.setText("N/A");
        }
        if (teamB != null) {
            team2Name.setText(teamB.getShortName());
            if (!teamB.getFlag_url().contains("assets/original/missing.png"))
                requestManager.load(teamB.getFlag_url()).into(team2Falg);
        } else {
            team2Name.setText("N/A");
        }

    }

    /**
     * Only writes scores: the first innings goes to the top row and the second to the bottom row,
     * matching the batting order fixed by updateOneInnings.
     */
    private void updateTwoInnings(Innings inning1, Innings inning2) {

        //here we will set score of first inning
        String score = inning1.getRuns() + "/" + inning1.getWickets();
        team1ScoreWithWickets.setText(score);
        String overs = inning1.getOvers() + "(ov)";
        team1Overs.setText(overs);
        //here we will set score of second inning
        score = inning2.getRuns() + "/" + inning2.getWickets();
        team2ScoreWithWickets.setText(score);
        overs = inning2.getOvers() + "(ov)";
        team2Overs.setText(overs);
    }

    /**
     * Unlike updateOneInnings, this writes team_1_id and team_2_id into the match's Team objects,
     * so the ids used as row tags come from the match record rather than from each Team.
     */
    private void updateOneInningsScedule(Innings inning1) {

        Team battingTeam = null;
        Team notBattingTeam = null;
        //here we will check which team is batting before
        if (inning1.getBattingTeamId() == liveMatchObj.getTeam_1_id()) {
            battingTeam = liveMatchObj.getTeamA();
            notBattingTeam = liveMatchObj.getTeamB();
            battingTeam.setId(liveMatchObj.getTeam_1_id());
            notBattingTeam.setId(liveMatchObj.getTeam_2_id());
        } else {
            battingTeam = liveMatchObj.getTeamB();
            notBattingTeam = liveMatchObj.getTeamA();
            battingTeam.setId(liveMatchObj.getTeam_2_id());
            notBattingTeam.setId(liveMatchObj.getTeam_1_id());
        }

        team1Name.setText(battingTeam.getShortName());
        team2Name.setText(notBattingTeam.getShortName());

        if (!battingTeam.getFlag_url().contains("assets/original/missing.png"))
            requestManager.load(battingTeam.getFlag_url()).into(team1Falg);
        if (!notBattingTeam.getFlag_url().contains("assets/original/missing.png"))
            requestManager.load(notBattingTeam.getFlag_url()).into(team2Falg);

        String score = inning1.getRuns() + "/" + inning1.getWickets();
        team1ScoreWithWickets.setText(score);
        String overs = inning1.getOvers() + "(ov)";
        team1Overs.setText(overs);

        team1Name.setTag(battingTeam.getId());
        team2Name.setTag(notBattingTeam.getId());
        // Highlights the first-innings row and fades the second to 0.3 while only the first
        // innings exists; only the "RR" line is shown.
        inning1LinearLayout.setAlpha(1);
        inning2LinearLayout.setAlpha(.3f);
        tvRunRate.setText("RR: " + inning1.getRunRate());
        tvRunRate.setVisibility(View.VISIBLE);
        tvCurrentRunRate.setVisibility(View.GONE);
        tvRequiredRunRate.setVisibility(View.GONE);

    }

    /**
     * Dims the first innings and highlights the chase. The first-innings row shows inning1's
     * run rate under the "RR" label, and the line for inning2's required rate is kept hidden.
     */
    private void updateTwoInningsScedule(Innings inning1, Innings inning2) {

        //here we will set score of first inning
        String score = inning1.getRuns() + "/" + inning1.getWickets();
        team1ScoreWithWickets.setText(score);
        String overs = inning1.getOvers() + "(ov)";
        team1Overs.setText(overs);
        //here we will set score of second inning
        score = inning2.getRuns() + "/" + inning2.getWickets();
        team2ScoreWithWickets.setText(score);
        overs = inning2.getOvers() + "(ov)";
        team2Overs.setText(overs);

        team1ScoreWithWickets_inn2.setVisibility(View.INVISIBLE);
        team2ScoreWithWickets_inn2.setVisibility(View.INVISIBLE);
        team1Overs_inn2.setVisibility(View.INVISIBLE);
        team2Overs_inn2.setVisibility(View.INVISIBLE);

        inning1LinearLayout.setAlpha(.3f);
        inning2LinearLayout.setAlpha(1f);
        tvRunRate.setText("RR: " + inning1.getRunRate());
        tvCurrentRunRate.setText("CRR: " + inning2.getRunRate());
        tvRequiredRunRate.setText("Required Run Rate: " + inning2.getRequiredRate());
        tvRunRate.setVisibility(View.VISIBLE);
        tvCurrentRunRate.setVisibility(View.VISIBLE);
        tvRequiredRunRate.setVisibility(View.GONE);

    }

    /**
     * The unboxed tag is compared by value with the batting team id; a match puts the third
     * innings in the top row's second score slot, otherwise in the bottom row's. The team that
     * batted in this innings gets full-strength first score and row, the other is faded.
     */
    private void updateThreeInningsScedule(Innings inning3) {

        if ((Integer) team1Name.getTag() == inning3.getBattingTeamId()) {
            team1ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
            team1Overs_inn2.setVisibility(View.VISIBLE);
            team2ScoreWithWickets.setAlpha(.4f);
            team1ScoreWithWickets.setAlpha(1);
            //second innings score of the first listed team
            String score = inning3.getRuns() + "/" + inning3.getWickets();
            team1ScoreWithWickets_inn2.setText(score);
            String overs = inning3.getOvers() + "(ov)";
            team1Overs_inn2.setText(overs);
            inning1LinearLayout.setAlpha(1);
            inning2LinearLayout.setAlpha(.3f);

        } else {
            team2ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
            team2Overs_inn2.setVisibility(View.VISIBLE);
            team1ScoreWithWickets.setAlpha(.4f);
            team2ScoreWithWickets.setAlpha(1);
            //second innings score of the second listed team
            String score = inning3.getRuns() + "/" + inning3.getWickets();
            team2ScoreWithWickets_inn2.setText(score);
            String overs = inning3.getOvers() + "(ov)";
            team2Overs_inn2.setText(overs);

            inning1LinearLayout.setAlpha(.3f);
            inning2LinearLayout.setAlpha(1);

        }
    }

    /**
     * By the fourth innings both teams have batted twice, so all four second-innings views are
     * made visible before the batting team's slot is filled.
     */
    private void updateFourInningsScedule(Innings inning4) {
        team2ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
        team2Overs_inn2.setVisibility(View.VISIBLE);
        team1ScoreWithWickets_inn2.setVisibility(View.VISIBLE);
        team1Overs_inn2.setVisibility(View.VISIBLE);


        // Same row choice as the third innings: top row when the tag equals the batting team id,
        // otherwise bottom; the other row's first score is faded to 0.4.
        if ((Integer) team1Name.getTag() == inning4.getBattingTeamId()) {
            String score = inning4.getRuns() + "/" + inning4.getWickets();
            team1ScoreWithWickets_inn2.setText(score);
            String overs = inning4.getOvers() + "(ov)";
            team1Overs_inn2.setText(overs);

            inning1LinearLayout.setAlpha(1);
            inning2LinearLayout.setAlpha(.3f);

            team2ScoreWithWickets.setAlpha(.4f);
            team1ScoreWithWickets.setAlpha(1);

        } else {
            String score = inning4.getRuns() + "/" + inning4.getWickets();
            team2ScoreWithWickets_inn2.setText(score);
            String overs = inning4.getOvers() + "(ov)";
            team2Overs_inn2.setText(overs);

            inning1LinearLayout.setAlpha(.3f);
            inning2LinearLayout.setAlpha(1);

            team1ScoreWithWickets.setAlpha(.4f);
            team2ScoreWithWickets.setAlpha(1);

        }

    }

    /**
     * Only forwards to updateMatchScoreNeeded; both the live and schedule paths call it as their
     * last step.
     */
    private void updatePartnerShipInning() {
        updateMatchScoreNeeded();
    }


    /**
     * Converts cricket overs notation to balls, where the digit after the point counts balls in
     * the over. For 12.3 overs: 12.3*10 gives 123, 123%10 gives 3 balls, 123/10 gives 12 overs,
     * result 3 + 12*6 = 75.
     */
    private int exactBallCount(double overs) {
        int ball_after = (int) (overs * 10);
        int ov = ball_after % 10;
        int over = ball_after / 10;
        if (over < 1) {
            over = 0;
        }
        return ov + (over * 6);
    }


    /**
     * With more than one innings the line shows HTML text: the match result when the state is Over
     * or no status is set, else the status. With zero or one innings it shows the toss choice and
     * is hidden when chose_to is empty.
     */
    void updateMatchScoreNeeded() {

        if (liveMatchObj.getInnings().size() > 1) {


            inning2requiredStatus.setVisibility(View.VISIBLE);

            if (liveMatchObj.getMatch_state().equals(MatchStateEnum.Over) || liveMatchObj.getMatchStatus() == null) {
                inning2requiredStatus.setText(Html.fromHtml(liveMatchObj.getMatch_result()));

            } else {
                inning2requiredStatus.setText(Html.fromHtml(liveMatchObj.getMatchStatus()));
            }
        }
        else {

            Team battingTeam = getTossWinningTeam();
            inning2requiredStatus.setVisibility(liveMatchObj.getChose_to().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            // Any chose_to value other than "bat" (ignoring case) is shown as "opted to field".
            if (liveMatchObj.getChose_to().equalsIgnoreCase("bat")) {
                inning2requiredStatus.setText(battingTeam.getShortName() + " opted to bat");
            } else {
                inning2requiredStatus.setText(battingTeam.getShortName() + " opted to field");
            }
        }

    }

    /**
     * Any toss winner id that is not team_1_id is treated as team B.
     */
    Team getTossWinningTeam() {
        if (liveMatchObj.getToss_won_by_id() == liveMatchObj.getTeam_1_id())
            return liveMatchObj.getTeamA();
        else
            return liveMatchObj.getTeamB();
    }


    /**
     * Shows the break type (for example an interval name) when present, else "Live". The follow
     * icon is set from the follow file on every bind so it matches choices saved from other cards
     * or screens.
     */
    void updateMatchBreaks(MatchModel matchObj) {
        if (liveTextHeader != null) {

            if (matchObj.getBreak_type() != null && !matchObj.getBreak_type().isEmpty()) {
                liveTextHeader.setText(matchObj.getBreak_type());
            } else {
                liveTextHeader.setText("Live");
            }

            followMap = FollowFileWriter.getMatchMapFromFile(mContext);

            if (followMap != null && followMap.containsKey(matchObj.getId())) {
                img_follow.setImageResource(R.drawable.follow_onstete);
            } else {
                img_follow.setImageResource(R.drawable.follow_offstete);
            }

        }
    }

    private void updateFixture(MatchModel matchObj) {


        // Only the date part before the first space of match_start is reformatted for display.
        String date = Conts.changeDateFormat(matchObj.getMatch_start().split(" ")[0]);

        // The fixture reads as bold title, venue, then bold date; if any piece is missing the line
        // is cleared rather than showing a partial fixture.
        if (matchObj != null && matchObj.getTitle() != null && matchObj.getVenue() != null && matchObj.getVenue().getTitle() != null && date != null) {

            String fixture = "<b>" + matchObj.getTitle() + "</b> - " + matchObj.getVenue().getTitle() + " <b>" + date + "</b>";

            liveMatchFixture.setText(Html.fromHtml(fixture));
        } else {
            liveMatchFixture.setText("");
        }

    }

    /**
     * Optional because the share view may be missing from the layout. The card's root view is
     * posted with the match in its tag, so a subscriber for LinearLayout events can capture and
     * share it.
     */
    @Optional
    @OnClick(R.id.shareLiveCard)
    public void shareCard() {
        cardToShare.setTag(liveMatchObj);
        EventBus.getDefault().post(cardToShare);
    }

    /**
     * Without a connection, only a snackbar is shown. Following is allowed for users with status 1
     * and a phone number, or with a free trial; status 3 shows the low-balance prompt and every
     * other case opens the subscription screen.
     */
    @OnClick(R.id.img_follow)
    void onFollowClicked() {
        if(!CheckNetworkConnection.isConnectionAvailable(activity))
        {
            Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(activity.findViewById(android.R.id.content), activity, CricStrings.NO_INTERNET);
            if (snackbar != null) {
                snackbar.show();
            }
            return;
        }
        AppStartModel appStartModel = activity.getAppStart();

        if ((appStartModel.getUser().getStatus() == 1 && !appStartModel.getUser().getPhone().isEmpty()) || appStartModel.getUser().getFreeTrial() == 1) {

            // The map is reloaded from the file so edits made from another card since this one was
            // bound are kept when saving.
            followMap = FollowFileWriter.getMatchMapFromFile(activity);

            if (followMap != null && followMap.containsKey(liveMatchObj.getId())) {
                followModel = followMap.get(liveMatchObj.getId());
            } else {
                followModel = new FollowModel();
            }

            // The dialog opens only when both teams are present; otherwise the tap does nothing.
            if (liveMatchObj != null && liveMatchObj.getTeamA() != null && liveMatchObj.getTeamB() != null) {

                FollowDialog followDialog = new FollowDialog(activity, followModel, liveMatchObj);
                followDialog.show();

                // Runs after the dialog closes, reading followModel as it stands then. If all four
                // alert flags are 0 the match's entry is dropped, otherwise it is stored, so the
                // file never holds an entry with no alerts.
                followDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.e("Follow", followModel.toString() + "");

                        if (followMap == null) {
                            followMap = new HashMap<>();
                        }

                        if (followModel.isInningAlert() == 0 && followModel.isMatchEnd() == 0 && followModel.isMatchStart() == 0 && followModel.isMatchHighlights() == 0) {

                            for (Map.Entry<Integer, FollowModel> e : followMap.entrySet()) {
                                if (e.getKey().intValue() == liveMatchObj.getId()) {
                                    // Removal goes through the entry set and the loop breaks at
                                    // once, since continuing to iterate after a removal would
                                    // throw ConcurrentModificationException.
                                    followMap.entrySet().remove(e);
                                    break;
                                } else {
                                    continue;
                                }
                            }

                        } else {
                            followMap.put(liveMatchObj.getId(), followModel);
                        }

                        if (followMap != null && followMap.containsKey(liveMatchObj.getId())) {
                            img_follow.setImageResource(R.drawable.follow_onstete);
                        } else {
                            img_follow.setImageResource(R.drawable.follow_offstete);
                        }

                        // The whole map is written back and followModel is posted on the bus, so
                        // other listeners can react to the new follow settings.
                        FollowFileWriter.saveMatchMapToFile(activity, followMap);

                        EventBus.getDefault().post(followModel);

                        // Cleared so the next read always comes from the file.
                        followMap = null;
                    }
                });

            }

        } else if (activity.getAppStart().getUser().getStatus() == 3) {
            CommonUtils.showLowBalance(activity);
        } else if (appStartModel.getUser().getPhone().isEmpty()) {
            activity.goToSubscription();
        } else {
            activity.goToSubscription();
        }


    }

    /**
     * Two checks in order: no connection shows the no-internet snackbar; an empty stream URL shows
     * the no-stream snackbar anchored to the content view's first child. Only otherwise is the
     * stream opened. Exceptions are logged and swallowed.
     */
    @OnClick(R.id.liveStreamView)
    public void onLiveStreamButtonClick() {
        try {
            if (!CheckNetworkConnection.isConnectionAvailable(activity)) {
                Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(
                        activity.findViewById(android.R.id.content), activity,
                        CricStrings.NO_INTERNET);
                if (snackbar != null) {
                    snackbar.show();
                }
                return;
            }

            if (liveMatchObj.getLive_stream_url().equalsIgnoreCase("")) {
                Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(
                        ((ViewGroup)activity.findViewById(android.R.id.content))
                                .getChildAt(0), activity,
                        CricStrings.NO_STREAM);
                if (snackbar != null) {
                    snackbar.show();
                }
            } else {
                toLiveStreamActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening the stream is left to a bus subscriber for GoToLiveStream; nothing is posted when no
     * match is bound.
     */
    void toLiveStreamActivity() {
        if (liveMatchObj != null)
            EventBus.getDefault().post(new GoToLiveStream(liveMatchObj));
    }
}
