/*
 * Hosts the app's main screen: a five-tab bottom bar over a ViewPager, a side navigation drawer,
 * and an action bar whose logo and title follow the selected tab. initView wires the views and
 * hands paging setup to a HomePresenterClass, which calls back through the HomeViewContract
 * methods here (adapter, tabs, icons, side-menu state, activity launches). Taps on the tabs and in
 * the drawer go to the presenter as SideMenuEnum values. Content taps elsewhere arrive as EventBus
 * events and are gated by subscription status before a detail, player or share activity opens. A
 * notification's extras, a share-permission result and the force-update check also route here.
 */
package com.ralrirex.cricket.Home.Activity.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.ChromeCast.ChromeCastManager;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.Home.Activity.Adapters.HomeViewPagerAdapter;
import com.ralrirex.cricket.Home.Activity.HomeContractor;
import com.ralrirex.cricket.Home.Activity.Presenter.HomePresenterClass;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesHomeActivity;
import com.ralrirex.cricket.LiveStream.LiveStreamActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.AppStart.User;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.EventBusModel.GoToGenericStream;
import com.ralrirex.cricket.Model.EventBusModel.GoToLiveStream;
import com.ralrirex.cricket.Model.EventBusModel.PlayTrivia;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.CustomAlertView;
import com.ralrirex.cricket.Utils.ForceUpdateChecker;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, HomeContractor.HomeViewContract,
        NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, ForceUpdateChecker.OnUpdateNeededListener {

    @BindString(R.string.app_name)
    String appName;

    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;

    @BindView(R.id.homeViewPager)
    ViewPager homePager;

    private String[] navTitles;

    /**
     * Position of the last tab to lose selection, or -1 if none has. onTabUnselected sets it
     * before onTabSelected runs for the new tab, so the Series and More tabs can use it to jump
     * back to the page the user was on.
     */
    int previousSelectedTab = -1;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    /**
     * Found by lookup in the drawer header in initView, not bound by annotation, because the
     * header is inflated by the NavigationView.
     */
    ImageView sideMenuLogo;

    @BindString(R.string.stringHome)
    String stringHome;

    @BindString(R.string.stringSeries)
    String stringSeries;

    @BindString(R.string.stringVideos)
    String stringVideos;

    @BindString(R.string.stringNews)
    String stringNews;

    @BindString(R.string.stringMore)
    String stringMore;

    /**
     * Indexed by tab position in the order home, series, videos, news, more; it must stay parallel
     * to navIconsDisable and navTitles.
     */
    private int[] navIconsActive = {R.drawable.ico_home_on,
            R.drawable.ico_series_on,
            R.drawable.ico_video_on,
            R.drawable.ico_news_on,
            R.drawable.ico_more_on};

    private int[] navIconsDisable = {R.drawable.ico_home_off,
            R.drawable.ico_series_off,
            R.drawable.ico_video_off,
            R.drawable.ico_news_off,
            R.drawable.ico_more_off};

    @BindView(R.id.menuIcon)
    ImageView menuIcon;

    @BindView(R.id.actionBarLogo)
    ImageView actionBarLogo;

    @BindView(R.id.actionBarCenterLogo)
    ImageView actionBarCenterLogo;

    @BindView(R.id.homeTitle)
    TextView homeTitle;

    @BindView(R.id.cast_home_btn)
    MediaRouteButton mediaRouteButton;

    /**
     * Holds the card being shared while a storage-permission request is pending, so
     * onRequestPermissionsResult can replay the share; it is cleared once the share finishes or
     * fails.
     */
    LinearLayout cardToShare;

    RetrofitApi subscriotionApi;
    HomeContractor.HomePresenterContract mPresenter;
    AppStartModel appStartModel;
    /**
     * Drawer-header label that shows the subscriber's phone number; in the IN_PAK build, tapping
     * it starts the subscribe flow.
     */
    TextView subNumberTitle;

    ChromeCastManager chromeCastManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        super.initView();
        // The subscription Retrofit instance and the app-start model are fetched first because the
        // presenter constructor below takes both.
        subscriotionApi = ((CricketApp) getApplication()).provideSubscriptionRetrofit();
        appStartModel = getAppStart();

        // If cast button setup throws, the stack trace is printed and the screen carries on
        // without a working cast button.
        try {
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // navTitles is filled before the presenter is built and set up, because createTabIcons
        // reads it by tab index.
        navTitles = new String[]{stringHome, stringSeries, stringVideos, stringNews,
                stringMore};
        mPresenter = new HomePresenterClass(this, this, getSupportFragmentManager(), homePager, appStartModel, subscriotionApi);
        mPresenter.setUp();

        subNumberTitle = (TextView) navigationView.getHeaderView(0).findViewById(R.id.subNumber);
        sideMenuLogo = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.sideMenuLogo);

        drawerLayout.addDrawerListener(this);

        // The profile entry shows only when getOreedo matches the current telco; any exception
        // while looking up the menu is printed and ignored.
        try {
            if (navigationView != null && navigationView.getMenu() != null) {
                if (!getOreedo()) {
                    navigationView.getMenu().findItem(R.id.nav_profile).setVisible(false);
                } else {
                    navigationView.getMenu().findItem(R.id.nav_profile).setVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the action bar in its home state (position 0) with the centred logo.
        updateHeader(0, "");
        FirebaseAnalytics.getInstance(this);
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        // The two literals differ, so the first test is false; the swap to the alternate logo
        // depends only on the build not being IN_PAK and the telco not being TelcoEnum.zain.
        // Passing all nulls to setCompoundDrawables also removes the label's drawables.
        if ("cricketZain".equals("cricketTelenorZong")
                || !BuildConfig.IN_PAK && !CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain)) {
            sideMenuLogo.setImageResource(R.drawable.logo_side_cricwick);
            subNumberTitle.setCompoundDrawables(null, null, null, null);
        }
        // Increments the launch counter before any dialogs, so every pass through initView counts
        // toward the rate-us prompt.
        rateUsDailog();
        if (BuildConfig.IN_PAK) {

            //showing free trial msg on app start
            showWelcomeMessage();
            subNumberTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isConnectionAvailable()) {
                        mPresenter.sideMenuClick(SideMenuEnum.SUBSCRIBE);
                    } else {
                        showNoConnectionSnackBar();
                    }
                }
            });
        } else {
            subNumberTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        ((CricketApp) getApplication()).sendAnalytics("", "", getClass().getSimpleName(), false);

        //onNotificationReceive
        if (getIntent().hasExtra("type")
                && getIntent().hasExtra("link")) {
            onNotificationReceive(getIntent().getStringExtra("type"),
                    getIntent().getStringExtra("link"));
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void setHomePagerAdapter(HomeViewPagerAdapter adapter) {
        homePager.setAdapter(adapter);
    }

    @Override
    public void setUpBottomTabs(ViewPager viewPager, int tabCustomLayout, int totalTabs) {

        slidingTabs.addTab(slidingTabs.newTab().setIcon(R.drawable.share_icon));
        slidingTabs.addTab(slidingTabs.newTab().setIcon(R.drawable.share_icon));
        slidingTabs.addTab(slidingTabs.newTab().setIcon(R.drawable.share_icon));
        slidingTabs.addTab(slidingTabs.newTab().setIcon(R.drawable.share_icon));
        slidingTabs.addTab(slidingTabs.newTab().setIcon(R.drawable.share_icon));

        for (int i = 0; i < totalTabs; i++) {
            slidingTabs.getTabAt(i).setCustomView(tabCustomLayout);
        }
        homePager.setOffscreenPageLimit(totalTabs);
    }

    @Override
    public void createTabIcons(int totalTabs) {

        // Tab 0 starts in the selected colour and active icon because the listener is attached
        // only after this loop. The initial selection therefore never passes through
        // onTabSelected.
        for (int i = 0; i < totalTabs; i++) {
            View view = slidingTabs.getTabAt(i).getCustomView();
            TextView title = view.findViewById(R.id.tabText);
            ImageView icon = view.findViewById(R.id.tabImage);
            title.setText(navTitles[i]);

            if (i == 0) {
                title.setTextColor(getResources().getColor(R.color.tabSelectColor));
                icon.setImageResource(navIconsActive[i]);
            } else {
                icon.setImageResource(navIconsDisable[i]);
            }
            slidingTabs.getTabAt(i).setCustomView(view);
        }

        slidingTabs.addOnTabSelectedListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        // The TabLayout's first child is the strip that holds one view per tab; removing each tab
        // view's margins and padding lets the custom layouts fill the whole bar.
        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            //noinspection ConstantConditions
            View tab = ((ViewGroup) slidingTabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            tab.setPadding(0, 0, 0, 0);
            tab.requestLayout();
        }
    }

    /**
     * this method will update side menu icon state
     *
     * @param position
     */
    @Override
    public void updateSideMenuIconState(int position) {
        // position indexes the drawer menu's items in order, so it must be within the menu's item
        // count.
        navigationView.getMenu().getItem(position).setChecked(true);
    }

    /**
     * this method will update bottom navigation when clicked from side menu (except series)
     *
     * @param position
     */
    @Override
    public void selectBottomTab(int position) {
        // Series (position 1) is shown as its own activity rather than a pager page, so it is
        // launched instead of selecting a tab.
        if (position != 1) {
            slidingTabs.getTabAt(position).select();
        } else {
            startActivity(new Intent(this, SeriesHomeActivity.class));
        }
    }

    @Override
    public void collapseSideMenu() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Series and More do not keep the selection. For example, with tab 2 showing, tapping
        // Series runs onTabUnselected(2), setting previousSelectedTab to 2. This branch then asks
        // the presenter for the series screen and reselects tab 2, which restyles tab 2 as active
        // and the Series tab as inactive.
        if (position == 1) {
            //series tab
            mPresenter.sideMenuClick(SideMenuEnum.SERIES);
            if (previousSelectedTab != -1)
                slidingTabs.getTabAt(previousSelectedTab).select();
        } else if (position == 4) {
            //more selected
            if (previousSelectedTab != -1)
                slidingTabs.getTabAt(previousSelectedTab).select();
            // More keeps the previous tab selected and opens the drawer instead of a page.
            onMenuButtonClick();
        } else {
            // Only tabs 0, 2 and 3 reach here; the tab is restyled, the presenter is told, and the
            // pager and title bar move to the same position.
            View view = tab.getCustomView();
            TextView title = view.findViewById(R.id.tabText);
            ImageView icon = view.findViewById(R.id.tabImage);
            title.setTextColor(getResources().getColor(R.color.tabSelectColor));
            icon.setImageResource(navIconsActive[tab.getPosition()]);

            mPresenter.onTabSelection(tab);
            homePager.setCurrentItem(position);
            updateTitleBar(position, title.getText().toString());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Recorded here because TabLayout reports the old tab's unselect before the new tab's
        // select, so onTabSelected sees the tab the user came from.
        previousSelectedTab = tab.getPosition();

        View view = tab.getCustomView();
        TextView title = view.findViewById(R.id.tabText);
        ImageView icon = view.findViewById(R.id.tabImage);
        title.setTextColor(getResources().getColor(R.color.tabDeSelect));
        icon.setImageResource(navIconsDisable[tab.getPosition()]);
        mPresenter.onTabUnSelection(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Thin wrapper kept so tab selection and initView share the same header logic in updateHeader.
     */
    private void updateTitleBar(int pos, String title) {
        updateHeader(pos, title);
    }

    /**
     * this method is updating header according to selected position
     *
     * @param pos
     * @param title
     */
    private void updateHeader(int pos, String title) {
        // Home shows only the centred logo, with the title hidden. Every other position shows the
        // small left logo beside the tab title, with the centred logo hidden. INVISIBLE rather
        // than GONE keeps the action bar layout from shifting.
        if (pos == 0) {
            //home
            homeTitle.setText("");
            if ("cricketZain".equals("cricketTelenorZong")
                    || !BuildConfig.IN_PAK && !CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain)) {
                actionBarCenterLogo.setImageResource(R.drawable.logo_side_cricwick);
            }
            actionBarCenterLogo.setVisibility(View.VISIBLE);
            homeTitle.setVisibility(View.INVISIBLE);
            actionBarLogo.setVisibility(View.INVISIBLE);
        } else {
            homeTitle.setText(title);
            homeTitle.setBackgroundResource(0);
            if ("cricketZain".equals("cricketTelenorZong")
                    || !BuildConfig.IN_PAK && !CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain)) {
                actionBarLogo.setImageResource(R.drawable.logo_side_cricwick);
            }
            actionBarLogo.setVisibility(View.VISIBLE);
            homeTitle.setVisibility(View.VISIBLE);
            actionBarCenterLogo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // The drawer header and subscribe entry are refreshed each time the drawer opens, so they
        // reflect any status change since the last opening.
        updateSubUnsubImageMenu();
        // Statuses 1, 2 and 3 show the phone number with two trailing spaces, and status 0 hides
        // the label. Any other status leaves the label visible but empty. In the IN_PAK build an
        // unsubscribed user never sees it.
        if (isSubscribed() || !BuildConfig.IN_PAK) {
            int status = getAppStart().getUser().getStatus();
            String number = getAppStart().getUser().getPhone();
            if (status == 1 || status == 2 || status == 3) {
                //this user is premium
                subNumberTitle.setText(number + "  ");
            } else {
                subNumberTitle.setText("");
            }
            if (status == 0) {
                subNumberTitle.setVisibility(View.INVISIBLE);
            } else {
                subNumberTitle.setVisibility(View.VISIBLE);
            }

        } else {
            subNumberTitle.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The subscription menu entry toggles between Unsubscribe and Subscribe according to
     * isSubscribed; onNavigationItemSelected applies the same test, so the label always matches
     * the action taken.
     */
    void updateSubUnsubImageMenu() {
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_subscription);
        if (isSubscribed()) {
            // user is subscribed
            item.setTitle("Unsubscribe");
            item.setIcon(R.drawable.unsubscribe_side);
        } else {
            // user is not subscribed
            item.setTitle("Subscribe");
            item.setIcon(R.drawable.subscribe_side);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Without a connection, no drawer action runs and only the snackbar shows.
        if (!isConnectionAvailable()) {
            showNoConnectionSnackBar();
            return false;
        }
        // Only home, series, videos and news are marked checked here. The method returns false, so
        // NavigationView does not mark the tapped item itself, and every other entry leaves the
        // checked state unchanged.
        switch (item.getItemId()) {
            case R.id.nav_home:
                mPresenter.sideMenuClick(SideMenuEnum.HOME);
                item.setChecked(true);
                break;
            case R.id.nav_series:
                mPresenter.sideMenuClick(SideMenuEnum.SERIES);
                item.setChecked(true);
                break;
            case R.id.nav_videos:
                mPresenter.sideMenuClick(SideMenuEnum.VIDEOS);
                item.setChecked(true);
                break;
            case R.id.nav_news:
                mPresenter.sideMenuClick(SideMenuEnum.NEWS);
                item.setChecked(true);
                break;
            case R.id.nav_following:
                // Following needs a subscription. A user with status 3 gets the low-balance prompt
                // instead, and anyone else is sent to subscribe.
                if (isSubscribed()) {
                    mPresenter.sideMenuClick(SideMenuEnum.FOLLOWING);
                } else if (getAppStart().getUser().getStatus() == 3) {
                    CommonUtils.showLowBalance(this);
                } else {
                    mPresenter.sideMenuClick(SideMenuEnum.SUBSCRIBE);
                }
                break;
            case R.id.nav_profile:
                mPresenter.sideMenuClick(SideMenuEnum.PROFILE);
                break;
            case R.id.nav_results:
                mPresenter.sideMenuClick(SideMenuEnum.RESULTS);
                break;
            case R.id.nav_rankings:
                mPresenter.sideMenuClick(SideMenuEnum.RANKINGS);
                break;
            case R.id.nav_articles:
                mPresenter.sideMenuClick(SideMenuEnum.ARTICLES);
                break;
            case R.id.nav_teams:
                mPresenter.sideMenuClick(SideMenuEnum.TEAM);
                break;
            case R.id.nav_subscription:
                if (isSubscribed()) {
                    mPresenter.sideMenuClick(SideMenuEnum.UNSUBSCRIBE);
                } else {
                    mPresenter.sideMenuClick(SideMenuEnum.SUBSCRIBE);
                }
                break;
        }
        return false;
    }

    /**
     * Also called from onTabSelected for the More tab, so More and the menu icon open the same
     * drawer.
     */
    @OnClick(R.id.menuIcon)
    public void onMenuButtonClick() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the onMessageEvent handlers
        // receive posted events only while this screen is visible. EventBus picks the handler by
        // the posted object's type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DatumVideoObject videoObject) {
        // The same gate repeats across the paid-content handlers: subscribers get the content,
        // status 3 gets the low-balance prompt, and everyone else goes to subscription.
        if (isSubscribed()) {
            Intent intent = new Intent(HomeActivity.this, CustomPlayerActivity.class);
            intent.putExtra(CricStrings.INTENT_VIDEO, videoObject);
            startActivity(intent);
        } else {
            if (getAppStart().getUser().getStatus() == 3) {
                CommonUtils.showLowBalance(this);
            } else {
                goToSubscription();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchModel matchObject) {
        // Matches open for subscribers and free-trial users, and for anyone if the match is still
        // Scheduled; the gate applies only to matches that are live or finished.
        if (isSubscribed() || isFreeTrial() || matchObject.getMatch_state().equals(MatchStateEnum.Scheduled)) {
            CommonUtils.toMatchDetailActivity(this, matchObject, false);
        } else {
            if (getAppStart().getUser().getStatus() == 3) {
                CommonUtils.showLowBalance(this);
            } else {
                goToSubscription();
            }
        }
    }

    /**
     * Articles and news open without any subscription check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticlesData articleObject) {
        Intent intent = new Intent(HomeActivity.this, ArticleDetailActivity.class);
        intent.putExtra(CricStrings.INTENT_ARTICLE_ID, String.valueOf(articleObject.getId()));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Datum newsObject) {
        Intent intent = new Intent(HomeActivity.this, NewsFlipperActivity.class);
        intent.putExtra(CricStrings.INTENT_NEWS_OBJECT, newsObject);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToLiveStream goToLiveStream) {
        if (isSubscribed()) {
            Intent intent = new Intent(this, LiveStreamActivity.class);
            // The match model is passed to the stream screen together with a purchased flag set to
            // true, since only subscribers reach this branch.
            intent.putExtra(CricStrings.LIVE_MATCH_FOR_STREAM, goToLiveStream.getMatchModel());
            intent.putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true);
            startActivity(intent);
        } else {
            if (getAppStart().getUser().getStatus() == 3) {
                CommonUtils.showLowBalance(this);
            } else {
                goToSubscription();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToGenericStream goToGenericStream) {
        // The try block wraps the whole chain of calls down to the stream URL, so an exception
        // anywhere in that lookup is printed and nothing opens.
        try {
            if (isSubscribed()) {
                Intent intent = new Intent(this, LiveStreamActivity.class);
                intent.putExtra(CricStrings.GENERIC_STREAM_URL, goToGenericStream.getGenericStreamObject().getData().getUrl());
                intent.putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true);
                startActivity(intent);
            } else {
                if (getAppStart().getUser().getStatus() == 3) {
                    CommonUtils.showLowBalance(this);
                } else {
                    goToSubscription();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayTrivia playTrivia) {
        //Triva
        if (isSubscribed()) {
            // Trivia is reached through the presenter's side-menu routing rather than by starting
            // an activity here.
            mPresenter.sideMenuClick(SideMenuEnum.TRIVIA);
        } else {
            if (getAppStart().getUser().getStatus() == 3) {
                CommonUtils.showLowBalance(this);
            } else {
                goToSubscription();
            }
        }
    }

    /**
     * Any LinearLayout posted on the bus is treated as a match card to share, with its MatchModel
     * expected in the view tag. The card is stored first so a pending permission request can
     * replay this call. Request code 112 ties this to onRequestPermissionsResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinearLayout cardLayouut) {
        if (cardLayouut == null) return;
        cardToShare = cardLayouut;
        MatchModel matchModel = (MatchModel) cardLayouut.getTag();

        if (Conts.isStoragePermissionGranted(this, 112)) {

            try {
                // The card is rendered into an RGB_565 bitmap of its current size; a card not yet
                // laid out has zero width and makes createBitmap throw, which the catch absorbs.
                // The background is drawn first, or plain white if there is none, so the image has
                // no transparent areas.
                Bitmap bitmap = Bitmap.createBitmap(cardLayouut.getWidth(), cardLayouut.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                Drawable bgDrawable = cardLayouut.getBackground();
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                cardLayouut.draw(canvas);
                // insertImage writes the bitmap into the shared image store and returns a content
                // URI string, which is attached to the share intent as the stream.
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        bitmap,
                        "Match",
                        null
                );
                Uri imageUri = Uri.parse(path);
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no match tag, only the telco share URL is sent. Otherwise the match id and
                // title are appended, with spaces turned into hyphens; for example, id 42 and
                // title "Final Match" give base + "/live/42/Final-Match".
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,

                        (matchModel == null) ? CommonUtils.getShareUrlFromTelco() :
                                String.format(CommonUtils.getShareUrlFromTelco() + "/live/%s/%s", matchModel.getId(), matchModel.getTitle().replaceAll(" ", "-")
                                )
                );
                shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        imageUri
                );
                shareIntent.setType("image/png");
                startActivity(shareIntent);

                cardToShare = null;
            } catch (Exception e) {
                //display error
                e.printStackTrace();
                cardToShare = null;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowModel followModel) {
        // Sends the user's four alert choices for following, with their phone and the global
        // telco. Both callbacks are empty, so the result is neither checked nor shown.
        AppStartModel appStartModel = getAppStart();
        RetrofitApi perApi = ((CricketApp) getApplication()).providePerRetrofit();
        perApi.follow(appStartModel.getUser().getPhone(), followModel.isMatchStart(),
                followModel.isMatchEnd(), followModel.isInningAlert(), followModel.isMatchHighlights(),
                CricStrings.GLOBAL_TELCO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replays the share only for request code 112 when the first permission was granted;
        // cardToShare still holds the card from the earlier attempt.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 112) {
            onMessageEvent(cardToShare);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-start model is re-read on every resume, so values cached in this field reflect
        // changes made on other screens.
        appStartModel = getAppStart();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then returns to the home page from any other page, and
        // leaves the activity only from home.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            collapseSideMenu();
        } else {
            if (homePager.getCurrentItem() != 0) {
                mPresenter.sideMenuClick(SideMenuEnum.HOME);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Two independent dialogs depend on the user's status and free-trial value. A free-trial user
     * with status 0 sees the welcome message only on first run, and the first-run flag is cleared
     * only when they tap OK. Any other user has the flag cleared at once.
     */
    private void showWelcomeMessage() {
        Boolean isFirstRun = SharedPrefs.getBoolean(this, CricStrings.FIRST_RUN, true);
        User user = appStartModel.getUser();
        int status = user.getStatus();
        String title = appName;

        //showing once in first time
        if (isFirstRun && status == 0 && user.getFreeTrial() != 0) {
            // free trial user
            String message = user.getWelcomeFreeTrial();
            // An empty server message suppresses the dialog; because this branch requires a
            // non-zero free trial and the later block a zero one, the early return cannot skip a
            // dialog that would otherwise show.
            if (message.equalsIgnoreCase(""))
                return;
            CustomAlertView customAlertView = new CustomAlertView(this);
            customAlertView.initDialog(title, message);
            customAlertView.positiveIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customAlertView.dialog.dismiss();
                    // update status for first run
                    SharedPrefs.savePref(HomeActivity.this, CricStrings.FIRST_RUN, false);
                }
            });
            customAlertView.nagativeIB.setVisibility(View.GONE);
        } else {
            SharedPrefs.savePref(this, CricStrings.FIRST_RUN, false);
        }

        //showing if free trial is over
        if (status == 0 && user.getFreeTrial() == 0) {
            String message = user.getFreeTrialOverMsg();
            if (message.equalsIgnoreCase(""))
                return;
            CustomAlertView customAlertView = new CustomAlertView(this);
            customAlertView.initDialog(title, message);
            customAlertView.positiveIB.setText("SUBSCRIBE");
            customAlertView.nagativeIB.setText("CANCEL");
            customAlertView.positiveIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.sideMenuClick(SideMenuEnum.SUBSCRIBE);
                    customAlertView.dialog.dismiss();
                }
            });
            customAlertView.nagativeIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customAlertView.dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        try {
            // The dialog cannot be cancelled and has only an Update button, so the user can leave
            // it only by going to the store link.
            new AlertDialog.Builder(this)
                    .setTitle("Update Available")
                    .setMessage("A new version of " + appName + " App is available. Please update to enjoy best user experience.")
                    .setPositiveButton("Update",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    redirectStore(updateUrl);
                                }

                            }).setCancelable(false).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK makes the store or browser open in its own task, separate from this app's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * The type is matched case-insensitively against news, article, video and match, and the link
     * is passed as the target screen's intent data URI for it to parse. Any other type opens
     * nothing.
     */
    private void onNotificationReceive(String type, String itemId) {
        Intent intent = null;

        if (type.equalsIgnoreCase("news")) {
            intent = new Intent(this, NewsFlipperActivity.class);
            intent.setData(Uri.parse(itemId));
        } else if (type.equalsIgnoreCase("article")) {
            intent = new Intent(this, ArticleDetailActivity.class);
            intent.setData(Uri.parse(itemId));
        } else if (type.equalsIgnoreCase("video")) {
            intent = new Intent(this, CustomPlayerActivity.class);
            intent.setData(Uri.parse(itemId));
        } else if (type.equalsIgnoreCase("match")) {
            intent = new Intent(this, MatchDetailsScreen.class);
            intent.setData(Uri.parse(itemId));
        }

        if (intent != null)
            startActivity(intent);

    }

    /**
     * Each call adds one to the saved counter, and a stored -1 stops counting for good. For
     * example, a saved 3 becomes 4, which sets the global rate-us flag, and 4 is saved. Every
     * later call keeps the flag set while the count grows.
     */
    private void rateUsDailog() {
        int count = SharedPrefs.getInt(this, CricStrings.RATE_US, 0);
        if (count == -1) {
            return;
        } else {
            count += 1;
        }
        if (count >= 4) {
            CricStrings.SHOW_RATE_US_DAILOG = true;
        }
        SharedPrefs.save(this, CricStrings.RATE_US, count);
    }

    boolean getOreedo() {
        // Compares enum names case-insensitively, so the result depends only on the name of the
        // global telco value.
        return CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.ooredoo_kuwait.toString());
    }
}
