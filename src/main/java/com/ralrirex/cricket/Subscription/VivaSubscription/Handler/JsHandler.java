/*
 * Carries a subscription result from the billing web page to the presenter. The page calls
 * getSubsribtionStatus with a status code and a phone number, and the call is moved onto the UI
 * thread. The result is forwarded, together with the device identifier, only if the view's current
 * host matches one of the configured billing hosts.
 */
package com.ralrirex.cricket.Subscription.VivaSubscription.Handler;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralrirex.cricket.Subscription.VivaSubscription.VivaSubscriptionContratcor;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;

public class JsHandler {
    VivaSubscriptionContratcor.VivaPresenterContract presenterContract;
    Activity activity;
    WebView webView;
    /**
     * Hosts are compared case-insensitively with the current page's host. An entry that is null
     * never matches, and an empty array lets no page report.
     */
    String[] billingHosts;

    public JsHandler(Activity activity, VivaSubscriptionContratcor.VivaPresenterContract presenterContract, WebView webView, String... billingHosts) {
        this.presenterContract = presenterContract;
        this.activity = activity;
        this.webView = webView;
        this.billingHosts = billingHosts;
    }

    /** Whether the page now shown is on a billing host; any other page the view has reached may not report. */
    private boolean onBillingPage() {
        // String.valueOf turns a null URL into the text "null", which parses to a null host, so
        // the check returns false instead of throwing.
        String host = Uri.parse(String.valueOf(webView.getUrl())).getHost();
        for (String billingHost : billingHosts)
            if (host != null && host.equalsIgnoreCase(billingHost)) return true;
        return false;
    }

    @JavascriptInterface
    public void getSubsribtionStatus(String statusCode, String msisdnNumber) {
        Log.e("CG_URL", "AfterSuccesfulSubscription -> Status" + statusCode + " , MSISDN: " + msisdnNumber);
        // Bridge methods run off the main thread, and WebView.getUrl must be called on the UI
        // thread, so both the host check and the presenter call are posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onBillingPage())
                    presenterContract.subscribeResponseCall(GetMyDefinedUDID.getMyDefinedUDID(activity), msisdnNumber, statusCode);
            }
        });
    }


}
