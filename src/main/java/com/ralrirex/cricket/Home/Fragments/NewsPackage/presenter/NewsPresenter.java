/*
 * Loads news pages from the Retrofit API and passes the results to one of two views: a paged
 * two-column grid or a page flipper. For the grid, fetchNews advances the page counter and sends
 * the request. Page 1 builds a new adapter, grid layout and spacing for the view, and later pages
 * are appended to that adapter. For the flipper, fetchFlipperNews asks for the page after the one
 * it is given and hands the raw list to the view, while fetchFlipperNewsByID wraps a single item
 * in a one-element list. The page counters, the more-data flag and the last received list are
 * shared fields that every response overwrites. Each constructor sets only one of the two view
 * fields.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.NewsContractor;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.NewsFlipperContractor;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Model.NewsFragmentData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Views.GridSpacingItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPresenter implements NewsContractor.NewsPresenterContract, NewsFlipperContractor.NewsFlipperPresenterContract {

    private NewsContractor.NewsViewContract newsViewContract;
    private NewsFlipperContractor.NewsFlipperViewContract newsFlipperView;
    private RetrofitApi api;
    private NewsAdapter adapter;
    /**
     * Page size sent with both the grid and the flipper page requests.
     */
    private final int PER_PAGE = 24;
    /**
     * Grid page counter: it is raised before each request, replaced by the page number the server
     * reports, and lowered again by onError.
     */
    private int newsCurrentPage = 0;
    /**
     * Total page count from the most recent successful response.
     */
    private int newTotalPages = 0;
    private Boolean isMoreDataAvailable = false;
    private ArrayList<NewsData> dataArrayList;

    /**
     * Grid constructor; newsFlipperView stays null, so only fetchNews and its helpers have a view
     * to report to.
     */
    public NewsPresenter(NewsContractor.NewsViewContract newsViewContract, RetrofitApi api) {
        this.newsViewContract = newsViewContract;
        this.api = api;
    }

    /**
     * Flipper constructor; newsViewContract stays null, so only the flipper fetch methods have a
     * view to report to.
     */
    public NewsPresenter(NewsFlipperContractor.NewsFlipperViewContract newsFlipperView, RetrofitApi api) {
        this.newsFlipperView = newsFlipperView;
        this.api = api;
    }


    @Override
    public void cancelRequest() {

    }

    @Override
    public void fetchNews(final Context context) {
        // The page number is incremented before the request; onError rolls it back, so the next
        // attempt asks for the failed page again.
        newsCurrentPage = newsCurrentPage + 1;
        // The request uses the page number raised just above, so the first call asks for page 1.
        api.fetchNews(newsCurrentPage, PER_PAGE, CricStrings.GLOBAL_TELCO).enqueue(new Callback<NewsFragmentData>() {
            @Override
            public void onResponse(@NonNull Call<NewsFragmentData> call, @NonNull Response<NewsFragmentData> response) {

                //getting news data response and extract data
                NewsFragmentData newsFragmentData = response.body();
                // A null body or an unsuccessful status is reported like a failed call.
                if (newsFragmentData == null || !response.isSuccessful()) {
                    onError();
                    return;
                }

                // The server's page number replaces the local count, so later requests continue
                // from what the server returned.
                newsCurrentPage = newsFragmentData.getPage();
                newTotalPages = newsFragmentData.getTotal_pages();
                dataArrayList = newsFragmentData.getNewsData();

                // Example: the first call raises the count from 0 to 1, and the reply for page 1
                // builds the grid. The next scroll raises it to 2, and that reply is appended
                // through notifyAdapter.
                if (newsCurrentPage == 1) {
                    //Setting adapter with data and send to recycler view
                    setAdapterAndData(context, dataArrayList);

                } else {
                    //Add news post to current adapter
                    notifyAdapter(dataArrayList);
                }

                // Example: page 3 of 5 gives true and the scroll listener may load more; page 5 of
                // 5 gives false.
                isMoreDataAvailable = newsCurrentPage < newTotalPages;

                //send this boolean to contract class to make changes in UI
                //Based on data from response
                newsViewContract.setBooleanValues(isMoreDataAvailable, newsCurrentPage, newTotalPages);

            }

            @Override
            public void onFailure(@NonNull Call<NewsFragmentData> call, @NonNull Throwable t) {
                onError();
            }
        });
    }

    /**
     * Builds a new adapter over the first page's list and a two-column grid, with spacing taken
     * from R.dimen.section_space that includes the outer edges. The view then attaches all three.
     */
    private void setAdapterAndData(Context context, ArrayList<NewsData> dataArrayList) {
        isMoreDataAvailable = newsCurrentPage < newTotalPages;
        adapter = new NewsAdapter(context, dataArrayList);
        int spanCount = 2; // 2 columns
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        boolean includeEdge = true;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        newsViewContract.setNews(adapter, itemDecoration, gridLayoutManager, dataArrayList);
    }

    /**
     * Appends a later page to the existing adapter and redraws the whole list, then lets the view
     * hide its loading indicator. It returns without doing anything if no page-1 adapter has been
     * built yet.
     */
    private void notifyAdapter(ArrayList<NewsData> dataArrayList) {
        if (adapter == null) return;
        adapter.addNews(dataArrayList);
        adapter.notifyDataSetChanged();
        newsViewContract.setNewsPageUpdate();
    }

    /**
     * Pages 1 and 2 ask the view for the full no-internet banner, and later pages ask for the
     * snackbar only. Lowering the count afterwards makes the next fetchNews request the same page
     * again. Example: page 1 fails, the banner shows, and the count goes back to 0.
     */
    private void onError() {
        if (newsCurrentPage <= 2) {
            newsViewContract.onErrorOccurred(true);
        } else {
            newsViewContract.onErrorOccurred(false);
        }
        newsCurrentPage = newsCurrentPage - 1;
    }

    @Override
    public void fetchFlipperNews(final Context context, int pageNumber) {
        // The device id from GetMyDefinedUDID is sent with the request, and the page requested is
        // pageNumber + 1, so passing 0 loads page 1.
        api.fetchFlipperNews(GetMyDefinedUDID.getMyDefinedUDID(context),
                pageNumber + 1, PER_PAGE, CricStrings.GLOBAL_TELCO)
                .enqueue(new Callback<NewsFragmentData>() {
                    @Override
                    public void onResponse(@NonNull Call<NewsFragmentData> call, @NonNull Response<NewsFragmentData> response) {

                        //getting news data response and extract data
                        NewsFragmentData newsFragmentData = response.body();
                        // A null body or unsuccessful status is dropped without telling the view;
                        // only transport failures reach onError.
                        if (newsFragmentData == null || !response.isSuccessful()) return;

                        newsCurrentPage = newsFragmentData.getPage();
                        newTotalPages = newsFragmentData.getTotal_pages();
                        dataArrayList = newsFragmentData.getNewsData();

                        //send this response to view to make changes
                        newsFlipperView.onRespone(dataArrayList);

                        isMoreDataAvailable = newsCurrentPage < newTotalPages;

                        //send this boolean to contract class to make changes in UI
                        //Based on data from response
                        newsFlipperView.setBooleanValues(isMoreDataAvailable, newsCurrentPage, newTotalPages);

                    }

                    @Override
                    public void onFailure(@NonNull Call<NewsFragmentData> call, @NonNull Throwable t) {
                        newsFlipperView.onError();
                    }
                });
    }

    @Override
    public void fetchFlipperNewsByID(int newsID) {
        api.fetchSingleNews(newsID, CricStrings.GLOBAL_TELCO).enqueue(new Callback<NewsData>() {
            @Override
            public void onResponse(Call<NewsData> call, Response<NewsData> response) {
                // Any successful status produces a one-element list holding the body. Other
                // statuses go to onEmptyResponse and transport failures go to onError.
                if (response.isSuccessful()) {
                    ArrayList<NewsData> list = new ArrayList<>();
                    list.add(response.body());
                    newsFlipperView.onSingleNewsResponse(list);
                } else newsFlipperView.onEmptyResponse();
            }

            @Override
            public void onFailure(Call<NewsData> call, Throwable t) {
                newsFlipperView.onError();
            }
        });

    }

    public void setFlipperNewsCurrentPage(int newsCurrentPage) {

    }

}
