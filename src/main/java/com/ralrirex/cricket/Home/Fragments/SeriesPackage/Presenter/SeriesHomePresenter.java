/*
 * Loads series listings for a three-tab screen (live, upcoming, recent) and feeds them to the view
 * and a SeriesHomeAdapter. fetchSeriesListing stores the first response in seriesListingModel and
 * builds the adapter. Later fetchSelectedSeriesListing calls add a page to the matching list in
 * that model, and also append it to the adapter when that tab is still shown. The tab index is
 * read from the view each time, and every response reports back through setLoadNExt so the view
 * knows whether another page may be requested.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter.SeriesHomeAdapter;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.SeriesHomeContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.SeriesListingModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesHomePresenter implements SeriesHomeContractor.SeriesPresenterContract {
    private RetrofitApi retrofitApi;
    private SeriesHomeAdapter adapter;
    /**
     * Starts false, is never changed in this class, and is passed as-is to setAdapterOnView.
     */
    private Boolean moreData;
    private SeriesHomeContractor.SeriesViewContract seriesViewContract;
    /**
     * Holds the three tab lists; it stays null until the first successful listing response, and
     * fetchSelectedSeriesListing appends into it, so that first response must have arrived before
     * pages are requested.
     */
    SeriesListingModel seriesListingModel;

    public SeriesHomePresenter(SeriesHomeContractor.SeriesViewContract viewContract, RetrofitApi retroConfig) {
        this.moreData = false;
        this.seriesViewContract = viewContract;
        this.retrofitApi = retroConfig;
        // The tab bar is built inside the constructor, so the view must have everything
        // makeBottomBar reads ready before it creates this presenter.
        this.seriesViewContract.makeBottomBar();
    }

    @Override
    public void fetchSeriesListing(final Context context) {
        // Asks for 10 series per list. On success the body is stored and a new adapter is built; a
        // non-success status only disables further loads and does not call onError.
        retrofitApi.fetchSeriesListing(10, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesListingModel>() {
            @Override
            public void onResponse(Call<SeriesListingModel> call, Response<SeriesListingModel> response) {
                if (response.isSuccessful()) {
                    seriesListingModel = response.body();
                    setAdapter(context);

                    seriesViewContract.setLoadNExt(true);
                    return;
                }
                seriesViewContract.setLoadNExt(false);
            }

            @Override
            public void onFailure(Call<SeriesListingModel> call, Throwable t) {
                seriesViewContract.onError(true);
                seriesViewContract.setLoadNExt(false);
            }
        });
    }

    @Override
    public void fetchSelectedSeriesListing(final Context context, int pageNumber) {
        // The state segment comes from the current tab, e.g. tab 1 sends "upcoming"; the page size
        // of 10 is also the threshold used below to spot the last page.
        retrofitApi.fetchSelectedSeriesListing(getSelectionState(), pageNumber, 10, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesListingModel>() {
            @Override
            public void onResponse(Call<SeriesListingModel> call, Response<SeriesListingModel> response) {
                // Hidden before the success check so the footer progress clears for every
                // response.
                seriesViewContract.hideProgress();
                List<Series> seriesList;
                if (response.isSuccessful()) {
                    seriesList = response.body().getSeries();

                    // The request URL tells which tab this page belongs to
                    if (call.request().url().toString().contains("live")) {

                        seriesListingModel.getLiveSeries().addAll(seriesList);
                        // A short page ends paging for that tab: for example, 7 live series
                        // arrive, 7 < 10, so setOnGoingLimitReached stops further live requests. A
                        // full page of 10 counts as "more", so one further request may come back
                        // shorter or empty.
                        if (seriesList.size() < 10) {
                            seriesViewContract.setOnGoingLimitReached();
                        }
                    } else if (call.request().url().toString().contains("upcoming")) {
                        seriesListingModel.getUpcomingSeries().addAll(seriesList);
                        if (seriesList.size() < 10) {
                            seriesViewContract.setUpComingLimitReached();
                        }
                    } else if (call.request().url().toString().contains("recent")) {
                        seriesListingModel.getRecentSeries().addAll(seriesList);
                        if (seriesList.size() < 10) {
                            seriesViewContract.setResultsLimitReached();
                        }
                    }
                    // Rows reach the adapter only if the user is still on the tab this response
                    // belongs to; otherwise they stay in the model and show up when
                    // changeSeriesListing rebinds that tab.
                    if (call.request().url().toString().contains("live")
                            && seriesViewContract.getSelectedTabIndex() == 0) {
                        adapter.appendData(seriesList);
                    } else if (call.request().url().toString().contains("upcoming")
                            && seriesViewContract.getSelectedTabIndex() == 1) {
                        adapter.appendData(seriesList);
                    } else if (call.request().url().toString().contains("recent")
                            && seriesViewContract.getSelectedTabIndex() == 2) {
                        adapter.appendData(seriesList);
                    }

                    seriesViewContract.setLoadNExt(true);
                } else {
                    seriesViewContract.setLoadNExt(false);
                }

            }

            @Override
            public void onFailure(Call<SeriesListingModel> call, Throwable t) {
                seriesViewContract.onError(true);
                seriesViewContract.setLoadNExt(false);
            }
        });
    }

    /**
     * The list is picked from the view's current tab index; the selectedTabIndex argument is not
     * read.
     */
    @Override
    public void changeSeriesListing(int selectedTabIndex) {
        changeListing(getSelectedSeriesList());
    }

    private void setAdapter(Context context) {
        // The adapter starts with the model's list for the current tab, or an empty list when
        // there is no match.
        adapter = new SeriesHomeAdapter(context, getSelectedSeriesList());
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        seriesViewContract.setAdapterOnView(adapter,manager,moreData,false);
    }

    private void changeListing(List<Series> seriesList) {
        // Before the first successful listing there is no adapter, so tab switches change nothing
        // here.
        if(adapter == null) return;
        adapter.setData(seriesList);
        adapter.notifyDataSetChanged();
        // An empty list for the chosen tab shows the no-data placeholder; any other size hides it.
        if (seriesList.size() == 0) seriesViewContract.showNoData();
        else seriesViewContract.hideNoData();

    }


    /**
     * Maps tab 0/1/2 to the live/upcoming/recent list. With no model yet, or an index outside 0–2,
     * it returns a new empty list.
     */
    private List<Series> getSelectedSeriesList() {
        if (seriesListingModel != null) {
            switch (seriesViewContract.getSelectedTabIndex()) {
                case 0:
                    return seriesListingModel.getLiveSeries();
                case 1:
                    return seriesListingModel.getUpcomingSeries();
                case 2:
                    return seriesListingModel.getRecentSeries();
                default:
                    return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Gives the state sent in paged requests, which fetchSelectedSeriesListing later matches
     * against the request URL; an index outside 0–2 yields an empty string.
     */
    private String getSelectionState() {
        switch (seriesViewContract.getSelectedTabIndex()) {
            case 0:
                return "live";

            case 1:
                return "upcoming";

            case 2:
                return "recent";

            default:
                return "";

        }
    }
}
