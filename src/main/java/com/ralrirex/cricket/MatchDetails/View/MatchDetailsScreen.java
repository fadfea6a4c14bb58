/*
 * Runs the match-details screen, which shows a match's pages in a ViewPager with custom bottom
 * tabs and a two-line title. initView picks where the match comes from: a serialized model in the
 * intent, a numeric id to fetch through the presenter, or the last path part of a deep link.
 * setupData stores the model, sets the title and asks the presenter for the page fragments.
 * setPagerAdapter then builds the pager and tabs and reads the stored matchModel, so setupData
 * must run before it. While the screen is started, EventBus events open the live-stream, article
 * or news screens.
 */
package com.ralrirex.cricket.MatchDetails.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.LiveStream.LiveStreamActivity;
import com.ralrirex.cricket.MatchDetails.Adapter.MatchResultPagerAdapter;
import com.ralrirex.cricket.MatchDetails.MatchDetailsContractor;
import com.ralrirex.cricket.MatchDetails.Presenter.MatchDetailsPresenter;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.EventBusModel.GoToLiveStream;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchDetailsScreen extends BaseActivity implements TabLayout.OnTabSelectedListener, MatchDetailsContractor.MatchDetailViewContract, ViewPager.OnPageChangeListener {

    /**
     * The three tab arrays line up by index, with five entries each, so a pager with more than
     * five pages would index past their end.
     */
    private int[] navIconsActive = {R.drawable.ico_ball_on, R.drawable.ico_scorecard_on, R.drawable.summary_selected, R.drawable.ico_video_on,  R.drawable.ico_player_on};
    private int[] navIconsDisable = {R.drawable.ico_ball_off, R.drawable.ico_scorecard_off, R.drawable.summary_unselect, R.drawable.ico_video_off, R.drawable.ico_player_off};
    private String[] navTitles = {"Ball by Ball", "Scorecard", "Summary", "Videos", "Playing XI"};
    private MatchDetailsContractor.MatchDetailPresenterContract presenter;
    private MatchModel matchModel;
    /**
     * Set only from the TO_VIDEOS extra; when true, setPagerAdapter opens the Videos page instead
     * of Summary.
     */
    private boolean toVideos = false;

    @BindView(R.id.homeViewPager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ic_board)
    ImageView headerLogo;

    @BindView(R.id.screen_title_text)
    TextView title;

    @BindView(R.id.screen_subtitle_text)
    TextView subTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_details_screen;
    }

    @Override
    public void initView() {
        super.initView();
        initiScreen();
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * The order of checks matters: a full model avoids any network call, an id alone triggers a
     * fetch, and only when neither extra is present is the intent's data URI used.
     */
    private void initiScreen() {
        presenter = new MatchDetailsPresenter(this);
        if (getExtra()) { // from previous activities its we have full object
            setupData(matchModel);
        } else if (fromAnonymounsOpening()) {
            int id = getIntent().getExtras().getInt("MATCH_ID");
            presenter.fetchDataFromServer(((CricketApp) getApplication()).providePerRetrofit(), id, this);
        }
        else { // from Deep link
            fromDeepLink();
        }
    }

    private void fromDeepLink()
    {
        Uri link = getIntent().getData();

        if(link != null) {
            // The query and fragment, such as a shared link's tracking tags, are not part of the id.
            String url = link.buildUpon().clearQuery().fragment(null).build().toString();

            String[] separated = url.split("/");
            if (separated.length >= 5) {
                String id = separated[4];

                // Integer.parseInt throws NumberFormatException if that part is not purely digits.
                presenter.fetchDataFromServer(((CricketApp) getApplication()).providePerRetrofit(), Integer.parseInt(id), this);
            }
        }

    }

    @Override
    public void setupData(MatchModel matchObj) {
        this.matchModel = matchObj;
        presenter.getFragmentsList(matchObj);
        setTitleText(getVsTitle(matchObj), matchObj.getTitle());
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void hideLoading() {
        hideLoader();
    }

    @Override
    public void setPagerAdapter(List<Fragment> fragmentsList) {
        viewPager.setAdapter(new MatchResultPagerAdapter(getSupportFragmentManager(), fragmentsList));
        sliding_tabs.setupWithViewPager(viewPager);
        setUpBottomTabDesign(fragmentsList.size());
        // A limit equal to the page count keeps every fragment alive rather than recreating pages
        // as the user swipes away and back.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.addOnPageChangeListener(this);
        // Scheduled matches stay on the first page. Other matches open on index 2 (Summary), or on
        // index 3 (Videos) when toVideos is set.
        if(!matchModel.getMatch_state().equals(MatchStateEnum.Scheduled)) {
            if (toVideos) {
                // The switch to Videos is delayed by one second on the main thread instead of
                // happening right away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(3);
                    }
                }, 1000);
            } else {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is not used; the title is rebuilt from matchModel the same way for every
        // page.
        changeTitle(position);
    }

    @OnClick(R.id.back_btn)
    void onBackPress() {
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns true only when MATCH_MODEL is present, and stores it in matchModel along with the
     * optional TO_VIDEOS flag. Any exception while reading, such as a failed cast, returns false,
     * so initiScreen falls through to the id and deep-link paths.
     */
    private boolean getExtra() {
        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("MATCH_MODEL")) {
                matchModel = (MatchModel) getIntent().getSerializableExtra("MATCH_MODEL");

                if(getIntent().hasExtra("TO_VIDEOS")){
                    toVideos = getIntent().getBooleanExtra("TO_VIDEOS", false );

                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * True when the intent carries MATCH_ID. Any exception while checking counts as false.
     */
    private boolean fromAnonymounsOpening() {
        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("MATCH_ID")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void changeTitle(int position) {
        setTitleText(getVsTitle(matchModel), matchModel.getTitle());
    }


    /**
     * Swaps the header logo for the title pair: the first line shows the vs text, the second shows
     * the match title.
     */
    private void setTitleText(String vsTitle, String matchTitle) {
        headerLogo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
        title.setText(vsTitle);
        subTitle.setText(matchTitle);
    }


    /**
     * Gives every tab a custom view with an icon and a label, then strips the margins and padding
     * of the tab views.
     */
    private void setUpBottomTabDesign(int tabsCount) {
        for (int i = 0; i < tabsCount; i++) {
            View viewTab = LayoutInflater.from(this).inflate(R.layout.tab_view_bottom, null);
            TextView title = viewTab.findViewById(R.id.tabText);
            ImageView imageView = viewTab.findViewById(R.id.tabImage);

            // With a single page, the only tab uses index 2, so it shows the Summary label and
            // icon instead of Ball by Ball.
            title.setText(navTitles[tabsCount == 1 ? 2 : i]);
            // The first tab is drawn as selected here because the listener is added only after
            // this loop, so it does not style the tab that starts selected.
            if (i == 0) {
                title.setTextColor(getResources().getColor(R.color.tabSelectColor));
                imageView.setImageResource(navIconsActive[tabsCount == 1 ? 2 : i]);
            } else {
                imageView.setImageResource(navIconsDisable[tabsCount == 1 ? 2 : i]);
            }
            sliding_tabs.getTabAt(i).setCustomView(viewTab);
        }

        // Added after every tab has its custom view, because onTabSelected and onTabUnselected
        // call getCustomView and use it without a null check.
        sliding_tabs.addOnTabSelectedListener(this);

        for(int i=0; i < sliding_tabs.getTabCount(); i++) {
            // Child 0 of the TabLayout is the strip that holds one view per tab, so getChildAt(i)
            // reaches the view for tab i.
            View tab = ((ViewGroup) sliding_tabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            tab.setPadding(0,0,0,0);
            tab.requestLayout();
        }
    }

    /**
     * Does the opposite of setTitleText: it shows the logo and hides both text lines.
     */
    private void hideTitleText() {
        headerLogo.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        View view = tab.getCustomView();
        TextView title = view.findViewById(R.id.tabText);
        ImageView imageView = view.findViewById(R.id.tabImage);
        title.setTextColor(getResources().getColor(R.color.tabSelectColor));
        // Picks the icon by tab position alone, unlike setUpBottomTabDesign, which maps a lone tab
        // to index 2.
        imageView.setImageResource(navIconsActive[pos]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView title = view.findViewById(R.id.tabText);
        ImageView imageView = view.findViewById(R.id.tabImage);
        title.setTextColor(getResources().getColor(R.color.tabDeSelect));
        imageView.setImageResource(navIconsDisable[tab.getPosition()]);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToLiveStream event) {
        Intent intent = new Intent(this, LiveStreamActivity.class);
        intent.putExtra(CricStrings.LIVE_MATCH_FOR_STREAM, event.getMatchModel());
        intent.putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticlesData articleInfo) {
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra(CricStrings.INTENT_ARTICLE_ID, String.valueOf(articleInfo.getId()));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Datum news) {
        Intent intentGotoNewsScreen = new Intent(this, NewsFlipperActivity.class);
        intentGotoNewsScreen.putExtra(CricStrings.INTENT_NEWS_OBJECT, news);
        startActivity(intentGotoNewsScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the three event handlers run
        // only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the toolbar and tabs when isFullScreen is true and shows them again when it is false,
     * so a page can take up the whole window.
     */
    public void inFullScreen(boolean isFullScreen) {
        toolbar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        sliding_tabs.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * matchModel stays null until setupData stores a model, so calling this earlier throws
     * NullPointerException.
     */
    public MatchStateEnum getCurrentMatchState() {
        return matchModel.getMatch_state();
    }

    /**
     * Gives "AAA vs BBB" only when both teams and both short names are present and non-empty.
     * Otherwise it falls back to the match title, which may itself be null.
     */
    private String getVsTitle(MatchModel matchObj) {
        String title = matchObj.getTitle();
        if (matchObj.getTeamA() != null && matchObj.getTeamA().getShortName() != null && !matchObj.getTeamA().getShortName().isEmpty() &&
                matchObj.getTeamB() != null && matchObj.getTeamB().getShortName() != null && !matchObj.getTeamB().getShortName().isEmpty()) {
            return matchObj.getTeamA().getShortName() + " vs " + matchObj.getTeamB().getShortName();
        }
        return title;
    }
}
