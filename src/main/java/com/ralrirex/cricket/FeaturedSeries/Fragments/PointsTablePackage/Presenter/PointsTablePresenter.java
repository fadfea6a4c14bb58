/*
 * fetchPointsTableData starts one asynchronous request for the series' table and returns at once.
 * The Retrofit callback then picks the single view call to make. The adapter and layout manager
 * are built in that callback from the context passed in, so that context has to be usable when the
 * reply arrives.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Adapter.PointsTableAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.PointsTableContractor;
import com.ralrirex.cricket.Model.TimeLine.PointsTableFragmentData;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a series' points table: rows go to the view in a new adapter, an empty table to noContent,
 * a failed or unsuccessful call to onError.
 */
public class PointsTablePresenter implements PointsTableContractor.PointsTablePresenterContract {

    private PointsTableContractor.PointsTableViewContract viewContract;
    private RetrofitApi api;

    public PointsTablePresenter(PointsTableContractor.PointsTableViewContract viewContract, RetrofitApi api) {
        this.viewContract = viewContract;
        this.api = api;
    }

    @Override
    public void fetchPointsTableData(int seriesId, final Context context) {
        api.getPointsTableData(seriesId, CricStrings.GLOBAL_TELCO).enqueue(new Callback<PointsTableFragmentData>() {
            @Override
            public void onResponse(@NonNull Call<PointsTableFragmentData> call, @NonNull Response<PointsTableFragmentData> response) {
                // A non-success reply or a missing body counts as an error, the same as a network
                // failure.
                if (!response.isSuccessful() || response.body() == null) {
                    viewContract.onError();
                    return;
                }
                List<PointsTableFragmentData.TeamPoints> rows = response.body().getData();
                // A null or empty list is a good reply with no teams, so it is shown as no content
                // rather than as an error.
                if (rows == null || rows.isEmpty()) {
                    viewContract.noContent();
                    return;
                }
                // Each reply builds a new adapter holding only that reply's rows.
                viewContract.setAdapter(new PointsTableAdapter(rows, context),
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }

            @Override
            public void onFailure(@NonNull Call<PointsTableFragmentData> call, @NonNull Throwable t) {
                viewContract.onError();
            }
        });
    }
}
