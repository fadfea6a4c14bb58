package com.ralrirex.cricket.Subscription.VivaSubscription.Handler;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ralrirex.cricket.Subscription.VivaSubscription.VivaSubscriptionContratcor;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;

public class JsHandler {
    VivaSubscriptionContratcor.VivaPresenterContract presenterContract;
    Activity activity;

    public JsHandler(Activity activity, VivaSubscriptionContratcor.VivaPresenterContract presenterContract) {
        this.presenterContract = presenterContract;
        this.activity = activity;
    }

    @JavascriptInterface
    public void getSubsribtionStatus(String statusCode, String msisdnNumber) {
        Log.e("CG_URL", "AfterSuccesfulSubscription -> Status" + statusCode + " , MSISDN: " + msisdnNumber);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenterContract.subscribeResponseCall(GetMyDefinedUDID.getMyDefinedUDID(activity), msisdnNumber, statusCode);
            }
        });
    }


}
