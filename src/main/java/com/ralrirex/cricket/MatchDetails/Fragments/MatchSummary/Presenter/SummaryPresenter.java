/*
 * Loads a match summary over the network and gives the view an adapter and a layout manager built
 * from the parsed result. fetchSummary stores the model, runs the live-stream check, and then, if
 * the network is available, enqueues an asynchronous request. On success the body is parsed into
 * an ordered map that feeds a new MatchSummaryAdapter. A non-success response, a read or JSON
 * error, or a transport failure each end in the view's onFailure. The layout manager is created
 * once and reused across fetches.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Presenter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.CustomParser.SummaryParser;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.MatchSummaryAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryPresenter implements SummaryContractor.SummaryPresenterContract {


@SuppressWarnings("FieldCanBeLocal")
    private LinearLayoutManagerWithSmoothScroller linearLayoutManager;
    RetrofitApi retrofitApi;
    SummaryParser summaryParser;
    SummaryContractor.SummaryViewContract mView;
    /**
     * Replaced on each successful parse; as a LinkedHashMap it iterates entries in the order the
     * parser inserted them.
     */
    LinkedHashMap<String, Object> summaryMap = new LinkedHashMap<>();
    MatchModel matchModel;
    RequestManager requestManager ;
    Activity activity;


    public SummaryPresenter(SummaryContractor.SummaryViewContract mView, RequestManager requestManager, RetrofitApi retrofitApi, SummaryParser summaryParser, Activity activity) {
        this.mView = mView;
        this.requestManager=requestManager;
        this.retrofitApi=retrofitApi;
        this.summaryParser = summaryParser;
        this.activity = activity;

    }

    @Override
    public void setupStream(RelativeLayout surfaceView, LinearLayout viewToShow) {

    }

    @Override
    public void playStream(String streamUrl) {

    }

    @Override
    public void fetchMoreNews() {

    }

    @Override
    public void fetchSummary(MatchModel model) {

        // Must be set before checkForStream, which reads this field rather than the argument;
        // otherwise the check would see the previous match, or do nothing on the first call.
        matchModel = model;

        checkForStream();

        if (mView.isNetworkAvailable())
        {
            retrofitApi.fetchMatchSummary(model.getId(), CricStrings.GLOBAL_TELCO).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful response with a non-null activity is parsed; every other
                    // response goes to the failure branch below.
                    if (response.isSuccessful() && activity !=null) {
                        try {
                            // The whole body is read as one string before parsing; a failed read
                            // or malformed JSON is reported like a failed call.
                            summaryMap = summaryParser.parseSummaryObject(response.body().string());
                            mView.populateAdapter(getAdapter(summaryMap), getLinearLayoutManager());
                        } catch ( JSONException e) {
                            e.printStackTrace();
                            mView.onFailure();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.onFailure();
                        }
                    } else {
                        if (activity!=null && mView!=null)
                            mView.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (activity!=null && mView!=null)
                        mView.onFailure();

                }
            });

            // Runs as soon as the request is queued, whatever its outcome, and only on the online
            // path.
            sendMatchAnalytics(model);

        }
        else {
            mView.showErrorSnackBar(CricStrings.NO_INTERNET);
        }
    }

    /**
     * Reports a match view to the application's analytics using a label built from the match title
     * and id.
     */
    private void sendMatchAnalytics(MatchModel model) {
        String label = "Match : ";
        try {
            // For title "A vs B" and id 42 this gives "Match : A vs B- id=42"; if a getter throws,
            // the label stays "Match : ".
            label += model.getTitle() + "- id=" + model.getId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ((CricketApp)activity.getApplicationContext()).sendAnalytics("Match", label, "Match", true);
    }


    @Override
    public MatchSummaryAdapter getAdapter(LinkedHashMap<String, Object> mDataset) {

        // Builds a fresh adapter for each call and passes this presenter in, so the adapter can
        // call back into it.
        return new MatchSummaryAdapter(mDataset, retrofitApi, requestManager, activity, this);
    }
    @Override
    public LinearLayoutManagerWithSmoothScroller getLinearLayoutManager() {
        // Created lazily, so later fetches reuse the same manager instead of building a new one.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(activity, LinearLayoutManager.VERTICAL, false);
        }
        return linearLayoutManager;
    }

    @Override
    public void checkForStream() {
        if (matchModel != null) {
            // The stream path is taken only when the match state is not Over and the stream URL is
            // non-empty; for example, a finished match that still has a URL goes to
            // onMatchNotLive.
            if (!matchModel.getMatch_state().equals(MatchStateEnum.Over) && !matchModel.getLive_stream_url().equalsIgnoreCase("")) {
                playStream(matchModel.getLive_stream_url());

            } else {
                mView.onMatchNotLive();
            }
        }
    }
}
