/*
 * Loads the video timeline of a match and its filter tags over Retrofit and passes the results to
 * the view. A first fetch builds a new MatchVideosAdapter from the filtered page. A previous fetch
 * sends the id of the last entry seen so far and appends the reply, or builds a fresh adapter when
 * the shown list is empty. Both fetches share the paging cursor and the moreData flag, so a
 * previous fetch can go out only after a first fetch has returned at least one entry. Every
 * non-2xx reply and every transport failure goes to onNetworkError.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.MatchVideosContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters.MatchVideosAdapter;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.VideoFilterModel;
import com.ralrirex.cricket.Utils.CricStrings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchVideosPresenter implements MatchVideosContractor.MatchVideosPresenterImpl {

    // MVP
    private MatchVideosContractor.MatchVideosView matchVideosView;

    // Retrofit
    private RetrofitApi retrofitApi;
    /**
     * Passed to every adapter this presenter creates, which hands it on to each row holder.
     */
    private RequestManager requestManager;

    // Context
    private Context context;

    // Adapters
    private MatchVideosAdapter matchVideosAdapter;

    // State Variables
    private Boolean moreData = false;

    // Global Variables
    private int globalLastTimeLineID = -1;

    public MatchVideosPresenter(MatchVideosContractor.MatchVideosView matchVideosView,
                                RetrofitApi retrofitApi,
                                Context context,
                                RequestManager requestManager){
        this.matchVideosView = matchVideosView;
        this.retrofitApi = retrofitApi;
        this.requestManager = requestManager;
        this.context = context;
    }

    @Override
    public void fetchMatchVideos(int matchID, int tagId, final boolean isGridViewIsClicked,
                                 final boolean isShowAll, final boolean isShowAllBalls) {

        Call<MatchDetailVideos> call = retrofitApi.fetchMatchVideos(matchID,tagId, CricStrings.GLOBAL_TELCO);
        // enqueue runs the request in the background; on Android, Retrofit delivers these
        // callbacks on the main thread, which lets them touch the view and the adapter directly.
        call.enqueue(new Callback<MatchDetailVideos>() {
            @Override
            public void onResponse(@NonNull Call<MatchDetailVideos> call, @NonNull Response<MatchDetailVideos> response) {

                if(response.isSuccessful()){
                    MatchDetailVideos matchDetailVideos = response.body();
                    List<TimeLine> timeLines = matchDetailVideos.getTimeLines();


                    // The cursor is taken from the raw list before filtering, so entries dropped
                    // for having no video still move it. For example, ids 50, 49 and 48, where 48
                    // has no video, leave the cursor at 48, and the next previous fetch sends 48.
                    // An empty page leaves the cursor unchanged.
                    if (timeLines != null && timeLines.size() > 0){
                        TimeLine lastItem = timeLines.get(timeLines.size() - 1);
                        globalLastTimeLineID = lastItem.getId();
                    }

                    // Filter Time Lines
                    List<TimeLine> filteredTimeLines = filterNullObjects(timeLines,isShowAll,isShowAllBalls);

                    // Set More Data Flag: it follows the raw size, so paging goes on even when
                    // the filter drops everything.
                    moreData = timeLines != null && timeLines.size() > 0;

                    // Set Adapter
                    setListAdapter(filteredTimeLines,isGridViewIsClicked);


                } else {
                    matchVideosView.onNetworkError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<MatchDetailVideos> call, @NonNull Throwable t) {
                matchVideosView.onNetworkError();
            }
        });

    }

    @Override
    public void fetchMatchVideosFilters(int matchID) {
        Call<VideoFilterModel> call = retrofitApi.fetchMatchVideosFilters(matchID,CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<VideoFilterModel>() {
            @Override
            public void onResponse(@NonNull Call<VideoFilterModel> call, @NonNull Response<VideoFilterModel> response) {

                if(response.isSuccessful()){
                    // Only the filter tags from the body go to the view; the presenter keeps no
                    // copy of them.
                    matchVideosView.setMatchVideosFiltersResponse(response.body().getFilterTags());
                } else {
                    matchVideosView.onNetworkError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<VideoFilterModel> call, @NonNull Throwable t) {
                matchVideosView.onNetworkError();
            }
        });

    }

    @Override
    public void fetchMatchVideosPrevious(int matchID, int tagId,
                                         final boolean isGridViewIsClicked,
                                         final boolean isShowAll,final boolean isShowAllBalls) {

        // -1 means no first fetch has yet returned any entries, so the request is not sent and the
        // view gets a network error instead.
        if(globalLastTimeLineID == -1){
            matchVideosView.onNetworkError();
            return;
        }

        Call<MatchDetailVideos> call = retrofitApi.fetchMatchVideosPrevious(matchID,tagId,globalLastTimeLineID, CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<MatchDetailVideos>() {
            @Override
            public void onResponse(@NonNull Call<MatchDetailVideos> call, @NonNull Response<MatchDetailVideos> response) {

                if(response.isSuccessful()){
                    MatchDetailVideos matchDetailVideos = response.body();
                    List<TimeLine> timeLines = matchDetailVideos.getTimeLines();

                    if (timeLines != null && timeLines.size() > 0){
                        TimeLine lastItem = timeLines.get(timeLines.size() - 1);
                        globalLastTimeLineID = lastItem.getId();
                    }

                    // As in the first fetch, moreData follows the raw size, so paging goes on
                    // even when the filter drops everything.
                    moreData = timeLines != null && timeLines.size() > 0;
                    List<TimeLine> filteredTimeLines = filterNullObjects(timeLines,isShowAll,isShowAllBalls);

                    // When the list on screen is empty, for example because the first page was
                    // filtered down to nothing, a new adapter replaces it so that this call's grid
                    // flag applies; otherwise the page is appended. A null RecyclerView or a null
                    // adapter also leads to the append path.
                    if(matchVideosView.getRecyclerView() != null && matchVideosView.getRecyclerView().getAdapter() != null && matchVideosView.getRecyclerView().getAdapter().getItemCount() == 0){
                        setListAdapter(filteredTimeLines,isGridViewIsClicked);
                    } else updateListAdapter(filteredTimeLines);

                } else {
                    matchVideosView.onNetworkError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<MatchDetailVideos> call, @NonNull Throwable t) {
                matchVideosView.onNetworkError();
            }
        });

    }

    // Singular Helping Function
    private void updateListAdapter(List<TimeLine> timeLines){
        // No adapter exists until setListAdapter has run, so a page that arrives before then is
        // dropped.
        if (matchVideosAdapter == null) return;

        matchVideosAdapter.addTimeLines(timeLines);
        // addTimeLines does not notify, so this call is what redraws the list; the view then
        // learns whether more pages may follow.
        matchVideosAdapter.notifyDataSetChanged();
        matchVideosView.upDateAdapter(moreData);
    }

    // First Time Helping Function
    private void setListAdapter(List<TimeLine> timeLines, boolean isGridViewIsClicked){
        // The filtered list becomes the adapter's own backing list, so later appends through
        // updateListAdapter grow this same list.
        matchVideosAdapter = new MatchVideosAdapter(context,requestManager,timeLines,isGridViewIsClicked);
        matchVideosView.setAdapter(matchVideosAdapter,moreData);
    }

    // Filter Ball Null Objects
    private List<TimeLine> filterNullObjects(List<TimeLine> timeLines,boolean isShowAll,boolean isShowAllBalls){

        // Remove All Null Video Objects
        List<TimeLine> filteredTimeLinesVideos = new ArrayList<>();
        // A null input gives an empty list, so callers get a list they can hand to an adapter on
        // every path.
        if(timeLines == null) return filteredTimeLinesVideos;
        // Entries without a video object are dropped in every mode.
        for(TimeLine timeLine: timeLines){
            if(timeLine.getDatumVideoObject() != null)
                filteredTimeLinesVideos.add(timeLine);
        }

        // No Need to clear
        if(isShowAll) return filteredTimeLinesVideos;

        // Keep only balls
        if(isShowAllBalls){
            // Reached only when isShowAll is false, so isShowAll takes priority. Take A with a
            // video and a ball, B with a video and no ball, and C with a ball and no video: show
            // all gives A and B, balls only gives A, and the other mode gives B.
            List<TimeLine> filteredTimeLinesBalls = new ArrayList<>();
            for (TimeLine timeLine: filteredTimeLinesVideos){
                if(timeLine.getBall() != null)
                    filteredTimeLinesBalls.add(timeLine);
            }
            return filteredTimeLinesBalls;
        }

        // Keep only non-ball events
        else {
            List<TimeLine> filteredTimeLinesOtherEvents = new ArrayList<>();
            for(TimeLine timeLine: filteredTimeLinesVideos){
                if(timeLine.getBall() == null)
                    filteredTimeLinesOtherEvents.add(timeLine);
            }
            return filteredTimeLinesOtherEvents;
        }

    }

}
