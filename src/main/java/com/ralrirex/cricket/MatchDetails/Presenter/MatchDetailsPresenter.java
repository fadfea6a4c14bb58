/*
 * Has two jobs for the match details screen. fetchDataFromServer checks connectivity, shows
 * loading, fetches the match through the scorecard endpoint and hands it to setupData.
 * getFragmentsList turns a match into the tab fragments passed to setPagerAdapter. Errors appear
 * as a snackbar on the activity's content view, and the Context passed in must be an Activity
 * because showError casts it.
 */
package com.ralrirex.cricket.MatchDetails.Presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View.BallByBallFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.view.MatchVideosFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view.PlayingXIFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.View.ScorecardFragment;
import com.ralrirex.cricket.MatchDetails.MatchDetailsContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a match by id (for notification and id-only openings) and builds the tab fragments in the
 * order of the screen's tab titles.
 */
public class MatchDetailsPresenter implements MatchDetailsContractor.MatchDetailPresenterContract {

    private MatchDetailsContractor.MatchDetailViewContract view;

    public MatchDetailsPresenter(MatchDetailsContractor.MatchDetailViewContract view) {
        this.view = view;
    }

    /**
     * The scorecard call is the one that returns a whole match for an id. Errors leave the screen
     * empty behind a snackbar.
     */
    @Override
    public void fetchDataFromServer(RetrofitApi retrofitApi, int matchId, final Context context) {
        // With no connection nothing is enqueued and loading is never shown, so no hideLoading is
        // needed on this path.
        if (!CheckNetworkConnection.isConnectionAvailable(context)) {
            showError(context, CricStrings.NO_INTERNET);
            return;
        }
        // Shown just before enqueue; both callbacks hide it before anything else.
        view.showLoading();
        retrofitApi.getScorecardData(matchId, CricStrings.GLOBAL_TELCO).enqueue(new Callback<MatchModel>() {
            @Override
            public void onResponse(@NonNull Call<MatchModel> call, @NonNull Response<MatchModel> response) {
                view.hideLoading();
                // A non-2xx reply and an empty body both get the generic message.
                if (response.isSuccessful() && response.body() != null) {
                    view.setupData(response.body());
                } else {
                    showError(context, CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MatchModel> call, @NonNull Throwable t) {
                view.hideLoading();
                showError(context, CricStrings.SOME_THING_WENT_WRONG);
            }
        });
    }

    private void showError(Context context, String message) {
        // The cast throws ClassCastException if a non-Activity context is passed.
        Activity activity = (Activity) context;
        // A finishing activity gets no snackbar, since the reply may arrive after the screen is
        // closing.
        if (!activity.isFinishing()) {
            SnakbarHandler.ErrorSnakbar(activity.findViewById(android.R.id.content), activity, message);
        }
    }

    /**
     * Ball by Ball, Scorecard, Summary, Videos, Playing XI; a scheduled match has only its summary.
     */
    @Override
    public void getFragmentsList(MatchModel matchModel) {
        List<Fragment> fragments = new ArrayList<>();
        // Only the Scheduled state takes this branch; every other state gets all five tabs.
        if (matchModel.getMatch_state().equals(MatchStateEnum.Scheduled)) {
            fragments.add(MatchSummaryFragment.newInstance(matchModel));
        } else {
            fragments.add(BallByBallFragment.newInstance(matchModel));
            fragments.add(ScorecardFragment.newInstance(matchModel));
            fragments.add(MatchSummaryFragment.newInstance(matchModel));
            fragments.add(MatchVideosFragment.newInstance(matchModel));
            // Playing XI receives only the match id, while the other tabs receive the whole model.
            fragments.add(PlayingXIFragment.newInstance(matchModel.getId()));
        }
        // A scheduled match passes a one-element list, so the pager then has a single page.
        view.setPagerAdapter(fragments);
    }
}
