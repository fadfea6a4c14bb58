/*
 * Shows a match's ball-by-ball timeline. A horizontal pager at the top holds the match card and
 * chart, and a horizontal list below holds the timeline entries. Loading starts when the page
 * becomes visible to the user, or on swipe refresh. Each load asks the presenter for the timeline
 * and for chart data. The presenter answers through the view-contract callbacks, which install the
 * adapter, update the paging flag or chart, or show the empty or error state. Scrolling to the
 * last entry requests the next older page while the presenter reports more data. The inflated view
 * is cached, so its setup runs once per fragment instance.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.MatchDetails.Adapter.MatchCardAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Adapter.BallByBallAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.BallByBallContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Presenter.BallByBallPresenter;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.CirclePagerIndicatorDecoration;
import com.ralrirex.cricket.Views.OversOffsetDecoration;

public class BallByBallFragment extends Fragment implements BallByBallContractor.BallByBallViewContract {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.ballShimmer)
    ShimmerFrameLayout ballShimmer;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_content_layout)
    RelativeLayout emptyContent;

    @BindView(R.id.matchCardRecyclerView)
    RecyclerView matchCardRecyclerView;

    private MatchModel matchModel;
    /**
     * Bundle key under which newInstance stores the match model and onCreate reads it back.
     */
    private static String PARAM = "PARAM";
    private BallByBallContractor.BallByPresenterContract presenter;
    /**
     * Cached so that later onCreateView calls return the same view without binding or adding
     * listeners again.
     */
    private View rootView;


    RequestManager requestManager;


    /**
     * Id of the entry used as the cursor for the last older-page request. The previous-page retry
     * reuses it.
     */
    int timeLineId = -1;
    /**
     * Set by the presenter and cleared as soon as a page request starts, so scroll events cannot
     * fire a second request before the presenter answers.
     */
    private Boolean moreData = false;
    /**
     * Becomes true in initFragment. A visibility change that arrives earlier cannot load, because
     * the views do not exist yet.
     */
    private boolean isViewCreated = false;
    /**
     * Set when a full load starts. Nothing in this class sets it back, so visibility triggers at
     * most one load per fragment instance, while swipe refresh still reloads.
     */
    private boolean callInProgress = false;

    /**
     * The match model is put in the arguments as a Serializable, so onCreate can restore it.
     */
    public static BallByBallFragment newInstance(MatchModel matchModel) {
        Bundle args = new Bundle();
        BallByBallFragment fragment = new BallByBallFragment();
        args.putSerializable(PARAM, matchModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets up the view. Later calls reuse rootView as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ball_by_ball, container, false);
            initFragment(rootView);
            matchCardRecyclerView.setLayoutManager(getLayoutManager());
            CirclePagerIndicatorDecoration decoration = new CirclePagerIndicatorDecoration(getContext(), R.dimen.nospace);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            matchCardRecyclerView.addItemDecoration(decoration);
            snapHelper.attachToRecyclerView(matchCardRecyclerView);
            // matchModel was read in onCreate, which runs before onCreateView, so the header
            // adapter gets it here.
            matchCardRecyclerView.setAdapter(getMatchCardAdapter(matchModel, requestManager));
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Casts the host application to CricketApp, so this fragment needs that application class
        // and an attached activity.
        requestManager = ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            matchModel = (MatchModel) this.getArguments().getSerializable(PARAM);
        }
    }

    private void initFragment(View rootView) {
        // The views must be bound before the paging and swipe listeners reference them.
        ButterKnife.bind(this, rootView);
        // The presenter and isViewCreated must both be set before the visibility check below,
        // since setUserVisibleHint requires both.
        presenter = new BallByBallPresenter(this, ((CricketApp) getActivity().getApplicationContext()).providePerRetrofit());
        isViewCreated = true;
        addPagingListener();
        initSwipeListner();
        // A page already shown before its view existed, as the first page is, loads now.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A load needs views, a presenter and a match, and must not already have been started
            // by visibility.
            if (isViewCreated && presenter != null && matchModel != null && !callInProgress) {
                presenter.fetchDataFromServer(matchModel.getId(), getContext());
                // The chart is fetched alongside the timeline. Its result arrives through
                // updateChartModel.
                presenter.fetchChartData(matchModel.getId());
                callInProgress = true;
            }
        }
    }

    @Override
    public void onError() {
        showSnack();
    }

    @Override
    public void onUnsuccesfulResponse() {
        showSnack();
    }

    @Override
    public void onPreviousCallUnsuccesfulResponse(int timeLineId) {
        swipeRefreshLayout.setRefreshing(false);
        stopShimmer();
        try {
            progressBar.setVisibility(View.GONE);
            // The snackbar is anchored on the first child of the activity's content view. Any
            // failure here, such as a missing activity, is only logged.
            ViewGroup parentViewGroup = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(parentViewGroup, getActivity(), CricStrings.SOME_THING_WENT_WRONG);
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        presenter.fetchPreviousDataFromServer(matchModel.getId(), BallByBallFragment.this.timeLineId);
                    }
                });
                snackBar.show();
            }
        } catch (Exception e) {
            Log.e("SnakBar", "View not fined for snak bar");
        }
    }

    @Override
    public void setAdapter(BallByBallAdapter adapter, LinearLayoutManager layoutManager, Boolean moreData) {
        swipeRefreshLayout.setRefreshing(false);
        // The shimmer keeps running while the list is still empty. noContent is the path that
        // hides it in that case.
        if (adapter.getItemCount() > 0) {
            stopShimmer();
        }
        SnapHelper snapHelper = new StartSnapHelper();
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration and snap helper are added once; a second helper would throw.
        if (getContext() != null && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(getOverItemDecoration(R.dimen.section_space, 2, false));
        }
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        // Enables paging for the list that was just installed, as the presenter reported.
        this.moreData = moreData;
        emptyContent.setVisibility(View.GONE);
    }

    @Override
    public void setMoreData(Boolean moreData) {
        swipeRefreshLayout.setRefreshing(false);
        this.moreData = moreData;
        progressBar.setVisibility(View.GONE);
        emptyContent.setVisibility(View.GONE);
    }

    @Override
    public void updateChartModel(MatchModel matchModel) {
        swipeRefreshLayout.setRefreshing(false);
        ((MatchCardAdapter) matchCardRecyclerView.getAdapter()).setChartModel(matchModel);
        ((MatchCardAdapter) matchCardRecyclerView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void noContent() {
        stopShimmer();
        emptyContent.setVisibility(View.VISIBLE);
    }

    private void addPagingListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // This only triggers when the last entry is visible. For example, with 20 entries,
                // position 19 must be visible.
                if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                    if (moreData) {
                        moreData = false;
                        progressBar.setVisibility(View.VISIBLE);
                        try {
                            BallByBallAdapter ballByBallAdapter = (BallByBallAdapter) recyclerView.getAdapter();
                            // The id of the last visible entry is the cursor for the older page.
                            // getItem clamps the position if the list shrank.
                            timeLineId = ballByBallAdapter.getItem(lastVisibleItemPosition).getId();
                            presenter.fetchPreviousDataFromServer(matchModel.getId(), timeLineId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Retry refetches only the timeline. The chart is not requested again, and callInProgress is
     * left unchanged.
     */
    private void showSnack() {
        stopShimmer();
        try {
            ViewGroup parentViewGroup = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(parentViewGroup, getActivity(), CricStrings.SOME_THING_WENT_WRONG);
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        presenter.fetchDataFromServer(matchModel.getId(), getContext());
                    }
                });
                snackBar.show();
            }
        } catch (Exception e) {
            Log.e("SnakBar", "View not fined for snak bar");
        }
    }

    private void stopShimmer() {
        // Hidden with INVISIBLE, so the shimmer keeps its space in the layout.
        ballShimmer.setVisibility(View.INVISIBLE);
        ballShimmer.stopShimmer();
    }

    private LinearLayoutManager getLayoutManager() {
        // Horizontal and not reversed, for the header pager.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    private MatchCardAdapter getMatchCardAdapter(MatchModel matchModel, RequestManager requestManager) {
        return new MatchCardAdapter(matchModel, requestManager);
    }

    /**
     * Builds the offset decoration for the timeline list. The separator drawable is added only
     * when withDrawable is true.
     */
    private RecyclerView.ItemDecoration getOverItemDecoration(int dimen, int firstHorizontalItemToShow, boolean withDrawable) {
        OversOffsetDecoration overItemDecoration = new OversOffsetDecoration(getContext(), dimen, firstHorizontalItemToShow);
        if (withDrawable) {
            overItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.separator_thick));
        }
        return overItemDecoration;
    }

    private void initSwipeListner() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh spinner is stopped and nothing is requested.
                if (CheckNetworkConnection.isConnectionAvailable(getContext())) {
                    presenter.fetchDataFromServer(matchModel.getId(), getContext());
                    presenter.fetchChartData(matchModel.getId());
                    callInProgress = true;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }
}
