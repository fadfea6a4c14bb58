/*
 * Holds the one adapter across loads, so a reload replaces its items and an older page is appended
 * to them. The view is told through setAdapter only for the first non-empty page. After that,
 * setMoreData alone reports whether paging may go on. Chart data is fetched separately and only
 * passed on when it arrives.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.Adapter.BallByBallAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.BallByBallContractor;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchTimeLineObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the match timeline, newest first, and its older pages. The first page builds the adapter;
 * later reloads replace its items and older pages are appended, so the view's list is set once.
 */
public class BallByBallPresenter implements BallByBallContractor.BallByPresenterContract {

    /**
     * No tag filter: the ball-by-ball list shows every timeline item.
     */
    private static final int ALL_TAGS = 0;

    private BallByBallContractor.BallByBallViewContract view;
    private RetrofitApi retrofitApi;
    /**
     * Null until the first non-empty page; whether it is null decides between building and
     * refilling the list.
     */
    private BallByBallAdapter adapter;

    public BallByBallPresenter(BallByBallContractor.BallByBallViewContract view, RetrofitApi retrofitApi) {
        this.view = view;
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void fetchDataFromServer(final int matchId, final Context context) {
        retrofitApi.fetchBallByBallData(matchId, ALL_TAGS, CricStrings.GLOBAL_TELCO).enqueue(new Callback<MatchTimeLineObject>() {
            @Override
            public void onResponse(@NonNull Call<MatchTimeLineObject> call, @NonNull Response<MatchTimeLineObject> response) {
                // An HTTP error or an empty body goes to onUnsuccesfulResponse and leaves any
                // existing list untouched.
                if (!response.isSuccessful() || response.body() == null) {
                    view.onUnsuccesfulResponse();
                    return;
                }
                List<TimeLine> timeLines = getTimeLines(response.body());
                // An empty page goes to noContent even when an adapter already holds items from an
                // earlier load; those items stay.
                if (timeLines.isEmpty()) {
                    view.noContent();
                    return;
                }
                // A non-empty page means older items may exist.
                if (adapter == null) {
                    // The adapter receives this presenter and the match id along with the items.
                    adapter = new BallByBallAdapter(timeLines, BallByBallPresenter.this, matchId, context);
                    view.setAdapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), true);
                } else {
                    // Same adapter, new items, so the view keeps its list and only paging is
                    // re-enabled.
                    adapter.clearOldAndAddNew(timeLines);
                    view.setMoreData(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MatchTimeLineObject> call, @NonNull Throwable t) {
                // A transport failure, such as no connection, goes to onError rather than
                // onUnsuccesfulResponse.
                view.onError();
            }
        });
    }

    @Override
    public void fetchChartData(int matchId) {
        // Failures of this call are ignored on purpose; the chart simply stays without data.
        retrofitApi.getChartData(matchId, CricStrings.GLOBAL_TELCO).enqueue(new Callback<MatchModel>() {
            @Override
            public void onResponse(@NonNull Call<MatchModel> call, @NonNull Response<MatchModel> response) {
                // Without chart data the chart page keeps its no-data text.
                if (response.isSuccessful() && response.body() != null) {
                    view.updateChartModel(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MatchModel> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * An empty older page ends paging; a failed one offers a retry of the same page.
     */
    @Override
    public void fetchPreviousDataFromServer(int matchId, final int timeLineId) {
        retrofitApi.fetchBallByBallPreviousData(matchId, timeLineId, CricStrings.GLOBAL_TELCO).enqueue(new Callback<MatchTimeLineObject>() {
            @Override
            public void onResponse(@NonNull Call<MatchTimeLineObject> call, @NonNull Response<MatchTimeLineObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Retries go back to the same timeLineId, so the page is neither skipped nor
                    // loaded twice.
                    view.onPreviousCallUnsuccesfulResponse(timeLineId);
                    return;
                }
                List<TimeLine> timeLines = getTimeLines(response.body());
                // Without an adapter, an older page has nowhere to go and is dropped, but paging
                // state is still reported below.
                if (adapter != null && !timeLines.isEmpty()) {
                    adapter.addNewData(timeLines);
                }
                // A page of 5 items gives true and paging continues; an empty page gives false and
                // paging stops.
                view.setMoreData(!timeLines.isEmpty());
            }

            @Override
            public void onFailure(@NonNull Call<MatchTimeLineObject> call, @NonNull Throwable t) {
                view.onPreviousCallUnsuccesfulResponse(timeLineId);
            }
        });
    }

    private List<TimeLine> getTimeLines(MatchTimeLineObject body) {
        // Copying keeps adapter changes from touching the response body, and a null list becomes
        // empty, so callers only test isEmpty.
        return body.getTimeLines() != null ? new ArrayList<>(body.getTimeLines()) : new ArrayList<TimeLine>();
    }
}
