package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Presenter;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Adapter.TeamsAdapter;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.TeamsContractor;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.CallBacks.FollowCallBack;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.TeamModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the teams page by page (or the user's followed teams, which come in one reply) into one
 * adapter, and follows or unfollows a team when its row asks.
 */
public class TeamsPresenterClass implements TeamsContractor.TeamsPresenterContract, FollowCallBack {

    private static final int PER_PAGE = 12;

    private TeamsContractor.TeamsViewContract mView;
    private RetrofitApi retrofitApi;
    private AppStartModel appStartModel;

    /**
     * showOnlyFollowed is the view's own choice of fetch; the adapter and its rows are the same.
     */
    public TeamsPresenterClass(TeamsContractor.TeamsViewContract mView, RetrofitApi retrofitApi, RequestManager requestManager,
                               AppStartModel appStartModel, boolean showOnlyFollowed) {
        this.mView = mView;
        this.retrofitApi = retrofitApi;
        this.appStartModel = appStartModel;
        TeamsAdapter teamsAdapter = new TeamsAdapter(requestManager);
        teamsAdapter.setFollowCallBack(this);
        // The adapter is in place before any fetch, so the first setData has somewhere to put its
        // rows.
        mView.setUpAdapter(teamsAdapter);
        // The view's endless listener is what asks for the pages after the first.
        mView.addEndlessListener();
    }

    /**
     * The followed teams come whole in the first reply, so a later page adds nothing and ends
     * the paging.
     */
    @Override
    public void fetchUserFollowedTeams(final int page) {
        // An empty list passed with the same page ends the view's paging without a request.
        if (page > 1) {
            mView.setData(new ArrayList<TeamModel.data>(), page);
            return;
        }
        retrofitApi.fetchUserFollowings(getPhone(), CricStrings.GLOBAL_TELCO).enqueue(getCallback(page));
    }

    @Override
    public void fetchDataFromServer(int page) {
        retrofitApi.fetchTeams(getPhone(), page, PER_PAGE, CricStrings.GLOBAL_TELCO).enqueue(getCallback(page));
    }

    private Callback<TeamModel> getCallback(final int page) {
        return new Callback<TeamModel>() {
            @Override
            public void onResponse(Call<TeamModel> call, Response<TeamModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // currentPage is the next page to ask for, e.g. page 2 succeeds and the view
                    // asks for page 3 next.
                    mView.setData(response.body().getData(), page + 1);
                } else {
                    onError(page);
                }
            }

            @Override
            public void onFailure(Call<TeamModel> call, Throwable t) {
                onError(page);
            }
        };
    }

    /**
     * A failed first page shows the empty text; a failed later page only ends the paging.
     */
    private void onError(int page) {
        // A failed later page is passed on unchanged, so its number stays the one to ask for.
        if (page == 1)
            mView.showNoContent();
        else
            mView.setData(new ArrayList<TeamModel.data>(), page);
    }

    @Override
    public void setAppStartModel(AppStartModel appStartModel) {
        this.appStartModel = appStartModel;
    }

    @Override
    public void onFollowClicked(String action) {
        // The row's first notice of a tap; the change itself comes with the team id below.
    }

    /**
     * The row has already switched its icons; the adapter's data is set to match so a rebind
     * keeps them, and set back if the server call fails.
     */
    @Override
    public void onFollowClicked(String action, final int adapterPosition, int teamId) {
        // Any action other than "follow" is handled as an unfollow.
        final boolean follow = action.equals("follow");
        // The data is changed before the request, so the row keeps its new state while the call is
        // out.
        setFollowed(adapterPosition, follow);
        Call<ResponseBody> call = follow ? retrofitApi.followTeam(getPhone(), teamId, CricStrings.GLOBAL_TELCO)
                : retrofitApi.unFollowTeam(getPhone(), teamId, CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any status outside 2xx reverts the change, just as a network failure does.
                if (!response.isSuccessful())
                    revert();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                revert();
            }

            private void revert() {
                setFollowed(adapterPosition, !follow);
                // The row is redrawn only on revert, since it already shows the new state.
                mView.getTeamAdapter().notifyItemChanged(adapterPosition);
            }
        });
    }

    private void setFollowed(int adapterPosition, boolean followed) {
        List<TeamModel.data> teams = mView.getTeamAdapter().getData();
        // A position outside the current data changes nothing.
        if (adapterPosition >= 0 && adapterPosition < teams.size())
            teams.get(adapterPosition).setIs_followed(followed);
    }

    private String getPhone() {
        // This reads the current appStartModel, so setAppStartModel affects every later call.
        return appStartModel.getUser().getPhone();
    }
}
