/*
 * Shows one series' summary as a vertically scrolled list that loads more rows page by page.
 * newInstance puts the series id in the arguments, and onCreate reads it back. onCreateView builds
 * a new presenter, resets paging and calls setUserVisibleHint(true), which asks for page 1. The
 * presenter answers through onResponse or onError. The first non-empty response creates the
 * adapter and adds a scroll listener that asks for the next page when the last row shows. moreData
 * and page are shared by the listener and both callbacks: the listener clears moreData before each
 * request, so only one page is pending at a time, and a callback sets it again.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SummarySeriesAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Presenter.SeriesSummaryPresenter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.SeriesSummaryContractor;
import com.ralrirex.cricket.Model.SereiesHomeModels.SeriesHomeWithType;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

import java.util.List;

public class SeriesSummaryFragment extends Fragment implements SeriesSummaryContractor.SeriesSummaryViewContract {

    @BindView(R.id.summaryShimmerLayout)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Key that newInstance writes the series id under and onCreate reads it from.
     */
    private static final String TAG_SERIES_ID = "series_id";
    RequestManager requestManager;
    private Unbinder unbinder;
    private SeriesSummaryContractor.SeriesSummaryPresenterContract presenter;
    SummarySeriesAdapter summarySeriesAdapter;
    private Boolean viewVisibilty;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int seriesId = 0;
    /**
     * True from onCreateView until the first page-1 request, so a created view starts that request
     * only once.
     */
    private Boolean isViewCreated = false;
    /**
     * True after a response of at least 3 items; the scroll listener reads it to decide whether to
     * ask for another page.
     */
    private boolean moreData;
    /**
     * Next page the scroll listener will ask for; it starts at 2 because setUserVisibleHint asks
     * for page 1 itself.
     */
    int page = 2;

    /**
     * Builds the fragment with the series id stored in its arguments, so onCreate can read the id
     * back.
     */
    public static SeriesSummaryFragment newInstance(int seriesId) {
        Bundle args = new Bundle();
        args.putInt(TAG_SERIES_ID, seriesId);
        SeriesSummaryFragment fragment = new SeriesSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            seriesId = getArguments().getInt(TAG_SERIES_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_summary, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Glide manager with 16:9 placeholders, handed to the adapter when it is built.
        requestManager = ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
        // The presenter is built again for each view and reports back to this fragment.
        presenter = new SeriesSummaryPresenter(this, ((CricketApp) getActivity().getApplicationContext()).provideHomeContentRetrofit());
        isViewCreated = true;
        // A new view starts again from page 1, with an adapter of its own.
        summarySeriesAdapter = null;
        page = 2;
        // Must come after the presenter and isViewCreated are set: with both in place, this call
        // starts the page-1 request at once.
        setUserVisibleHint(true);
        HomeOffsetDecoration decoration = new HomeOffsetDecoration(getContext(), R.dimen.section_space);
        rv_data.setLayoutManager(getLinearLayoutManagerVerticle());
        // The decoration is added to each new RecyclerView once, as each view is built.
        rv_data.addItemDecoration(decoration);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        viewVisibilty = isVisibleToUser;
        // The first call after onCreateView fetches page 1 and clears the flag, so later
        // visibility changes only record viewVisibilty and do not fetch again.
        if (isVisibleToUser && isViewCreated) {
            presenter.fetchSummaryData(seriesId, 1);
            isViewCreated = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewVisibilty = false;
    }

    @Override
    public void onResponse(List<SeriesHomeWithType> responseData) {
        // A reply that arrives after the fragment left its activity is dropped before any view is
        // touched.
        if (getActivity() == null) return;
        stopShimmer();
        if (getContext() != null && responseData != null && responseData.size() > 0) {
            // Fewer than 3 items are taken as the last page. For example, a page of 2 stops
            // paging, while a page of 3 or more lets the next scroll to the end ask for another.
            if (responseData.size() < 3) {
                moreData = false;
            } else moreData = true;
            // The first non-empty response for a view creates the adapter and scroll listener; later
            // pages are appended, so the listener is only added once per view.
            if (summarySeriesAdapter == null) {
                summarySeriesAdapter = new SummarySeriesAdapter(responseData, requestManager);
                rv_data.setAdapter(summarySeriesAdapter);
                addScrollListener();
            } else if (responseData.size() > 0) {
                summarySeriesAdapter.appendData(responseData);
            }

            nodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

        } else {
            // A null or empty page ends paging. "No data" shows only when no rows are loaded, so
            // an empty later page leaves the loaded rows in place.
            moreData = false;
            if (summarySeriesAdapter == null || summarySeriesAdapter.getItemCount() == 0)
                nodata.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading placeholder and stops its animation; both callbacks call this first.
     */
    private void stopShimmer() {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void onError() {

        progressBar.setVisibility(View.GONE);
        stopShimmer();
        // Over loaded items the failed page is asked again on the next scroll to the end; with
        // nothing loaded, "no data" and a Retry of page 1.
        if (summarySeriesAdapter != null && summarySeriesAdapter.getItemCount() > 0) {
            // Example: the listener asked for page 3 and then moved page to 4; this sets page back
            // to 3 and moreData to true, so reaching the end again asks for page 3 again.
            page--;
            moreData = true;
        } else {
            nodata.setVisibility(View.VISIBLE);
            showSnackbar();
        }
    }

    /**
     * The snackbar is anchored to the first child of the activity's content view. Any exception
     * while finding that view or building the snackbar is only logged.
     */
    private void showSnackbar() {
        try {

            final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(((ViewGroup) getActivity()
                    .findViewById(android.R.id.content)).getChildAt(0), getActivity(), CricStrings.NO_INTERNET);
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        // Retry asks for page 1 again, and the answer comes back through
                        // onResponse or onError as before.
                        presenter.fetchSummaryData(seriesId, 1);
                    }
                });
                snackBar.show();
            }

        } catch (Exception e) {
            Log.e("SnakBar", "View not fined for snak bar");
        }
    }

    /**
     * Returns a new vertical, non-reversed manager on each call.
     */
    LinearLayoutManager getLinearLayoutManagerVerticle() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    private void addScrollListener() {
        rv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Fires when the last visible position is the adapter's last index; for example,
                // with 10 rows it fires when position 9 shows.
                if (lastItem == recyclerView.getAdapter().getItemCount() - 1) {
                    if (moreData) {
                        try {
                            // moreData is cleared before the request, so scroll events while the
                            // page is pending do not ask again; page moves on only after the call
                            // returns.
                            moreData = false;
                            progressBar.setVisibility(View.VISIBLE);
                            presenter.fetchSummaryData(seriesId, page);
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
