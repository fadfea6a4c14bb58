/*
 * Shows the home feed as one vertical list that puts live-match entries first and paged landing
 * content after them. When the view is created, it binds the views, registers on the EventBus,
 * sets up the list and builds the presenter. It then fills the list from cached JSON in
 * SharedPrefs and, one second later, asks the presenter for live matches and content page 1. The
 * presenter reports back through updateDataSet, addHomeContent, setMoreData and
 * onFailureLandingPaging, and a scroll listener asks for the next page when the last item shows.
 * Card clicks go to an outside LandingScreenCallBacks, and a RefreshEvent restarts paging at page
 * 1.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.CustomParser.LandingParser;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.HomeFragmentAdapter;
import com.ralrirex.cricket.Home.Fragments.HomePackage.HomeFragmentContractor;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Presneter.HomeFragmentPresenterClass;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.EventBusModel.GoToGenericStream;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.RefreshEvent;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class HomeFragments extends Fragment implements HomeFragmentContractor.HomeFragmentViewContract{

    @BindView(R.id.homeRecyclerView) RecyclerView homeRecylerView;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.homeShimmer) ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Created in onViewCreated and null before it, so the callbacks and the scroll listener that
     * use it must not run earlier.
     */
    HomeFragmentContractor.HomeFragmentPresenterContract mPresenter;
    /**
     * Receiver of the card clicks; it may be null, and each forwarding method checks for that
     * before calling it.
     */
    private LandingScreenCallBacks landingScreenCallBack;
    /**
     * Set by the presenter after a page loads; the scroll listener clears it before asking for a
     * page, so reaching the list end starts one request until the presenter sets it again.
     */
    private boolean moreData = false;
    /**
     * Number of the page last requested: raised by the scroll listener, lowered on a paging
     * failure and reset to 1 on refresh; addHomeContent reads it to choose between appending and
     * replacing.
     */
    int currentPage = 1;
    /**
     * The one list instance handed to the adapter; getHomeDataList clears and refills it in place
     * rather than making a new list.
     */
    List<Object> homeDataList = new ArrayList<>();
    List<Object> landingContentList;
    List<Object> liveMatchesList;
    /**
     * Stream from the last click, kept so toLiveStreamActivity can post it.
     */
    GenericStreamObject genericStreamObj;

    public static HomeFragments newInstance() {
        Bundle args = new Bundle();
        HomeFragments fragment = new HomeFragments();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLandingScreenCallBack(LandingScreenCallBacks landingScreenCallBack){
        this.landingScreenCallBack = landingScreenCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_fragments, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // Registered while the view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        // The layout manager must be set before the scroll listener casts it and before the
        // adapter is attached.
        updateRecylcerView();
        mPresenter = new HomeFragmentPresenterClass(getContext(), this,
                ((CricketApp) getActivity().getApplication()).provideHomeContentRetrofit(),
                ((CricketApp) getActivity().getApplication()).provideContentRetrofit(),
                ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_16_9,R.drawable.placeholder_16_9),
                ((CricketApp) getActivity().getApplication()).getLandingParser(),getActivity());
        // The swipe gesture is off from the start, so refreshes arrive only through RefreshEvent.
        swipeContainer.setEnabled(false);
        // The cache is read before the adapter is attached, so cached matches and content show
        // before any network reply.
        openCache();
        homeRecylerView.setAdapter(mPresenter.getAdapter(getHomeDataList()));
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The Handler is built on the main thread, so the delayed fetch runs there, 1000 ms after
        // the cached list is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.fetchLivematches();
                mPresenter.fetchHomeContent(1);
            }
        },1000);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    /**
     * A failed page load hides the paging spinner and steps the page back, for example from 3 to
     * 2, so currentPage again names the last page that loaded.
     */
    @Override
    public void onFailureLandingPaging() {
        progressBar.setVisibility(View.GONE);
        currentPage--;
    }

    @Override
    public void onRankingMoreClick() {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onRankingMoreClick();
        }
    }

    @Override
    public void onNewsMoreClick() {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onNewsMoreClick();
        }
    }

    /**
     * Hides the loading placeholder and stops its animation once real content arrives.
     */
    void stopShimmer(){
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void onArticleMoreClick() {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onArticleMoreClick();
        }
    }

    @Override
    public void onSeriesMoreClick() {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onSeriesMoreClick();
        }
    }

    @Override
    public void onTimelineMoreClick() {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onTimelineMoreClick();
        }
    }

    @Override
    public void onSeriesVideoClick(DatumVideoObject object) {
        if(landingScreenCallBack != null){
            landingScreenCallBack.onSeriesVideoClick(object);
        }
    }

    /**
     * Stores the new match list and rebuilds the combined list with the matches first. It creates
     * the adapter if there is none, or otherwise replaces the whole adapter data.
     */
    @Override
    public void updateDataSet(List<Object> liveMatchesList) {
        swipeContainer.setRefreshing(false);
        this.liveMatchesList  = liveMatchesList;
        Log.e("msg","in update data set");
        if(homeRecylerView.getAdapter() == null){
            homeRecylerView.setAdapter(mPresenter.getAdapter(getHomeDataList()));
            Log.e("msg","setting adapter");
        }else{
            Log.e("msg","refreshing adapter");
            refreshAdapter();
        }

    }

    /**
     * Handles three cases. If no content is stored yet (for example after the cache failed to
     * parse), it takes the list as given. If a later page arrives (currentPage not 1), it appends
     * to the stored list and passes only the new items to the adapter. If page 1 arrives again, it
     * replaces the content and all adapter data and clears the recycled view pool, so holders
     * built for the old rows are not reused.
     */
    @Override
    public void addHomeContent(List<Object> landingContentList) {
        stopShimmer();
        progressBar.setVisibility(View.GONE);

        if(this.landingContentList == null){
            this.landingContentList = landingContentList;
            if(homeRecylerView.getAdapter() == null){
                homeRecylerView.setAdapter(mPresenter.getAdapter(getHomeDataList()));
            }else{
                refreshAdapter();
            }
        }else{
            if(currentPage!=1){
                this.landingContentList.addAll(landingContentList);
                ((HomeFragmentAdapter)homeRecylerView.getAdapter()).setHomeLandingContent(landingContentList);
            }else{
                this.landingContentList = landingContentList;
                refreshAdapter();
                homeRecylerView.getRecycledViewPool().clear();
            }
        }
        // The paging listener is attached only after content arrives, so no next-page request can
        // start before there is a first page.
        homeRecylerView.addOnScrollListener(scrollListener);
    }

    /**
     * If the device is offline, it shows a no-internet snackbar. If the stream URL is empty, it
     * shows a no-stream snackbar anchored on the first child of the activity's content view.
     * Otherwise it posts the stream. Any exception, such as one from null data or a null URL, is
     * caught and printed, and the click then does nothing.
     */
    @Override
    public void onGenericStreamClick(GenericStreamObject genericStreamObj) {
        this.genericStreamObj = genericStreamObj;
        try {
            if (!CheckNetworkConnection.isConnectionAvailable(getActivity())) {
                Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(
                        getActivity().getCurrentFocus(), getActivity(), CricStrings.NO_INTERNET);
                if (snackbar != null) {
                    snackbar.show();
                }
            }
            else{
                if(genericStreamObj.getData().getUrl().equalsIgnoreCase("")){
                    Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(
                            ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), getActivity(), CricStrings.NO_STREAM);
                    if (snackbar != null) {
                        snackbar.show();
                    }
                }
                else{
                    toLiveStreamActivity();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands the stored stream to whichever EventBus subscriber handles GoToGenericStream; it does
     * nothing if no stream was clicked.
     */
    void toLiveStreamActivity(){
        if(genericStreamObj!=null){
            EventBus.getDefault().post(new GoToGenericStream(genericStreamObj));
        }
    }

    /**
     * Pull-to-refresh or an outside event: live matches are refreshed and paging restarts at page
     * 1, so the first page replaces the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event){
        // The page is reset before the fetch, so when page 1 arrives, addHomeContent takes its
        // replace branch instead of appending.
        currentPage = 1;
        mPresenter.refreshLivematches();
        mPresenter.fetchHomeContent(1);
    }

    /**
     * Runs on every scroll. It fires when the last visible position equals itemCount minus 1, for
     * example item 19 of 20. The cast needs the layout manager that updateRecylcerView sets.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(((LinearLayoutManagerWithSmoothScroller)recyclerView.getLayoutManager()).findLastVisibleItemPosition() == homeRecylerView.getAdapter().getItemCount()-1){
                if(moreData){
                    moreData = false;
                    currentPage++;
                    progressBar.setVisibility(View.VISIBLE);
                    mPresenter.fetchHomeContent(currentPage);
                }
            }
        }
    };

    /**
     * Rebuilds the shared list as matches followed by content and skips whichever part is null, so
     * an empty cache gives an empty list rather than an error.
     */
    private List<Object> getHomeDataList() {
        homeDataList.clear();
        if(liveMatchesList!=null){
            homeDataList.addAll(liveMatchesList);
        }
        if(landingContentList!=null){
            homeDataList.addAll(landingContentList);
        }
        return homeDataList;
    }

    /**
     * Gson turns the cached match JSON into one HomeMatchesObject, which is added as a single list
     * entry (a null result, as for a null string, adds nothing). LandingParser builds the content
     * rows. On a JSONException the content is set to null, so getHomeDataList leaves it out and
     * addHomeContent later treats its first page as the first delivery.
     */
    private void openCache(){
        SharedPrefs.getString(getContext(),SharedPrefs.PREFS_VIDEO_CACHE);
        String cacheLanding = SharedPrefs.getString(getContext(),SharedPrefs.PREFS_LANDING_CACHE);
        String cacheMatch = SharedPrefs.getString(getContext(),SharedPrefs.PREFS_MATCH_CACHE);
        Gson gson = new Gson();
        HomeMatchesObject matchesObject = gson.fromJson(cacheMatch, HomeMatchesObject.class);
        if(liveMatchesList == null){
            liveMatchesList = new ArrayList<>();
        }
        if(landingContentList == null){
            landingContentList = new ArrayList<>();
        }
        try {
            LandingParser parser = new LandingParser((getActivity()));
            landingContentList = parser.parseLandingJson(cacheLanding);
        }catch (JSONException e){
            e.printStackTrace();
            landingContentList = null;
        }
        if(matchesObject != null){
            liveMatchesList.add(matchesObject);
        }
    }

    /**
     * Does nothing without a Context. The spacing decoration is added only when the list has none,
     * so the spacing is not doubled.
     */
    private void updateRecylcerView(){
        if(getContext()!=null){
            HomeOffsetDecoration itemDecoration = new HomeOffsetDecoration(getContext(),R.dimen.dp4);
            homeRecylerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext(),LinearLayoutManager.VERTICAL,false));
            homeRecylerView.smoothScrollToPosition(0);
            homeRecylerView.setHasFixedSize(true);
            if(homeRecylerView.getItemDecorationCount() == 0){
                homeRecylerView.addItemDecoration(itemDecoration);
            }
            homeRecylerView.getRecycledViewPool().clear();
        }
    }

    /**
     * Assumes the attached adapter is a HomeFragmentAdapter, and gives it the freshly rebuilt
     * combined list.
     */
    private void refreshAdapter(){
        ((HomeFragmentAdapter)homeRecylerView.getAdapter()).updateWholeData(getHomeDataList());
    }
}
