package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesAdapter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.SeriesContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.SeriesListingModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the series tab: upcoming series (the view's setUpcomingData), 10 per page. The
 * first call builds the adapter, later calls append the next page to it.
 */
public class SeriesPresenter implements SeriesContractor.SeriesPresenterContract {
    private final int PER_PAGE = 10;
    private SeriesContractor.SeriesViewContract seriesViewContract;
    private RetrofitApi retrofitApi;
    private SeriesAdapter adapter;
    /**
     * Last page loaded, 0 before the first reply; it only advances on success, so a failed page is
     * asked again.
     */
    private int pageNumber = 0;

    public SeriesPresenter(SeriesContractor.SeriesViewContract viewContract, RetrofitApi retroConfig) {
        this.seriesViewContract = viewContract;
        this.retrofitApi = retroConfig;
    }

    @Override
    public void fetchSeries(final Context context) {
        // It asks for the page after the last loaded one: the first call asks for page 1.
        retrofitApi.fetchSelectedSeriesListing("upcoming", pageNumber + 1, PER_PAGE, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesListingModel>() {
            @Override
            public void onResponse(Call<SeriesListingModel> call, Response<SeriesListingModel> response) {
                // A failed status, an empty body and a null series list all count as errors, and
                // pageNumber stays where it is.
                if (!response.isSuccessful() || response.body() == null || response.body().getSeries() == null) {
                    onError();
                    return;
                }
                List<Series> seriesList = response.body().getSeries();
                pageNumber++;
                // A page shorter than PER_PAGE is the last one.
                Boolean moreData = seriesList.size() == PER_PAGE;
                // Only the first success builds the adapter and layout manager, using that call's
                // context. Later pages append to the same list.
                if (adapter == null) {
                    adapter = new SeriesAdapter(context, new ArrayList<>(seriesList));
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    seriesViewContract.setUpcomingData(adapter, manager, moreData, false);
                } else {
                    adapter.addNewData(seriesList);
                    adapter.notifyDataSetChanged();
                    seriesViewContract.setMoreData(moreData);
                }
            }

            @Override
            public void onFailure(Call<SeriesListingModel> call, Throwable t) {
                onError();
            }
        });
    }

    /**
     * Nothing loaded yet: the no-internet banner. A later page: the list stays, and the next scroll
     * to the end asks for the same page again.
     */
    private void onError() {
        if (adapter == null) {
            seriesViewContract.onError(true);
        } else {
            seriesViewContract.onError(false);
            seriesViewContract.setMoreData(true);
        }
    }
}
