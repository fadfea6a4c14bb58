/*
 * Asks the ranking endpoint for one format and answers the view once per request, with either a
 * newly built expandable-list adapter or onError. The reply body, the four localized group titles
 * and the context go into that adapter together, so the view never gets the raw model. No state is
 * kept between calls, so each fetchRanking stands on its own.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Presenter;

import android.content.Context;

import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.RankingExpandableListAdapter;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.FormantRankingContractor;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.FormatRankingFragmentData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one format's ranking and hands the view an adapter with the four groups: teams,
 * batsmen, bowlers and all-rounders.
 */
public class FormatRankingPresenterClass implements FormantRankingContractor.FormatRankingPresenterContract {

    private FormantRankingContractor.FormatRankingViewContract mView;
    private RetrofitApi retrofitApi;

    public FormatRankingPresenterClass(FormantRankingContractor.FormatRankingViewContract mView, RetrofitApi retrofitApi) {
        this.mView = mView;
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void fetchRanking(String format, final Context context) {
        // Retrofit runs the request off the main thread and delivers these callbacks on Android's
        // main thread, so the view methods are called there.
        retrofitApi.fetchFormatRanking(format, CricStrings.GLOBAL_TELCO).enqueue(new Callback<FormatRankingFragmentData>() {
            @Override
            public void onResponse(Call<FormatRankingFragmentData> call, Response<FormatRankingFragmentData> response) {
                // A successful status with no body still counts as an error, since the adapter
                // needs the body to build its groups.
                if (response.isSuccessful() && response.body() != null) {
                    mView.setExpandableListAdapter(new RankingExpandableListAdapter(response.body(), getGroupTitles(context), context));
                } else {
                    mView.onError();
                }
            }

            @Override
            public void onFailure(Call<FormatRankingFragmentData> call, Throwable t) {
                // Network failures and conversion errors land here and end the same way as an
                // unsuccessful status.
                mView.onError();
            }
        });
    }

    /**
     * In the adapter's group order.
     */
    private List<String> getGroupTitles(Context context) {
        // A new list is built on each call from the context's resources, so the titles follow the
        // current locale.
        List<String> titles = new ArrayList<>();
        titles.add(context.getString(R.string.ranking_group_teams));
        titles.add(context.getString(R.string.ranking_group_batsmen));
        titles.add(context.getString(R.string.ranking_group_bowlers));
        titles.add(context.getString(R.string.ranking_group_all_rounders));
        return titles;
    }
}
