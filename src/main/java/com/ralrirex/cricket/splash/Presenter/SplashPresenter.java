/*
 * Drives the splash screen through the view contract. makeAppStart or its KSA variant sends the
 * device id and telco to the app-start endpoint, and a success with status 1 stores the response
 * JSON in preferences and then calls changeSCreen. Anything else shows a generic error.
 * changeSCreen goes straight home in IN_PAK builds; otherwise it sets the global telco from the
 * user's status before navigating. makeClearCache runs on its own and only empties three cached
 * preference entries when the server asks.
 */
package com.ralrirex.cricket.splash.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.splash.ScreenEnum;
import com.ralrirex.cricket.splash.SplashContractor;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter implements SplashContractor.splashPresenterContract {
    boolean videoCompletion = true;
    /**
     * Set only after an app-start response that succeeds with status 1.
     */
    boolean callCompletion = false;
    SplashContractor.splashViewContract mView;
    RetrofitApi retrofitApi;
    RetrofitApi clearCacheApi;
    Activity activity;
    public SplashPresenter(SplashContractor.splashViewContract mView, RetrofitApi retrofitApi,
                           RetrofitApi clearCacheApi, Activity activity) {
        this.mView = mView;
        this.retrofitApi = retrofitApi;
        this.clearCacheApi = clearCacheApi;
        this.activity = activity;
    }

    /**
     * Every case, including the fallback, builds a HomeActivity intent, so SUBSCRIPTION currently
     * lands on home as well.
     */
    public Intent createIntent(ScreenEnum screen) {
        switch (screen) {
            case HOME:
                return new Intent(mView.getCurrentContext(), HomeActivity.class);
            case SUBSCRIPTION:
                return new Intent(mView.getCurrentContext(), HomeActivity.class);
        }
        return new Intent(mView.getCurrentContext(), HomeActivity.class);
    }

    /**
     * Compares the enum names ignoring case; true for either of the two Kuwait telcos.
     */
    boolean getVivaOrOreedo(){
        if(CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.viva_kw.toString())
                ||CricStrings.GLOBAL_TELCO.toString().equalsIgnoreCase(TelcoEnum.ooredoo_kuwait.toString())){
            return true;
        }else return false;
    }
    @Override
    public void makeAppStart() {
        // The current time in milliseconds goes as a string, so each call sends a different value.
        retrofitApi.appStart(GetMyDefinedUDID.getMyDefinedUDID(activity), String.valueOf(System.currentTimeMillis()),

                CricStrings.GLOBAL_TELCO)
                .enqueue(new Callback<AppStartModel>() {
                    @Override
                    public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                        // Status 1 in the body is the only accepted result; an HTTP error or any
                        // other status shows the generic error and stays on splash.
                        if(response.isSuccessful() && response.body().getStatus()==1) {
                            callCompletion = true;
                            saveAppStartToPrefs(new Gson().toJson(response.body()));
                        }
                        else {
                            mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppStartModel> call, Throwable t) {
                        mView.showError(CricStrings.SOME_THING_WENT_WRONG);

                    }
                });
    }

    @Override
    public void makeAppStartKSA() {
        // Same flow as makeAppStart, but it calls the KSA endpoint and sends a fixed "1" where the
        // timestamp would go.
        retrofitApi.appStartKSA(GetMyDefinedUDID.getMyDefinedUDID(activity),"1",

                CricStrings.GLOBAL_TELCO)
                .enqueue(new Callback<AppStartModel>() {
                    @Override
                    public void onResponse(Call<AppStartModel> call, Response<AppStartModel> response) {
                        if(response.isSuccessful() && response.body().getStatus()==1) {
                            callCompletion = true;
                            saveAppStartToPrefs(new Gson().toJson(response.body()));
                        }
                        else {
                            mView.showError(CricStrings.SOME_THING_WENT_WRONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppStartModel> call, Throwable t) {
                        mView.showError(CricStrings.SOME_THING_WENT_WRONG);

                    }
                });
    }
    /**
     * Stores the serialized response under the app-start key, then hands control to changeSCreen
     * to pick the next screen.
     */
    private void saveAppStartToPrefs(String model) {
        SharedPrefs.save(activity,SharedPrefs.PREF_KEY_APPSTART,model);
        changeSCreen();
    }

    public void changeSCreen() {
        // IN_PAK builds skip the user-status check and leave the telco unchanged.
        if (BuildConfig.IN_PAK) {
            mView.moveToScreen(createIntent(ScreenEnum.HOME));
        } else {

            // User status 1 or 3 goes home and adopts the telco from the server; any other status
            // takes "zain" as the telco and goes to subscription, which also opens HomeActivity.
            if (mView.getAppstartModel().getUser().getStatus() == 1||mView.getAppstartModel().getUser().getStatus()==3){
                CricStrings.GLOBAL_TELCO =mView.getAppstartModel().getUser().getTelco();
                SharedPrefs.save(activity, SharedPrefs.PREF_KEY_TELCO,CricStrings.GLOBAL_TELCO.toString());
                mView.moveToScreen(createIntent(ScreenEnum.HOME));

            }else{
                CricStrings.GLOBAL_TELCO = TelcoEnum.zain;
                SharedPrefs.save(activity, SharedPrefs.PREF_KEY_TELCO,"zain");
                mView.moveToScreen(createIntent(ScreenEnum.SUBSCRIPTION));
            }

        }

    }

    @Override
    public void makeClearCache() {
        // Runs separately from app start; its result never blocks or changes navigation.
        clearCacheApi.clearCache().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // ResponseBody.string() reads and closes the body, so it can be read only
                    // once. A null body, bad JSON or a missing key ends in the catch and changes
                    // nothing.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only a value of 1 clears; the three cached entries are reset to empty
                    // strings rather than removed.
                    if (jsonObject.getInt("clear_cache") == 1) {
                        // cleared cache
                        SharedPrefs.save(activity, SharedPrefs.PREFS_VIDEO_CACHE, "");
                        SharedPrefs.save(activity, SharedPrefs.PREFS_LANDING_CACHE, "");
                        SharedPrefs.save(activity,SharedPrefs.PREFS_MATCH_CACHE,"");
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
