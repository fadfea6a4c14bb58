/*
 * Once BaseActivity has bound the layout, initView reads the fragType extra and builds the screen
 * with getFragment. It sets the bar title with getTitleRes and adds the fragment only on a first
 * start. The activity is registered on the EventBus only between onStart and onStop, so taps
 * posted by the hosted fragments reach it only while it is visible. Both handlers run on the main
 * thread. When the user's saved state does not allow the tap, they fall back to
 * showSubscriptionGate.
 */
package com.ralrirex.cricket.ActivityContainer.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticlesFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.MatchesPackage.View.MatchesListFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.ProfilePackage.View.ProfileFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.View.RankingsFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.View.TeamsFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.TriviaPackage.View.TriviaFragment;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Home.Fragments.VideosPackage.View.VideosFragment;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts, under a title bar, the screen that the side menu or a card asks for with the extra
 * "fragType" (a SideMenuEnum), and "TEAM_ID" for one team's matches. Match and video taps that
 * the hosted screens post on the EventBus open here with the home screen's subscription checks.
 */
public class HomeFragmentContainerActivity extends BaseActivity {

    /**
     * Intent extra keys that callers set when they open this screen; the value must be a
     * SideMenuEnum.
     */
    public static final String FRAG_TYPE = "fragType";
    /**
     * Read only for TEAM_UPCOMMING; with no value the matches screen gets -1.
     */
    public static final String TEAM_ID = "TEAM_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fragment_container;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getSerializableExtra gives null when the extra is absent, and getFragment turns that
        // into a null fragment.
        SideMenuEnum fragType = (SideMenuEnum) getIntent().getSerializableExtra(FRAG_TYPE);
        Fragment fragment = getFragment(fragType);
        // Finishing here must come before getTitleRes, because a switch on a null enum throws
        // NullPointerException.
        if (fragment == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.containerTitle)).setText(getTitleRes(fragType));
        // After a rotation the fragment manager has put the screen back already.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Nullable
    private Fragment getFragment(SideMenuEnum fragType) {
        if (fragType == null)
            return null;
        // Each case builds a new fragment; only TEAM and FOLLOWING share a class and differ by the
        // flag they pass.
        switch (fragType) {
            case ARTICLES:
                return ArticlesFragment.newInstance();
            case RANKINGS:
                return new RankingsFragment();
            case TEAM:
                return TeamsFragment.newInstance(false);
            case FOLLOWING:
                return TeamsFragment.newInstance(true);
            case TEAM_UPCOMMING:
                // The team's matches list, built from the TEAM_ID extra, or -1 when the caller
                // gave none.
                return MatchesListFragment.newInstance(getIntent().getIntExtra(TEAM_ID, -1));
            case RESULTS:
                return MatchesListFragment.newInstance();
            case TRIVIA:
                return TriviaFragment.newInstance();
            case PROFILE:
                return ProfileFragment.newInstance();
            case VIDEOS:
                return VideosFragment.newInstance();
            // Any SideMenuEnum value not listed returns null, and initView then closes the
            // activity.
            default:
                return null;
        }
    }

    /**
     * Only reached with a non-null value that getFragment accepted, so the default branch covers
     * VIDEOS, the one accepted value without its own case.
     */
    private int getTitleRes(SideMenuEnum fragType) {
        switch (fragType) {
            case ARTICLES:
                return R.string.container_title_articles;
            case RANKINGS:
                return R.string.container_title_rankings;
            case TEAM:
                return R.string.container_title_teams;
            case FOLLOWING:
                return R.string.container_title_following;
            case TEAM_UPCOMMING:
                return R.string.container_title_team_matches;
            case RESULTS:
                return R.string.container_title_results;
            case TRIVIA:
                return R.string.container_title_trivia;
            case PROFILE:
                return R.string.container_title_profile;
            default:
                return R.string.container_title_videos;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps exactly one registration.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scheduled matches open for anyone; the others need a subscription or a free trial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchModel matchObject) {
        // For example, a Scheduled match opens even for a user who is neither subscribed nor on a
        // free trial; a match in any other state needs one of the two.
        if (isSubscribed() || isFreeTrial() || matchObject.getMatch_state() == MatchStateEnum.Scheduled) {
            CommonUtils.toMatchDetailActivity(this, matchObject, false);
        } else {
            showSubscriptionGate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DatumVideoObject videoObject) {
        // Unlike matches, videos ignore the free trial: only the subscribed status opens the
        // player.
        if (isSubscribed()) {
            Intent intent = new Intent(this, CustomPlayerActivity.class);
            intent.putExtra(CricStrings.INTENT_VIDEO, videoObject);
            startActivity(intent);
        } else {
            showSubscriptionGate();
        }
    }

    private void showSubscriptionGate() {
        // A stored user status of 3 shows the low-balance notice; any other status opens the
        // subscription screen.
        if (getAppStart().getUser().getStatus() == 3)
            CommonUtils.showLowBalance(this);
        else
            goToSubscription();
    }
}
