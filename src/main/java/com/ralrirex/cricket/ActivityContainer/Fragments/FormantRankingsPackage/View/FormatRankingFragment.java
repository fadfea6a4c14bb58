/*
 * Shows the team and player rankings for one cricket format (Test, ODI or T20), chosen by an int
 * argument. newInstance stores the format in the arguments and onCreate reads it. onCreateView
 * then binds the views, builds the presenter from the app's Retrofit instance, hooks the
 * single-open-group listener and starts the first fetch. The presenter answers through
 * setExpandableListAdapter, which hides the shimmer and shows the list with the team group open,
 * or through onError, which shows a snackbar whose Retry runs the fetch again. A flag cleared in
 * onDestroy makes late adapter callbacks do nothing.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.RankingExpandableListAdapter;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.FormantRankingContractor;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Presenter.FormatRankingPresenterClass;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

/**
 * Class will fetc Perticular Cricket Type Ranking
 */

public class FormatRankingFragment extends Fragment implements FormantRankingContractor.FormatRankingViewContract {

    private static final String PARAM = "param";
    private Unbinder unbinder;

    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;

    @BindView(R.id.rankingLayout)
    RelativeLayout rankingLayout;

    @BindView(R.id.rankingShimmerLayout)
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Stays -1 when no arguments are set, and getFormatType turns that into an empty string.
     */
    private int selectedFormat = -1;
    /**
     * Position of the open group, or -1 before any group has been expanded.
     */
    private int expandedGroupPosition = -1;
    private FormantRankingContractor.FormatRankingPresenterContract presenter;
    /**
     * Starts true and is cleared in onDestroy, so a presenter reply arriving after destruction
     * does not touch the views.
     */
    private Boolean isViewCreated = true;

    public FormatRankingFragment() {
        // Required empty public constructor
    }

    /**
     * The format is expected to be FORMAT_TEST, FORMAT_ODI or FORMAT_T20. Any other value leads to
     * an empty format string.
     */
    public static FormatRankingFragment newInstance(int format) {

        Bundle args = new Bundle();
        FormatRankingFragment fragment = new FormatRankingFragment();
        args.putInt(PARAM,format);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading arguments in onCreate makes selectedFormat ready before onCreateView starts the
        // fetch.
        getArgumentsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_format_ranking, container, false);
        initFragment(view);
        return view;
    }

    private void initFragment(View view) {
        // Binding must come first, since the listener, the shimmer and the fetch all use the bound
        // fields.
        unbinder = ButterKnife.bind(FormatRankingFragment.this , view);
        presenter = new FormatRankingPresenterClass(this, ((CricketApp)getContext().getApplicationContext()).providePerRetrofit());
        addExpandableListner();
        fetchRanking();
    }

    /**
     * Api Call
     */
    private void fetchRanking() {
        // The shimmer is shown before each request, including retries, and is hidden again by
        // either presenter callback.
        startShimmer();
        presenter.fetchRanking(getFormatType(), getContext());
    }

    private void getArgumentsData() {
        if (getArguments() != null) {
            selectedFormat = getArguments().getInt(PARAM);
        }
    }

    private void addExpandableListner()
    {
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps one group open: expanding another group collapses the one stored before,
                // e.g. opening bowling (2) while teams (0) is open collapses group 0 and stores 2.
                if(groupPosition != expandedGroupPosition)
                {
                    expandableListView.collapseGroup(expandedGroupPosition);
                }
                expandedGroupPosition = groupPosition;
            }
        });

    }

    private String getFormatType()
    {
        // Example: FORMAT_ODI (1) yields "odi", while -1 or any unlisted value keeps the empty
        // string.
        String formatType = "";

        switch (selectedFormat)
        {
            case FORMAT_TEST:
                formatType = "test";
                break;

            case FORMAT_ODI:
                formatType = "odi";
                break;

            case FORMAT_T20:
                formatType = "t20";
                break;
        }

        return formatType;
    }

    private void startShimmer()
    {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    private void stopShimmer()
    {
        // INVISIBLE hides the shimmer but keeps its space in the layout.
        shimmerFrameLayout.setVisibility(View.INVISIBLE);
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewCreated = false;
    }

    @Override
    public void setExpandableListAdapter(RankingExpandableListAdapter expandableListAdapter) {

        if(!isViewCreated)
        {
            return;
        }

        stopShimmer();
        expandableListView.setVisibility(View.VISIBLE);
        expandableListView.setAdapter(expandableListAdapter);
        // Opening group 0 fires the expand listener, so expandedGroupPosition becomes 0 and the
        // team rankings show first.
        expandableListView.expandGroup(0);
    }

    @Override
    public void onError() {
        stopShimmer();
        showSnackBar();
    }

    void showSnackBar() {

        // Any exception while building or showing the bar is caught and logged instead of being
        // thrown.
        try {
            // Skips the snackbar when the fragment has no activity.
            if(getActivity() == null )
            {
                return;
            }

            final Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(rankingLayout , getActivity() , CricStrings.SOME_THING_WENT_WRONG);
            if (snackbar != null) {

                // Retry dismisses the bar and repeats the whole fetch, which restarts the shimmer.
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                        fetchRanking();
                    }
                });

                snackbar.show();
            }
        }catch (Exception e)
        {
            Log.e("SnakBar" , "View not fined for snak bar");
        }
    }

    /**
     * Format values accepted by newInstance and mapped to request strings by getFormatType.
     */
    public static final int FORMAT_TEST = 0;
    public static final int FORMAT_ODI = 1;
    public static final int FORMAT_T20 = 2;
    /**
     * View-type ids for the adapter; they must stay 0, 1 and 2 to fit within its group and child
     * type counts.
     */
    public static final int TYPE_TEAM = 0;
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_CHILD_HEADER = 2;
}
