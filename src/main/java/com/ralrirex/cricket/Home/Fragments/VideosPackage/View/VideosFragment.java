/*
 * Shows a row of series tabs and, below it, the chosen series' videos in a two-column grid.
 * onViewCreated binds the views and takes the API and Glide manager from the app, then fetchSeries
 * runs. A series response builds one tab per series and selects one; selectSeries highlights it
 * and calls fetchVideos, whose response installs a new grid adapter. selectedTab is the only state
 * shared between selections; every callback returns early once the fragment's view is gone.
 */
package com.ralrirex.cricket.Home.Fragments.VideosPackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters.SeriesVideosAdapter;
import com.ralrirex.cricket.Model.LandingObjects.Series.SeriesModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesVideos;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Videos tab: the series that have videos as a row of tabs, and the videos of the chosen series
 * (the first at start) in a two-column grid. A tap posts the video on the default EventBus, where
 * the home screen plays it for subscribers.
 */
public class VideosFragment extends Fragment {
    @BindView(R.id.seriesTabs)
    LinearLayout seriesTabs;
    @BindView(R.id.videosRecycler)
    RecyclerView videosRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.emptyView)
    TextView emptyView;

    RetrofitApi contentApi;
    RequestManager requestManager;
    /**
     * The highlighted tab, null until the first selection; selectSeries uses it to restore the
     * previous tab's colour.
     */
    TextView selectedTab;

    public static VideosFragment newInstance() {
        Bundle args = new Bundle();
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything touches the bound fields, since fetchSeries uses progressBar at
        // once.
        ButterKnife.bind(this, view);
        CricketApp app = (CricketApp) getActivity().getApplication();
        contentApi = app.provideContentRetrofit();
        requestManager = app.provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
        videosRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        fetchSeries();
    }

    void fetchSeries() {
        progressBar.setVisibility(View.VISIBLE);
        contentApi.getSeriesVideos(1, 10, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesModel>() {
            @Override
            public void onResponse(Call<SeriesModel> call, Response<SeriesModel> response) {
                // The response may arrive after the view is destroyed; it is then dropped without
                // touching any view.
                if (getView() == null) return;
                // On success the spinner stays up, because showSeries goes straight on to
                // fetchVideos, whose response hides it. Null data, an empty list or an HTTP error
                // show the empty view instead.
                if (response.isSuccessful() && response.body().getData() != null && response.body().getData().size() > 0) {
                    showSeries(response.body().getData());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<SeriesModel> call, Throwable t) {
                if (getView() == null) return;
                showError();
            }
        });
    }

    void showSeries(List<Series> seriesList) {
        // Cleared first so that showing the series again does not add a second set of tabs.
        seriesTabs.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Opened for one series (CommonUtils.toSeriesVideosScreen), that series' tab starts selected.
        int chosen = getActivity().getIntent().getIntExtra(CommonUtils.INTENT_SERIES_ID, -1);
        // Defaults to the first tab when no series matches the requested id, including when the
        // extra is absent (-1).
        int start = 0;
        for (final Series series : seriesList) {
            if (series.getId() == chosen) {
                // The child count before this series' tab is added equals its index in the list.
                // For example, with ids [7, 12, 30] and chosen 12, the count is 1 here, so the
                // second tab starts selected. If ids repeat, the last match wins.
                start = seriesTabs.getChildCount();
            }
            final TextView tab = (TextView) inflater.inflate(R.layout.item_video_series_tab, seriesTabs, false);
            tab.setText(series.getTitle());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tab and series are final copies, so each listener selects its own pair.
                    selectSeries(tab, series);
                }
            });
            seriesTabs.addView(tab);
        }
        // Tabs were added in list order, so child index start lines up with seriesList index
        // start.
        selectSeries((TextView) seriesTabs.getChildAt(start), seriesList.get(start));
    }

    void selectSeries(TextView tab, Series series) {
        if (selectedTab != null) {
            selectedTab.setTextColor(ContextCompat.getColor(getContext(), R.color.home_text_secondary));
        }
        selectedTab = tab;
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.home_bar));
        // Every selection fetches again, including a tap on the tab that is already selected.
        fetchVideos(series.getId());
    }

    void fetchVideos(int seriesId) {
        progressBar.setVisibility(View.VISIBLE);
        contentApi.videoScreenApi(seriesId, 1, 20, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesVideos>() {
            @Override
            public void onResponse(Call<SeriesVideos> call, Response<SeriesVideos> response) {
                if (getView() == null) return;
                // Hidden before the result is checked; showError hides it again on the error path.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().getData() != null) {
                    // An empty list shows the empty view over an empty grid; a non-empty one hides
                    // an empty view left by an earlier error.
                    emptyView.setVisibility(response.body().getData().isEmpty() ? View.VISIBLE : View.GONE);
                    // A fresh adapter per response replaces the previous series' videos as a
                    // whole.
                    videosRecycler.setAdapter(new SeriesVideosAdapter(requestManager, response.body().getData()));
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<SeriesVideos> call, Throwable t) {
                if (getView() == null) return;
                showError();
            }
        });
    }

    /**
     * Tabs and the current grid are left as they are; only the spinner and the empty view change.
     */
    void showError() {
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
