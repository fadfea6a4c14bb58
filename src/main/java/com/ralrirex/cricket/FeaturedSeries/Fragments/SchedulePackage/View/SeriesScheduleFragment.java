/*
 * Shows a paged list of matches for one series and drives the loads through a presenter. The
 * series id travels through the fragment arguments into onCreate. onCreateView binds the views,
 * builds the presenter and adds a scroll listener. The first load starts once the view exists and
 * the page is visible, whichever happens last. The presenter answers through setAdapter for the
 * first result, setMoreData for later pages and onError on failure. The moreData flag decides
 * whether reaching the last row asks for the next page.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Adapter.SeriesScheduleAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Presenter.SeriesSchedulePresenter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.SeriesScheduleContractor;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

public class SeriesScheduleFragment extends Fragment implements SeriesScheduleContractor.SeriesViewContract {

    /**
     * The same key writes the id in newInstance and reads it in onCreate.
     */
    private static final String SERIES_ID = "series_id";
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scheduleShimmerLayout)
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int seriesID = 0;
    private Unbinder unbinder;

    private SeriesScheduleContractor.SeriesPresenterContract presenter;
    /**
     * True from view creation until the first load starts, which lets that load run once per
     * created view.
     */
    private Boolean isViewCreated = false;
    private Boolean isViewVisble;
    /**
     * Set from the presenter's callbacks and read by the scroll listener to gate paging.
     */
    private Boolean moreData;

    public SeriesScheduleFragment() {
        // Required empty public constructor
    }

    public static SeriesScheduleFragment newInstance(int seriesID) {
        Bundle args = new Bundle();
        args.putInt(SERIES_ID, seriesID);
        SeriesScheduleFragment fragment = new SeriesScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seriesID = getArguments().getInt(SERIES_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_series_schedule, container, false);
        initlization(view);
        return view;
    }

    private void initlization(View view) {
        // The presenter is built after binding, because its callbacks touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        presenter = new SeriesSchedulePresenter(this, ((CricketApp) getActivity().getApplicationContext()).provideHomeContentRetrofit());

        isViewCreated = true;
        listner();
        // A page already shown before its view existed, as the pager's first page is, loads now.
        if (Boolean.TRUE.equals(isViewVisble)) setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView; the load then waits for initlization.
        isViewVisble = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            // The first load hides the bottom progress bar, which is shown only for later pages;
            // the shimmer stands in until setAdapter or onError stops it.
            progressBar.setVisibility(View.GONE);
            presenter.getScheduleData(seriesID, getContext());
            // Clearing the flag stops later visibility changes from fetching the first page again.
            isViewCreated = false;
        }
    }

    @Override
    public void setAdapter(SeriesScheduleAdapter scheduleAdapter, LinearLayoutManager linearLayoutManager, Boolean moreData, HomeOffsetDecoration offsetDecoration) {
        stopShimmer();
        // Stored before the adapter is attached, so the scroll listener sees the right paging
        // state from its first event.
        this.moreData = moreData;
        rvData.setAdapter(scheduleAdapter);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.addItemDecoration(offsetDecoration);
    }

    @Override
    public void setMoreData(Boolean mData) {
        // A page has arrived, so the paging spinner goes away and the flag reopens or ends paging.
        progressBar.setVisibility(View.GONE);
        moreData = mData;
    }

    @Override
    public void onError() {
        // The shimmer is stopped on failure too, so the screen does not stay in its loading state.
        stopShimmer();
        showSnackBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void listner() {
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last row counts as reached when its index equals itemCount - 1; for example,
                // with 10 items, a last visible position of 9 triggers a request.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                boolean lastItem = (lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1);
                if (lastItem && moreData) {
                    // The flag is dropped before the request, so further scroll events do not send
                    // duplicate requests before the presenter sets it again.
                    moreData = false;
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.getScheduleData(seriesID, getContext());
                }
            }
        });
    }

    private void showSnackBar() {
        try {
            // The snackbar attaches to the first child of the activity's content view; a missing
            // activity or child throws and is caught below.
            ViewGroup parentLayout = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(parentLayout, getActivity(), CricStrings.NO_INTERNET);
            // The handler may return null, in which case no snackbar is shown.
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        // Retry repeats the same request for the same series id.
                        presenter.getScheduleData(seriesID, getContext());
                    }
                });
                snackBar.show();
            }
        } catch (Exception e) {
            // Any failure while building the snackbar is only logged, so the error is not shown to
            // the user.
            Log.e("SnakBar", "View not fined for snak bar");
        }
    }

    private void stopShimmer() {
        shimmerFrameLayout.setVisibility(View.GONE);
        // Hiding the view does not end the animation, so the animation is also stopped.
        shimmerFrameLayout.stopShimmer();
    }
}
