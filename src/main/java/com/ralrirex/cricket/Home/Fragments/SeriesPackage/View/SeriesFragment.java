/*
 * Fragment that shows a paged series list. On first creation it inflates its layout, binds views,
 * creates a SeriesPresenter and asks it for data, with a shimmer placeholder until the presenter
 * calls setUpcomingData or onError. Scrolling to the last row requests another batch only while
 * moreData is true. The flag is cleared before each such request and set again by the presenter
 * through setUpcomingData or setMoreData, so reaching the bottom fires one request until the
 * presenter allows the next.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesAdapter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Presenter.SeriesPresenter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.SeriesContractor;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

public class SeriesFragment extends Fragment implements SeriesContractor.SeriesViewContract {


    @BindView(R.id.moreSeriesRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seriesShimmerLayout)
    ShimmerFrameLayout shimmerLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.NoInternetBanner)
    ImageView noInternetBanner;

    SeriesContractor.SeriesPresenterContract seriesPresenterContract;
    /**
     * Gate for scroll-triggered loading; the presenter decides its value.
     */
    private Boolean moreData;
    private Boolean callInProgress;

    private View rootView;

    public static SeriesFragment newInstance() {
        return new SeriesFragment();
    }

    public SeriesFragment() {
        moreData = false;
        callInProgress = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept on the fragment, so inflation, binding, presenter creation and the
        // first fetch happen once per instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_series, container, false);
            initViews();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The connectivity check runs each time the fragment becomes visible while callInProgress
        // is false; its result is not used here.
        if (isVisibleToUser && !callInProgress) {
            CheckNetworkConnection.isConnectionAvailable(getContext());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Binding must come first because startShimmer and listScrollListener use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        // The Retrofit instance comes from the application object, which is cast to CricketApp.
        seriesPresenterContract = new SeriesPresenter(this,
                ((CricketApp) getActivity().getApplicationContext()).provideHomeContentRetrofit());

        startShimmer();
        listScrollListener();
        fetchSeriesData();
    }

    private void fetchSeriesData() {
        // The first load and every later batch go through this same call; the presenter decides
        // what to fetch.
        seriesPresenterContract.fetchSeries(getActivity());
    }

    private void startShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    private void stopShimmer() {
        shimmerLayout.setVisibility(View.INVISIBLE);
        shimmerLayout.stopShimmer();
    }


    private void listScrollListener() {
        HomeOffsetDecoration itemDecoration = new HomeOffsetDecoration(getActivity(), R.dimen.section_space);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // Fires once the last row is visible, e.g. 10 items and last visible position 9.
                // dy is not checked, so any scroll event at the end qualifies.
                if (lastVisibleItem == totalItemCount - 1) {
                    if (moreData) {
                        // Cleared before fetching so repeated onScrolled calls at the bottom do
                        // not start more requests.
                        moreData = false;
                        progressBar.setVisibility(View.VISIBLE);
                        fetchSeriesData();
                    }
                }
            }
        });
    }

    @Override
    public void setUpcomingData(SeriesAdapter adapter, LinearLayoutManager manager, Boolean moreData, Boolean hasError) {
        progressBar.setVisibility(View.GONE);
        stopShimmer();
        // On error the list is hidden with INVISIBLE and the banner is shown; moreData is left
        // unchanged.
        if (hasError){
            recyclerView.setVisibility(View.INVISIBLE);
            noInternetBanner.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            this.moreData =moreData;
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(manager);
        }
    }

    @Override
    public void onError(Boolean hasError) {
        stopShimmer();
        if(hasError){
            noInternetBanner.setVisibility(View.VISIBLE);
            noInternetBanner.setImageResource(R.drawable.no_internet_connection);
        } else
            noInternetBanner.setVisibility(View.GONE);
    }

    @Override
    public void setMoreData(Boolean moreData) {
        // Hides the footer progress that the scroll listener showed.
        progressBar.setVisibility(View.GONE);
        this.moreData = moreData;
    }
}
