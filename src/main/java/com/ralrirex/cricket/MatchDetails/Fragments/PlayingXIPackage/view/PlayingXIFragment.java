/*
 * Shows a match's playing elevens as tabs, with a shimmer placeholder, pull-to-refresh and an
 * error snackbar. The match id arrives in the arguments bundle and is read in onCreate. initViews
 * binds the views, creates the presenter and marks the view ready; setUserVisibleHint then starts
 * the first fetch once the page is visible and a connection is available. The presenter answers
 * through setNetworkResponse or onNetworkError, and both stop the shimmer and the refresh spinner.
 * The isViewCreated and callInProgress flags decide when a fetch may start.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.PlayingXiPresenterImpl;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.PlayingXiView;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters.PlayingXITabAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.presenter.PlayingXiPresenter;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

public class PlayingXIFragment extends Fragment implements PlayingXiView{

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound once per fragment
     * instance and a recreated view keeps its pager adapter and tabs.
     */
    private View                rootView;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.vp_playing_xi) ViewPager playingXiVP;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmer_playingXI)
    ShimmerFrameLayout playingXiShimmer;
    private PlayingXiPresenterImpl playingXiPresenter;
    /**
     * Stays false until initViews runs; setUserVisibleHint can arrive before the view exists,
     * while the bound fields and presenter are still null.
     */
    private boolean isViewCreated = false;
    /**
     * Set when a fetch starts, from either visibility or swipe; while true, becoming visible again
     * starts no new request.
     */
    private boolean callInProgress = false;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int matchID = 0;

    public PlayingXIFragment() {
        // Required empty public constructor
    }
    /**
     * The id goes into the arguments rather than a field so that it survives the system recreating
     * the fragment through the empty constructor.
     */
    public static PlayingXIFragment newInstance(int matchId) {
        PlayingXIFragment fragment = new PlayingXIFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchID = getArguments().getInt("match_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView ==  null) {
            rootView = inflater.inflate(R.layout.fragment_playing_xi, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetch only after views exist and no earlier call was made; the shimmer shows only while
        // a request is out.
        if (isVisibleToUser && isViewCreated && !callInProgress){
            // When offline nothing starts and callInProgress stays false, so the next time the
            // page becomes visible the fetch is tried again.
            if(CheckNetworkConnection.isConnectionAvailable(getContext())){
                startShimmer();
                // The child fragment manager is used because the per-team list fragments live
                // inside this fragment's pager.
                playingXiPresenter.fetchTeamPlayers(matchID, getChildFragmentManager());
                callInProgress = true;
            }
        }
    }

    @Override
    public void setNetworkResponse(PlayingXITabAdapter adapter) {
        // Clears the spinner left by a swipe refresh; on the first load the spinner was never
        // shown, so this has no effect.
        swipeRefreshLayout.setRefreshing(false);
        playingXiVP.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page and takes the tab titles from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(playingXiVP);
        stopShimmer();
    }

    @Override
    public void onNetworkError() {
        swipeRefreshLayout.setRefreshing(false);
        stopShimmer();
        SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
    }


    private void initViews()
    {
        // Binding must come before initSwipeListner and before any fetch, because both use the
        // bound views.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        // The application context is cast to CricketApp to obtain the Retrofit API, so the
        // activity must be attached here, which holds during onCreateView.
        playingXiPresenter = new PlayingXiPresenter(this, ((CricketApp)getActivity().getApplicationContext()).provideHomeContentRetrofit());
        initSwipeListner();
        // A page already shown before its view existed fetches now.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    private void startShimmer() {
        playingXiShimmer.setVisibility(View.VISIBLE);
        playingXiShimmer.startShimmer();
    }

    private void stopShimmer() {
        playingXiShimmer.setVisibility(View.GONE);
        playingXiShimmer.stopShimmer();
    }

    private void initSwipeListner() {
        // The refresh spinner cycles through these four colours while it is shown.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh does not show the shimmer, because the spinner is the indicator;
                // when offline, the spinner is cleared at once so it does not keep spinning.
                if(CheckNetworkConnection.isConnectionAvailable(getContext())){
                    playingXiPresenter.fetchTeamPlayers(matchID, getChildFragmentManager());
                    callInProgress = true;
                } else {swipeRefreshLayout.setRefreshing(false);}
            }
        });
    }

}
