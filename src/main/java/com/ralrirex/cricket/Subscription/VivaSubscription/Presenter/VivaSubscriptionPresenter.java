/*
 * Sends the subscription result reported by the web page to the backend, then refreshes the
 * app-start data. subscribeResponseCall shows the loader, logs the event and calls
 * updatePhoneByUdid. When the backend answers with status 1, it fires a fire-and-forget
 * attribution call and, ten seconds later, fetches app start, whose body is serialized to JSON and
 * handed to the view to save. An HTTP error, a network failure or any other status code ends in
 * one of the view's subscriptionFailed overloads.
 */
package com.ralrirex.cricket.Subscription.VivaSubscription.Presenter;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.VivaSubscriptionModel;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Subscription.VivaSubscription.VivaSubscriptionContratcor;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VivaSubscriptionPresenter implements VivaSubscriptionContratcor.VivaPresenterContract {
    private VivaSubscriptionContratcor.VivaViewContract viewContract;
    private RetrofitApi retrofitApi;
    private Activity context;

    public VivaSubscriptionPresenter(VivaSubscriptionContratcor.VivaViewContract viewContract, RetrofitApi retrofitApi, Activity context) {
        this.viewContract = viewContract;
        this.retrofitApi = retrofitApi;
        this.context = context;
    }

    @Override
    public void subscribeResponseCall(String udid, String msisdnNumber, String statusCode) {
        viewContract.showProgressLoader();
        viewContract.logSubscriptionEvent(msisdnNumber, CricStrings.GLOBAL_TELCO.toString());
        // The Handler binds to the calling thread's looper. JsHandler invokes this method on the
        // UI thread, so the delayed app-start fetch also runs there.
        Handler handler = new Handler();
        // Only in this request is ooredoo_kuwait sent as ooredoo_kw; every other telco passes
        // through unchanged. The later app-start call still uses GLOBAL_TELCO as it stands.
        final TelcoEnum telco = CricStrings.GLOBAL_TELCO == TelcoEnum.ooredoo_kuwait ? TelcoEnum.ooredoo_kw : CricStrings.GLOBAL_TELCO;
        retrofitApi.updatePhoneByUdid(udid, msisdnNumber, statusCode, telco).enqueue(new Callback<VivaSubscriptionModel>() {
            @Override
            public void onResponse(Call<VivaSubscriptionModel> call, Response<VivaSubscriptionModel> response) {
                if (response.isSuccessful()) {
                    // Status code 1 means the backend accepted the number. Any other value shows
                    // the server's own status message.
                    if (response.body().getStatus_code() == 1) {
                        hitUtmApi();
                        // reload app start after a delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 10000 ms (10 s) after the successful update, with the same
                                // udid that was sent for the phone update.
                                doGetAppStart(udid);
                            }
                        }, 10000);
                    } else {
                        viewContract.subscriptionFailed(response.body().getStatus_message());
                    }
                } else {
                    viewContract.subscriptionFailed();
                }
            }

            @Override
            public void onFailure(Call<VivaSubscriptionModel> call, Throwable t) {
                viewContract.subscriptionFailed();
            }
        });
    }

    private void doGetAppStart(String udid) {
        // On status 1, the model is serialized with Gson and passed to saveAppStartToPrefs, which
        // also navigates away from the screen.
        retrofitApi.appStartKSA(udid, "1", CricStrings.GLOBAL_TELCO).enqueue(new Callback<AppStartModel>() {
            @Override
            public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    viewContract.saveAppStartToPrefs(new Gson().toJson(response.body()));
                } else if (response.body() != null) {
                    viewContract.subscriptionFailed(response.body().getStatusMessage());
                } else {
                    viewContract.subscriptionFailed();
                }
            }

            @Override
            public void onFailure(Call<AppStartModel> call, Throwable t) {
                viewContract.subscriptionFailed();
            }
        });
    }

    /**
     * Posts the stored UTM source, medium, content and campaign plus the telco name to the CPI
     * service. Both callbacks are empty, so the outcome never affects the subscription flow.
     */
    private void hitUtmApi() {
        ((CricketApp) context.getApplication()).provideCPIRetrofit()
                .hitCPILogs(SharedPrefs.getString(context, SharedPrefs.UTM_SOURCE),
                        SharedPrefs.getString(context, SharedPrefs.UTM_MEDIUM),
                        SharedPrefs.getString(context, SharedPrefs.UTM_CONTENT),
                        SharedPrefs.getString(context, SharedPrefs.UTM_CAMPAIGN),
                        CricStrings.GLOBAL_TELCO.name()).
                enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }


}
