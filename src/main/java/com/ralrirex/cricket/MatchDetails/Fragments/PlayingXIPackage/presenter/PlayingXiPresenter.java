/*
 * Loads the two lineups for a match and turns them into a two-tab pager adapter for the view.
 * fetchTeamPlayers queues an asynchronous Retrofit call. A successful response goes to
 * setUpViewPage, which builds one list fragment per team and hands the finished
 * PlayingXITabAdapter to the view through setNetworkResponse. An HTTP error status and a transport
 * failure both end in onNetworkError. The view and API come in through the constructor and are
 * reused for every fetch.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.presenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.PlayingXiPresenterImpl;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.PlayingXiView;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters.PlayingXITabAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view.PlayingXIListFragment;
import com.ralrirex.cricket.Model.PlayingXIModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayingXiPresenter implements PlayingXiPresenterImpl {

    private PlayingXiView playingXiView;
    private RetrofitApi retrofitApi;

    public PlayingXiPresenter(PlayingXiView playingXiView, RetrofitApi retrofitApi)
    {
        this.playingXiView = playingXiView;
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void fetchTeamPlayers(int matchID, final FragmentManager fragmentManager) {
        // The second argument is a fixed CricStrings constant sent with every request alongside
        // the match id.
        Call<PlayingXIModel> playingXiCall = retrofitApi.fetchPlayingXI(matchID, CricStrings.GLOBAL_TELCO);
        // enqueue does not block the caller; on Android, Retrofit delivers these callbacks on the
        // main thread, which is why the view can be updated directly from them.
        playingXiCall.enqueue(new Callback<PlayingXIModel>() {
            @Override
            public void onResponse(@NonNull Call<PlayingXIModel> call,
                                   @NonNull Response<PlayingXIModel> response) {
                // isSuccessful is true only for 2xx codes, so a status such as 404 or 500 takes
                // the error path instead of reading a body.
                if (response.isSuccessful()) {
                    // The fragment manager passed to fetchTeamPlayers is held by this callback and
                    // only used here, once the response arrives.
                    setUpViewPage(response.body(), fragmentManager);
                } else {
                    playingXiView.onNetworkError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PlayingXIModel> call, @NonNull Throwable t) {
                playingXiView.onNetworkError();
            }
        });
    }

    /**
     * Titles and fragments are added in the same order, so index 0 is team A and index 1 is team B
     * in both lists and each tab title matches its page by position.
     */
    private void setUpViewPage(@NonNull PlayingXIModel body, FragmentManager fragmentManager) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add(body.getTeamA().getName());
        tabTitleList.add(body.getTeamB().getName());
        fragmentList.add(PlayingXIListFragment.newInstance(body.getTeamA().getPlayerList()));
        fragmentList.add(PlayingXIListFragment.newInstance(body.getTeamB().getPlayerList()));
        PlayingXITabAdapter playingXITabAdapter = new PlayingXITabAdapter(fragmentManager, fragmentList, tabTitleList);
        playingXiView.setNetworkResponse(playingXITabAdapter);
    }
}
