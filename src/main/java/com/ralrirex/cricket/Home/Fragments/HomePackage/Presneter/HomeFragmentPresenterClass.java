/*
 * Works as the home screen presenter. fetchHomeContent requests landing pages of 10, caches the
 * raw first page, and hands each parsed page to the view, also telling it whether more pages
 * remain. fetchLivematches and refreshLivematches cache the live-match response, remove any old
 * match and trivia cards from the front of landingItems, insert the new ones, and pass that same
 * list to the view. Clicks from the HomeFragmentAdapter come back through the
 * LandingScreenCallBacks methods and are forwarded to the view.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Presneter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.CustomParser.LandingParser;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.HomeFragmentAdapter;
import com.ralrirex.cricket.Home.Fragments.HomePackage.HomeFragmentContractor;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.EventBusModel.PlayTrivia;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;
import com.ralrirex.cricket.Utils.SharedPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the landing feed page by page and keeps landingItems, where a live-match card and an
 * optional trivia card sit at the front.
 */
public class HomeFragmentPresenterClass implements HomeFragmentContractor.HomeFragmentPresenterContract , LandingScreenCallBacks {
    HomeFragmentContractor.HomeFragmentViewContract mView;
    Context context;
    Activity activity;
    RetrofitApi retrofitApi;
    RetrofitApi contentRetrofitApi;
    RequestManager requestManager;
    LandingParser landingParser;
    LinearLayoutManagerWithSmoothScroller linearLayoutManager;

    /**
     * Within this class, only the live-match paths change this list; landing pages go straight to
     * the view.
     */
    List<Object> landingItems = new ArrayList<>();

    public HomeFragmentPresenterClass(Context context, HomeFragmentContractor.HomeFragmentViewContract mView, RetrofitApi retrofitApi, RetrofitApi contentRetrofitApi, RequestManager requestManager, LandingParser landingParser, Activity activity) {
        this.mView = mView;
        this.retrofitApi = retrofitApi;
        this.contentRetrofitApi = contentRetrofitApi;
        this.requestManager = requestManager;
        this.landingParser = landingParser;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void fetchHomeContent(final int currentLandingPage) {
        retrofitApi.getHomeViewsList(currentLandingPage, 10,CricStrings.GLOBAL_TELCO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    try {
                        // OkHttp's string() reads the whole body and closes it, so the text is
                        // kept in one variable for both the parser and the cache.
                        String strResponse = response.body().string();
                        final ArrayList<Object> pageItems = (ArrayList<Object>) landingParser.parseLandingJson(strResponse);
                        if (currentLandingPage == 1){
                            mView.setMoreData(true);
                            SharedPrefs.save(context,SharedPrefs.PREFS_LANDING_CACHE,strResponse);
                        }else{
                            if (pageItems.size() < 10)
                                mView.setMoreData(false);
                            else
                                mView.setMoreData(true);
                        }
                        // The view receives a shallow copy, so the list object differs from the
                        // parser's, but the items are shared.
                        mView.addHomeContent((List<Object>) pageItems.clone());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    mView.setMoreData(true);
                    mView.onFailureLandingPaging();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mView.setMoreData(true);
                mView.onFailureLandingPaging();
            }
        });
    }

    @Override
    public void fetchLivematches() {
        retrofitApi.liveMatchContent(CricStrings.GLOBAL_TELCO).enqueue(new Callback<HomeMatchesObject>() {
            @Override
            public void onResponse(Call<HomeMatchesObject> call, Response<HomeMatchesObject> response) {
                if (response.isSuccessful()) {
                    // Serialises the live-match body back to JSON for the match cache before
                    // changing landingItems.
                    String strResponse = new Gson().toJson(response.body());
                    // The cache is written before the list is rewritten, so the match cache
                    // updates even if a later step throws.
                    SharedPrefs.save(context,SharedPrefs.PREFS_MATCH_CACHE,strResponse);

                    try{
                        // Clearing first keeps repeated calls from stacking cards. For example,
                        // [match, trivia, A] becomes [A], and the steps below then make it
                        // [newMatch, newTrivia, A] or [newMatch, A].
                        clearMatchAndRefresh();
                    }catch (Exception e){e.printStackTrace();}

                    HomeMatchesObject homeMatchesObject = response.body();
                    // An unsuccessful response leaves landingItems and the view as they were; a null
                    // body throws here, since this call is outside the try.
                    landingItems.add(0,homeMatchesObject);

                    // The trivia card is added only when showTrivia is set, and it goes at index
                    // 1, right behind the match card, which is where clearMatchAndRefresh looks
                    // for it after removing the match.
                    if (homeMatchesObject.isShowTrivia()){
                        PlayTrivia playTrivia = new PlayTrivia();
                        playTrivia.setCardDisplay(homeMatchesObject.getCardDisplay());
                        playTrivia.setCardDisplayFull(homeMatchesObject.getCardDisplayFull());
                        playTrivia.setTriviaFlag(homeMatchesObject.isTriviaFlag());
                        playTrivia.setShowTrivia(homeMatchesObject.isShowTrivia());
                        playTrivia.setPollFlag(homeMatchesObject.isPollFlag());

                        landingItems.add(1,playTrivia);
                    }

                    // A null live-match list throws here, and no later step runs.
                    Log.e("msg", "landing map size : " + landingItems.size() + "live matches size: " + homeMatchesObject.getLiveMatches().size());

                    // The presenter's own list is passed, not a copy, so the view and presenter
                    // share it.
                    mView.updateDataSet(landingItems);
                }
            }

            @Override
            public void onFailure(Call<HomeMatchesObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void refreshLivematches() {
        retrofitApi.liveMatchContent(CricStrings.GLOBAL_TELCO).enqueue(new Callback<HomeMatchesObject>() {
            @Override
            public void onResponse(Call<HomeMatchesObject> call, Response<HomeMatchesObject> response) {
                if (response.isSuccessful()) {
                    try {
                        String strResponse = new Gson().toJson(response.body());
                        SharedPrefs.save(context,SharedPrefs.PREFS_MATCH_CACHE,strResponse);
                        Log.e("msg", "live matches size before clearing: " + response.body().getLiveMatches().size());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try{
                        clearMatchAndRefresh();
                    }catch (Exception e){e.printStackTrace();}

                    // The body is dereferenced again outside any try, so a null body throws at
                    // this line.
                    HomeMatchesObject homeMatchesObject = response.body();
                    Log.e("msg", "live matches size after clearing: " + homeMatchesObject.getLiveMatches().size());
                    Log.e("msg","adding to map");
                    landingItems.add(0,homeMatchesObject);

                    if (homeMatchesObject.isShowTrivia()){
                        PlayTrivia playTrivia = new PlayTrivia();
                        playTrivia.setCardDisplay(homeMatchesObject.getCardDisplay());
                        playTrivia.setCardDisplayFull(homeMatchesObject.getCardDisplayFull());
                        playTrivia.setTriviaFlag(homeMatchesObject.isTriviaFlag());
                        playTrivia.setShowTrivia(homeMatchesObject.isShowTrivia());
                        playTrivia.setPollFlag(homeMatchesObject.isPollFlag());

                        landingItems.add(1,playTrivia);
                    }

                    Log.e("msg", "landing map size : " + landingItems.size() + "live matches size before updating: " + homeMatchesObject.getLiveMatches().size());

                    mView.updateDataSet(landingItems);
                }
            }

            @Override
            public void onFailure(Call<HomeMatchesObject> call, Throwable t) {

            }
        });
    }

    /**
     * Removes at most one match card and then at most one trivia card, and only from index 0. The
     * order matters: a trivia card sits behind the match card and reaches index 0 only after the
     * match is removed. A list without a leading match card loses only a leading trivia card.
     */
    private void clearMatchAndRefresh() throws Exception{
        if (landingItems !=null && landingItems.size() > 0){
            if (landingItems.get(0) instanceof HomeMatchesObject){
                Log.e("msg","removing from landing map");
                landingItems.remove(0);
            }
        }
        if (landingItems !=null && landingItems.size() > 0){
            if (landingItems.get(0) instanceof PlayTrivia){
                landingItems.remove(0);
            }
        }
    }

    @Override
    public HomeFragmentAdapter getAdapter(List<Object> landingObjects) {
        // This presenter is passed as the adapter's callbacks, so adapter clicks come back through
        // the on*Click methods below.
        return new HomeFragmentAdapter(landingObjects, requestManager,activity,this);
    }

    LinearLayoutManagerWithSmoothScroller getLinearLayoutManager() {
        // Created once on first call and then reused, as a vertical, non-reversed layout built on
        // the stored context.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.VERTICAL, false);
        }

        return linearLayoutManager;
    }

    @Override
    public void onRankingMoreClick() {
        // Each callback from here down forwards unchanged to the view, and no presenter state
        // changes.
        mView.onRankingMoreClick();
    }

    @Override
    public void onNewsMoreClick() {
        mView.onNewsMoreClick();
    }

    @Override
    public void onArticleMoreClick() {
        mView.onArticleMoreClick();
    }

    @Override
    public void onTimelineMoreClick() {
        mView.onTimelineMoreClick();
    }

    @Override
    public void onSeriesMoreClick() {
        mView.onSeriesMoreClick();
    }

    @Override
    public void onSeriesVideoClick(DatumVideoObject datumVideoObject) {
        mView.onSeriesVideoClick(datumVideoObject);
    }

    @Override
    public void onGenericStreamClick(GenericStreamObject genericStreamObject) {
        mView.onGenericStreamClick(genericStreamObject);
    }
}
