/*
 * Series screen: reads a Series from the intent, gets its page list from the presenter, and builds
 * a ViewPager with a TabLayout whose custom tab views are drawn from seriesBottomTabObjects.
 * initView runs initilization, which reads the intent and then calls presenter.setPagerAdapter.
 * That call comes straight back into setAdapter, which adds the tabs and calls setData and
 * setUpBottomTabDesign. Intent flags can move to the points table or videos tab after a delay.
 * Between onStart and onStop it receives EventBus events from its pages and opens video, news,
 * article, live stream or match screens, checking subscription where needed.
 */
package com.ralrirex.cricket.FeaturedSeries.View;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.FeaturedSeries.Adapters.AllVideosPagerAdapter;
import com.ralrirex.cricket.FeaturedSeries.FeaturedSeriesContractor;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View.SeriesPointsTableFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.SeriesScheduleFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.view.SeriesSummaryFragment;
import com.ralrirex.cricket.FeaturedSeries.Presenter.FeaturedSeriesPresenter;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.LiveStream.LiveStreamActivity;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.EventBusModel.GoToLiveStream;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.SeriesBottomTabObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedSeriesActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, FeaturedSeriesContractor.FeaturedSeriesViewContract {

    @BindView(R.id.vp_videos)
    ViewPager videosVP;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.img_back)
    ImageView backIMG;
    @BindView(R.id.img_series)
    ImageView seriesIMG;
    /**
     * Stays null when the intent has no series extra; in that case no pages or tabs are built.
     */
    private Series seriesModel;
    private FeaturedSeriesContractor.FeaturedSeriesPresenterContract presenter;
    private RequestManager requestManager;

    @BindView(R.id.img_brand)
    ImageView img_brand;
    /**
     * Intent flag: open the points table tab once the tabs exist.
     */
    private boolean toPointsTable;
    /**
     * Intent flag: open the videos tab once the tabs exist.
     */
    private boolean toVideos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_series;
    }

    @Override
    public void initView() {
        super.initView();
        initilization();
        FirebaseAnalytics.getInstance(this);
        updateLogo();
    }

    private void updateLogo() {
        // Picks the brand image from the build flavour, the IN_PAK flag and the global telco
        // value.
        if(!("cricketTelenorZong").equals(BuildConfig.FLAVOR) && !("cricketZong").equals(BuildConfig.FLAVOR)
                && (BuildConfig.IN_PAK || CricStrings.GLOBAL_TELCO.equals(TelcoEnum.zain))){
            img_brand.setImageResource(R.drawable.action_bar_logo);
        }else {
            img_brand.setImageResource(R.drawable.logo_side_cricwick);
        }
    }

    private void initilization() {
        presenter = new FeaturedSeriesPresenter(this);
        getIntentData();
        // setPagerAdapter calls setAdapter straight away, and setAdapter's setData uses
        // requestManager, so getIntentData must run first.
        if (seriesModel != null)
            presenter.setPagerAdapter(seriesModel);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; onStop unregisters it, so events from its pages are
        // handled only while the screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void getIntentData() {
        try {
            if (getIntent().hasExtra(CricStrings.INTENT_SERIES)) {
                seriesModel = (Series) getIntent().getSerializableExtra(CricStrings.INTENT_SERIES);
            }
            toPointsTable = getIntent().getBooleanExtra("TO_POINTS_TABLE", false);
            toVideos = getIntent().getBooleanExtra("TO_VIDEOS", false);
            // Runs even when no series was passed; sendSeriesAnalytics then uses its fallback
            // label.
            sendSeriesAnalytics(seriesModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the image manager is set even if reading the extras throws.
        requestManager = ((CricketApp) getApplicationContext()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
    }

    @OnClick(R.id.img_back)
    public void onBackImgClick() {
        onBackPressed();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position =tab.getPosition();
        // Position 1 is the videos page only when videos are on, by the presenter's order.
        // Choosing it opens the videos screen and selects the tab that was just left, set a moment
        // before by onTabUnselected, so the empty page is never left showing.
        if(position==1 && seriesModel.is_videos_enabled()){
            gotoVideos();
            if(previousSelectedTab!=-1){
                tabLayout.getTabAt(previousSelectedTab).select();
            }
        }else {
            View tabView = tab.getCustomView();
            TextView title = tabView.findViewById(R.id.tabText);
            ImageView icon = tabView.findViewById(R.id.tabImage);
            title.setTextColor(this.getResources().getColor(R.color.tabSelectColor));
            icon.setImageResource(seriesBottomTabObjects.get(position).getNavIconsActive());
            videosVP.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Remembers the tab being left, so onTabSelected can return to it after opening the videos
        // screen.
        previousSelectedTab = tab.getPosition();
        View tabView = tab.getCustomView();
        TextView title = tabView.findViewById(R.id.tabText);
        ImageView icon = tabView.findViewById(R.id.tabImage);
        title.setTextColor(this.getResources().getColor(R.color.tabDeSelect));
        icon.setImageResource(seriesBottomTabObjects.get(previousSelectedTab).getNavIconsDisable());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void setAdapter(List<Fragment> fragments) {
        AllVideosPagerAdapter allVideosPagerAdapter = new AllVideosPagerAdapter(getSupportFragmentManager(), fragments);
        videosVP.setAdapter(allVideosPagerAdapter);
        // A swipe selects the matching tab, so the tab listener below also handles swipes.
        videosVP.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        if (fragments != null && fragments.size() > 0) {
            for (int i=0; i < fragments.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // This icon is temporary; setUpBottomTabDesign puts a custom view on each tab.
                tab.setIcon(R.drawable.share_icon);
                tabLayout.addTab(tab);
                // Adds one entry per tab in tab order, so index i in seriesBottomTabObjects
                // matches tab i. The last branch matches any Fragment, so it must stay last; it
                // catches the empty videos page.
                if (fragments.get(i) instanceof SeriesSummaryFragment) {
                    seriesBottomTabObjects.add(new SeriesBottomTabObject(R.drawable.summary_selected, R.drawable.summary_unselect, "Summary"));
                }
                else if (fragments.get(i) instanceof SeriesPointsTableFragment){
                    seriesBottomTabObjects.add(new SeriesBottomTabObject(R.drawable.ico_ptable_on,R.drawable.ico_ptable_off, "Points Table"));
                }
                else if (fragments.get(i) instanceof SeriesScheduleFragment){
                    seriesBottomTabObjects.add(new SeriesBottomTabObject(R.drawable.ico_scorecard_on,R.drawable.ico_scorecard_off, "Schedules"));

                }else if (fragments.get(i) instanceof Fragment){
                    seriesBottomTabObjects.add(new SeriesBottomTabObject(R.drawable.ico_video_on,R.drawable.ico_video_off, "Videos"));

                }
            }
        }
        // Keeps every page alive, so switching tabs does not rebuild pages or reload their data.
        videosVP.setOffscreenPageLimit(fragments.size());
        setData();

        // The points table sits at index 2 when a videos page comes before it, and at index 1
        // otherwise. If both flags are set, the points table wins.
        if (seriesModel.hasPointTable() && toPointsTable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(seriesModel.is_videos_enabled()?2:1).select();

                }
            },1000);
        }else if (seriesModel.is_videos_enabled() && toVideos) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moves the pager to the videos position and selects tab 1, which runs
                    // onTabSelected and opens the videos screen.
                    videosVP.setCurrentItem(1);
                    tabLayout.getTabAt(1).select();
                }
            }, 1000);
        }



        // Runs after all tabs are added, because it sets a custom view on each tab by index.
        setUpBottomTabDesign(fragments.size());
    }

    private void setData() {
        // Uses the mini logo unless its URL is empty or contains "missing.png"; otherwise it shows
        // the short name as text, or the full title when the short name is empty.
        if (!seriesModel.getMini_logo_url().isEmpty() && !seriesModel.getMini_logo_url().contains("missing.png")) {
            requestManager.load(seriesModel.getMini_logo_url()).into(seriesIMG);
            seriesIMG.setVisibility(View.VISIBLE);
            titleTV.setVisibility(View.GONE);
        } else {
            if (!seriesModel.getShort_name().isEmpty()) {
                titleTV.setText(seriesModel.getShort_name());
            } else {
                titleTV.setText(seriesModel.getTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DatumVideoObject datumVideoObject) {
        // Subscribed users go to the player. Otherwise a user whose status is 3 gets the
        // low-balance prompt and everyone else goes to subscription.
        if (isSubscribed()) {
            Intent goToPlayer = new Intent(this, CustomPlayerActivity.class);
            goToPlayer.putExtra(CricStrings.INTENT_VIDEO, datumVideoObject);
            startActivity(goToPlayer);
        } else {

            if(getAppStart().getUser().getStatus()==3){
                CommonUtils.showLowBalance(this);
            }else
                goToSubscription();
        }

        // code to be executed when EventBus sends something
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Datum newsObject) {
        Intent goToNewsDetail = new Intent(this, NewsFlipperActivity.class);
        goToNewsDetail.putExtra(CricStrings.INTENT_NEWS_OBJECT, newsObject);
        startActivity(goToNewsDetail);
        // code to be executed when EventBus sends something
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticlesData articlesData) {
        Intent toArticleDetails = new Intent(this, ArticleDetailActivity.class);
        // The article id is passed as a String.
        toArticleDetails.putExtra(CricStrings.INTENT_ARTICLE_ID, String.valueOf(articlesData.getId()));
        startActivity(toArticleDetails);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToLiveStream goToLiveStream) {
        if (isSubscribed()) {
            Intent toLiveStream = new Intent(this, LiveStreamActivity.class);
            toLiveStream.putExtra(CricStrings.LIVE_MATCH_FOR_STREAM, goToLiveStream.getMatchModel());
            // Marks the stream as bought, since this branch only runs for subscribed users.
            toLiveStream.putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true);
            startActivity(toLiveStream);

        } else {
            if(getAppStart().getUser().getStatus()==3){
                CommonUtils.showLowBalance(this);
            }else goToSubscription();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchModel matchModel) {
        // A match opens for subscribers, during a free trial, or when its state is Scheduled
        // whatever the subscription; otherwise the same low-balance or subscription path applies.
        if (isSubscribed() || isFreeTrial() || matchModel.getMatch_state().equals(MatchStateEnum.Scheduled)) {
            CommonUtils.toMatchDetailActivity(this, matchModel,false);
        } else {
            if(getAppStart().getUser().getStatus()==3){
                CommonUtils.showLowBalance(this);
            }else
                goToSubscription();
        }

        // code to be executed when EventBus sends something
    }


    /**
     * One entry per tab, filled in setAdapter in tab order; the tab handlers look up icons by tab
     * position.
     */
    List<SeriesBottomTabObject> seriesBottomTabObjects = new ArrayList<>();
    /**
     * -1 until some tab is first unselected; onTabSelected skips selecting back while it is -1.
     */
    int previousSelectedTab=-1;
    private void setUpBottomTabDesign(int fragmentCount) {
        for (int i = 0; i < fragmentCount; i++) {

            View view = LayoutInflater.from(this)
                    .inflate(R.layout.tab_view_bottom, null);

            TextView title = view.findViewById(R.id.tabText);
            ImageView icon = view.findViewById(R.id.tabImage);
            title.setText(seriesBottomTabObjects.get(i).getNavTitles());
            // The first tab is drawn as selected to match the pager, which starts on page 0.
            if(i==0){
                title.setTextColor(getResources().getColor(R.color.tabSelectColor));
                icon.setImageResource(seriesBottomTabObjects.get(i).getNavIconsActive());
            }else {
                icon.setImageResource(seriesBottomTabObjects.get(i).getNavIconsDisable());
            }





            tabLayout.getTabAt(i).setCustomView(view);
        }



        // Added only after every tab has its custom view, because the handlers read the title and
        // icon from getCustomView.
        tabLayout.addOnTabSelectedListener(this);



        // Clears the margins and padding of each tab view inside the TabLayout's first child, so
        // the custom tab views take the full tab space.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            tab.setPadding(0, 0, 0, 0);
            tab.requestLayout();
        }
    }



    /**
     * Any exception while opening the videos screen is only printed, and the tabs stay as they
     * are.
     */
    private void gotoVideos() {
        try{

           CommonUtils.toSeriesVideosScreen(this,seriesModel.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a label such as "Series : Cup- id=12" for the title Cup and id 12. If building it
     * throws, as with a null series, the label is just "Series : ".
     */
    private void sendSeriesAnalytics(Series series) {
        String label;
        try{
            label="Series : "+series.getTitle()+"- id="+series.getId();
        }catch (Exception e){
            e.printStackTrace();
            label="Series : ";
        }

        ((CricketApp)getApplication()).sendAnalytics("Series",label,"Series",true);
    }
}
