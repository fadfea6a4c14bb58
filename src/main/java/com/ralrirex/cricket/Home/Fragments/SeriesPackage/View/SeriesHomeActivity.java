/*
 * Screen with three bottom tabs (ongoing, upcoming, results) that lists series through
 * SeriesHomePresenter. initView sets the tab titles, creates the presenter (whose constructor
 * builds the tabs) and starts the first fetch under a shimmer; the presenter then installs the
 * adapter. Scrolling to the last row asks for the next page of the current tab, using a per-tab
 * page counter and the loadNext flag. loadNext is cleared before each request and set again by the
 * presenter. Switching tabs restyles the custom tab views and has the presenter rebind the list.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesHomeAdapter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Presenter.SeriesHomePresenter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.SeriesHomeContractor;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

public class SeriesHomeActivity extends BaseActivity implements SeriesHomeContractor.SeriesViewContract, TabLayout.OnTabSelectedListener {

    @BindView(R.id.seriesRecyclerView)
    RecyclerView seriesRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.sliding_tabs)
    TabLayout bottomTabs;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindString(R.string.stringSeriesOngoing)
    String stringOngoing;
    @BindString(R.string.stringSeriesUpComing)
    String stringUpcoming;
    @BindString(R.string.stringSeriesResults)
    String stringResults;

    @BindView(R.id.seriesShimmerLayout)
    ShimmerFrameLayout shimmerLayout;

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.backButton)
    ImageView backButton;

    private String[] navTitles;
    SeriesHomeContractor.SeriesPresenterContract mPresenter;

    /**
     * Next page to request for each tab. Each starts at 2, moves up by one per request, and
     * becomes -1 once a short page marks the tab as finished.
     */
    int ongoingPageNumber = 2;
    int upcomingPageNumber = 2;
    int resultPageNumber = 2;
    /**
     * When true, one scroll-triggered request is allowed; it is set by the presenter after each
     * response and by onTabSelected.
     */
    boolean loadNext = false;

    /**
     * Indexed by tab position, so both icon arrays must keep one entry per tab, in tab order.
     */
    private int[] navIconsActive = {R.drawable.ico_ongoing_on,
            R.drawable.ico_upcoming_on,
            R.drawable.ico_results_on};

    private int[] navIconsDisable = {R.drawable.ico_ongoing_off,
            R.drawable.ico_upcoming_off,
            R.drawable.ico_results_off};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_home;
    }


    @Override
    public void initView() {
        super.initView();
        // navTitles must be filled before the presenter is built, because its constructor calls
        // makeBottomBar, which reads navTitles.
        navTitles = new String[]{stringOngoing, stringUpcoming, stringResults};
        mPresenter = new SeriesHomePresenter(this,
                ((CricketApp) getApplicationContext()).provideHomeContentRetrofit());
        startShimmer();
        // The activity is passed as the Context the presenter uses to build the adapter and layout
        // manager.
        mPresenter.fetchSeriesListing(this);
    }

    @Override
    public void setAdapterOnView(SeriesHomeAdapter adapter, LinearLayoutManager manager, Boolean moreData, Boolean hasError) {
        // Called after the first successful listing; the moreData and hasError arguments are not
        // used here.
        hideNoData();
        stopShimmer();
        // Adds the scroll listener and item decoration each time this method runs.
        listScrollListener();
        seriesRecyclerView.setAdapter(adapter);
        seriesRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onError(Boolean hasError) {
        hideProgress();
        stopShimmer();
        showNoData();
    }

    @Override
    public void makeBottomBar() {
        // Three placeholder tabs; their content is replaced by the custom views set below.
        bottomTabs.addTab(bottomTabs.newTab().setIcon(R.drawable.share_icon));
        bottomTabs.addTab(bottomTabs.newTab().setIcon(R.drawable.share_icon));
        bottomTabs.addTab(bottomTabs.newTab().setIcon(R.drawable.share_icon));

        for (int i = 0; i < 3; i++) {
            View bottomCustomTab = LayoutInflater.from(this)
                    .inflate(R.layout.tab_view_bottom, null);
            TextView tabTitle = (TextView) bottomCustomTab
                    .findViewById(R.id.tabText);
            ImageView tabImage = (ImageView) bottomCustomTab
                    .findViewById(R.id.tabImage);
            tabTitle.setText(navTitles[i]);
            // Tab 0 is styled by hand: TabLayout selects the first added tab before the listener
            // is registered, so onTabSelected never runs for it.
            if (i == 0) {
                tabTitle.setTextColor(getResources().getColor(R.color.tabSelectColor));
                tabImage.setImageResource(navIconsActive[i]);
                toolbarTitle.setText(navTitles[i]);
            }
            else {
                tabImage.setImageResource(navIconsDisable[i]);
            }

            bottomTabs.getTabAt(i).setCustomView(bottomCustomTab);
        }
        // Registered after setup so building the tabs fires no selection callbacks.
        bottomTabs.addOnTabSelectedListener(this);
        for (int i = 0; i < bottomTabs.getTabCount(); i++) {
            // The TabLayout's first child holds the tab views; margins and padding are cleared so
            // each custom view fills its tab.
            View tab = ((ViewGroup) bottomTabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            tab.setPadding(0, 0, 0, 0);
            tab.requestLayout();

        }

    }

    @Override
    public int getSelectedTabIndex() {
        // Returns -1 when no tab is selected, which the presenter and getPageNumber map to an
        // empty list or no page.
        return bottomTabs.getSelectedTabPosition();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setLoadNExt(boolean loadNExt) {
        loadNext = loadNExt;
    }

    @Override
    public void setOnGoingLimitReached() {
        // -1 makes getPageNumber stop further ongoing requests; the upcoming and results setters
        // below do the same for their tabs.
        ongoingPageNumber = -1;
    }

    @Override
    public void setUpComingLimitReached() {
        upcomingPageNumber = -1;
    }

    @Override
    public void setResultsLimitReached() {
        resultPageNumber = -1;
    }

    @Override
    public void setMoreData(Boolean moreData) {

    }

    @Override
    public void showNoData() {
        nodata.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideNoData() {
        nodata.setVisibility(View.GONE);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (isConnectionAvailable()) {
            // Re-enables loading for the new tab even if the previous tab's last request failed.
            loadNext = true;
            int position = tab.getPosition();
            View customTabView = tab.getCustomView();
            TextView tabTitle = (TextView) customTabView
                    .findViewById(R.id.tabText);
            ImageView tabImage = (ImageView) customTabView
                    .findViewById(R.id.tabImage);
            tabTitle.setTextColor(getResources().getColor(R.color.tabSelectColor));
            tabImage.setImageResource(navIconsActive[position]);
            mPresenter.changeSeriesListing(position);
            toolbarTitle.setText(tabTitle.getText().toString());
        } else {
            // When offline only a snackbar is shown; the list and the selected tab's styling stay
            // as they were.
            SnakbarHandler.ErrorSnakbar(rootView, this, CricStrings.NO_INTERNET);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restyles the old tab only when online, matching the condition in onTabSelected.
        if (isConnectionAvailable()) {
            View customTabView = tab.getCustomView();
            TextView tabTitle = (TextView) customTabView
                    .findViewById(R.id.tabText);
            ImageView tabImage = (ImageView) customTabView
                    .findViewById(R.id.tabImage);
            tabTitle.setTextColor(getResources().getColor(R.color.tabDeSelect));
            tabImage.setImageResource(navIconsDisable[tab.getPosition()]);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void listScrollListener() {
        HomeOffsetDecoration itemDecoration = new HomeOffsetDecoration(this, R.dimen.series_match_spacing);
        seriesRecyclerView.addItemDecoration(itemDecoration);
        seriesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                if (lastVisibleItem == totalItemCount - 1) {
                    if (loadNext) {
                        int number = getPageNumber();
                        // A finished tab sends no request, and loadNext stays true.
                        if (number == -1) {
                            return;
                        }
                        // Cleared before the request so further scroll events at the bottom do
                        // nothing until the presenter calls setLoadNExt.
                        loadNext = false;
                        showProgress();
                        mPresenter.fetchSelectedSeriesListing(SeriesHomeActivity.this, number);
                    }
                }
            }
        });
    }

    @OnClick(R.id.backButton)
    public void onBackPress() {
        finish();
    }

    private void startShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    private void stopShimmer() {
        shimmerLayout.setVisibility(View.INVISIBLE);
        shimmerLayout.stopShimmer();
    }

    // Returns the next page for the selected tab and advances it; -1 once the last page was loaded
    private int getPageNumber() {
        switch (getSelectedTabIndex()) {
            case 0:
                // Post-increment returns the current page and advances it: with ongoingPageNumber
                // 2 this returns 2 and leaves 3 for the next call; -1 is returned unchanged.
                return ongoingPageNumber == -1 ? ongoingPageNumber : ongoingPageNumber++;
            case 1:
                return upcomingPageNumber == -1 ? upcomingPageNumber : upcomingPageNumber++;
            case 2:
                return resultPageNumber == -1 ? resultPageNumber : resultPageNumber++;
            default:
                return -1;
        }
    }


}
