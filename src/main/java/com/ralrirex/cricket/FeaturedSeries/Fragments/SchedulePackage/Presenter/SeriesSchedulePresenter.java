/*
 * Each getScheduleData call asks for page pageNumber + 1 with PER_PAGE matches and returns at
 * once; the callback does the work. The adapter field tells the first reply from later ones: while
 * it is null the reply creates the adapter and hands it to the view with a layout manager and
 * spacing. After that, replies only add their matches and report whether more pages remain.
 * Nothing tracks a call in flight, so two calls made before a reply both ask for the same page.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Adapter.SeriesScheduleAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.SeriesScheduleContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.SeriesScheduleFragmentData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Views.HomeOffsetDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a series' matches page by page. The first page builds the adapter, later pages are
 * appended; the page counter only advances on success, so a retry asks for the same page.
 */
public class SeriesSchedulePresenter implements SeriesScheduleContractor.SeriesPresenterContract {

    private final int PER_PAGE = 10;
    private SeriesScheduleContractor.SeriesViewContract viewContract;
    private RetrofitApi api;
    private SeriesScheduleAdapter adapter;
    /**
     * Last page loaded, 0 before the first reply.
     */
    private int pageNumber = 0;

    public SeriesSchedulePresenter(SeriesScheduleContractor.SeriesViewContract viewContract, RetrofitApi api) {
        this.viewContract = viewContract;
        this.api = api;
    }

    @Override
    public void getScheduleData(int seriesId, final Context context) {
        api.getSeriesScheduleData(seriesId, pageNumber + 1, PER_PAGE, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesScheduleFragmentData>() {
            @Override
            public void onResponse(@NonNull Call<SeriesScheduleFragmentData> call, @NonNull Response<SeriesScheduleFragmentData> response) {
                SeriesScheduleFragmentData data = response.body();
                if (!response.isSuccessful() || data == null) {
                    viewContract.onError();
                    return;
                }
                // A missing list is treated as an empty page, so the counter still moves on and
                // the adapter is still created.
                ArrayList<MatchModel> matches = data.getMatchModelArrayList() == null ? new ArrayList<MatchModel>() : data.getMatchModelArrayList();
                pageNumber++;
                // Compares pages loaded with the server's total; e.g. after page 2 of 3 it is
                // true, after page 3 of 3 it is false, and a total of 0 gives false at once.
                Boolean moreData = pageNumber < data.getTotal_pages();
                // Only the first good reply gets here with no adapter; it sends the view the
                // adapter together with the first moreData.
                if (adapter == null) {
                    adapter = new SeriesScheduleAdapter(matches, context);
                    viewContract.setAdapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
                            moreData, new HomeOffsetDecoration(context, R.dimen.section_space));
                } else {
                    // Appends to the existing adapter; the view only learns whether to ask for
                    // another page.
                    adapter.addNewItems(matches);
                    viewContract.setMoreData(moreData);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SeriesScheduleFragmentData> call, @NonNull Throwable t) {
                viewContract.onError();
            }
        });
    }
}
