/*
 * Requests one match's scorecard asynchronously through Retrofit and reports exactly one outcome
 * to the view. A failed call, a non-2xx reply or an empty body gives onError, a match with no
 * innings gives noContent, and anything else passes the whole match to showScorecard.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.Presenter;

import androidx.annotation.NonNull;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.ScorecardContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Utils.CricStrings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the scorecard; a match without innings has nothing to show yet.
 */
public class ScorecardPresenter implements ScorecardContractor.ScorecardPresenterContract {

    private ScorecardContractor.ScorecardView view;
    private RetrofitApi retrofitApi;

    public ScorecardPresenter(ScorecardContractor.ScorecardView view, RetrofitApi retrofitApi) {
        this.view = view;
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void fetchScorecard(int matchId) {
        retrofitApi.getScorecardData(matchId, CricStrings.GLOBAL_TELCO).enqueue(new Callback<MatchModel>() {
            @Override
            public void onResponse(@NonNull Call<MatchModel> call, @NonNull Response<MatchModel> response) {
                // The null-body test comes first so the innings check below never runs on a
                // missing body.
                if (!response.isSuccessful() || response.body() == null) {
                    view.onError();
                } else if (response.body().getInnings().isEmpty()) {
                    view.noContent();
                } else {
                    view.showScorecard(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MatchModel> call, @NonNull Throwable t) {
                view.onError();
            }
        });
    }
}
