/*
 * Shows news items one per page in a FlipView and loads further pages through NewsPresenter when
 * the user reaches the last page. The intent decides how it starts. A home-screen item is shown at
 * once and then fetched again by id. A list from the news grid comes with a start position and
 * page counts. Otherwise an id is read from a deep-link URL or an "id" extra. A single item from
 * the server rebuilds the screen and starts paging from the first flipper page. setBooleanValues
 * keeps the page counts up to date, and onFlippedToPage checks them before asking for more.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.NewsFlipperContractor;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter.FlipAdapter;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter.NewsPresenter;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class NewsFlipperActivity extends AppCompatActivity implements FlipAdapter.Callback,
        FlipView.OnFlipListener, FlipView.OnOverFlipListener, NewsFlipperContractor.NewsFlipperViewContract {

    @BindView(R.id.flip_view)
    FlipView mFlipView;
    @BindView(R.id.NoInternetBanner)
    ImageView NoInternetBanner;
    private Unbinder unbinder;
    private NewsPresenter presenter;
    private ArrayList<NewsData> dataArrayList;
    /**
     * Flipper page counters; presenter responses overwrite them and onFlippedToPage compares them.
     */
    int newsCurrentPage;
    int newsTotalPages;
    /**
     * Page that the FlipView jumps to when it is first set up; it comes from the "position" extra
     * and defaults to 0.
     */
    int position = 0;
    private FlipAdapter mAdapter;
    private Datum singleNewsObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flipper);
        initilization();
    }

    private void initilization() {
        // Views must be bound before getIntentData, because setupFlipView and the error handlers
        // use mFlipView and NoInternetBanner.
        unbinder = ButterKnife.bind(this);
        presenter = new NewsPresenter(this,
                ((CricketApp) getApplication()).providePerRetrofit());
        getIntentData();
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Any exception from the chosen start path is caught and printed here, so bad extras leave the
     * screen without items instead of ending the activity.
     */
    private void getIntentData() {
        try {
            if (getIntent().hasExtra(CricStrings.INTENT_NEWS_OBJECT)) {
                callFromHome();
            }
            //get data from news activity mostly
            else {
                callFromNewsActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callFromNewsActivity() {
        try {

            Bundle data = getIntent().getExtras();
            // Without the "news_data_model" extra, the item is looked up by id from a deep link.
            if (data != null && data.containsKey("news_data_model")) {

                //getting data object with bundle extras
                dataArrayList = (ArrayList<NewsData>) getIntent().getSerializableExtra("news_data_model");
                position = getIntent().getIntExtra("position", 0);
                newsTotalPages = getIntent().getIntExtra(CricStrings.TOTAL_PAGES, 0);
                newsCurrentPage = getIntent().getIntExtra(CricStrings.CURRENT_PAGE, 0);

                //performing initial steps
                initScreen(newsTotalPages, newsCurrentPage, dataArrayList);
            } else {
                callFromDeepLinking();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callFromHome() {
        try {
            // A NewsData is built from the home item's fields so it shows at once. The same id is
            // then fetched so the screen can be rebuilt through onSingleNewsResponse.
            singleNewsObject = (Datum) getIntent().getSerializableExtra(CricStrings.INTENT_NEWS_OBJECT);
            ArrayList<NewsData> newsDataArrayList = new ArrayList<>();
            newsDataArrayList.add(new NewsData(singleNewsObject.getId(), singleNewsObject.getTitle(),
                    singleNewsObject.getCreated_at(), singleNewsObject.getBody(), singleNewsObject.getBy(), singleNewsObject.getImage()));
            setupFlipView(newsDataArrayList);
            presenter.fetchFlipperNewsByID(singleNewsObject.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //getting data object with id only
    private void callFromDeepLinking() {

        Intent appLinkIntent = getIntent();
        String intentId = appLinkIntent.getStringExtra("id");
        final Uri appLinkData = appLinkIntent.getData();
        if (appLinkData != null) {
            String urlArray[] = String.valueOf(appLinkData).split("/");
            if (urlArray.length >= 5) {
                if (urlArray[4].matches("-?\\d+")) {
                    presenter.fetchFlipperNewsByID(Integer.valueOf(urlArray[4]));
                } else {
                    presenter.fetchFlipperNewsByID(Integer.valueOf(urlArray[5]));
                }
            } else {
                // A URL with fewer than five parts falls back to the "id" extra.
                presenter.fetchFlipperNewsByID(Integer.valueOf(intentId));
            }
        } else {
            presenter.fetchFlipperNewsByID(Integer.valueOf(intentId));
        }
    }

    private void initScreen(int newsTotalPages, int newsCurrentPage, ArrayList<NewsData> dataArrayList) {
        this.newsTotalPages = newsTotalPages;
        this.newsCurrentPage = newsCurrentPage;
        setupFlipView(dataArrayList);
    }

    private void setupFlipView(ArrayList<NewsData> dataArrayList) {
        try {
            mAdapter = new FlipAdapter(NewsFlipperActivity.this, dataArrayList);
            mAdapter.setCallback(this);
            mFlipView.setAdapter(mAdapter);
            // Jumps to the saved position before the flip listener is attached.
            mFlipView.flipTo(position);
            mFlipView.setOnFlipListener(this);
            mFlipView.peakNext(true);
            mFlipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
            // The no-internet banner is set as the FlipView's empty view.
            mFlipView.setEmptyView(findViewById(R.id.NoInternetBanner));
            mFlipView.setOnOverFlipListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageRequested(int page) {
        // Called by FlipAdapter to move to a page with an animation.
        mFlipView.smoothFlipTo(page);
    }

    @Override
    public void stepDownCounter() {
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        // More is loaded only when the server has more pages and the last loaded item is showing.
        // The presenter adds one to newsCurrentPage. Example: current 2 of 5 with the last page
        // showing requests page 3.
        if (newsCurrentPage < newsTotalPages) {
            if (position == mFlipView.getPageCount() - 1) presenter.fetchFlipperNews(this, newsCurrentPage);
        }
    }

    @Override
    public void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage) {

    }

    @Override
    public void onRespone(ArrayList<NewsData> dataArrayList) {
        // Appends the next server page to the current adapter.
        mAdapter.addItems(dataArrayList);
    }

    @Override
    public void setBooleanValues(Boolean isMoreDataAvailable, int newsCurrentPage, int newsTotalPage) {
        // The flag is ignored here; onFlippedToPage derives it again from the two counts.
        this.newsCurrentPage = newsCurrentPage;
        this.newsTotalPages = newsTotalPage;
    }

    @Override
    public void onSingleNewsResponse(ArrayList<NewsData> dataArrayList) {
        // A total of 1 with current 0 makes the later page check pass. Passing 0 to
        // fetchFlipperNews then requests server page 1, which is appended after the single item.
        initScreen(1, 0, dataArrayList);
        presenter.setFlipperNewsCurrentPage(0);
        presenter.fetchFlipperNews(this, newsCurrentPage);
    }

    @Override
    public void onError() {
        // The full banner shows while the known total is 2 or less, including 0 before any page
        // has arrived. The snackbar shows in every case.
        if (newsTotalPages <= 2) {
            NoInternetBanner.setVisibility(View.VISIBLE);
            NoInternetBanner.setImageResource(R.drawable.no_internet_connection);
        } else {
            NoInternetBanner.setVisibility(View.GONE);
        }
        SnakbarHandler.ErrorSnakbar(mFlipView, this, CricStrings.NO_INTERNET);
    }

    @Override
    public void onEmptyResponse() {
        // Reached when fetching the single item by id returns a non-success status.
        SnakbarHandler.ErrorSnakbar(mFlipView, this, CricStrings.SOME_THING_WENT_WRONG);
    }

}
