/*
 * Sends one analytics event, named by EVENT_SUBSCRIPTION and carrying the msisdn and telco
 * strings; callers reach it through the single instance that getInstance() creates on first use.
 */
package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the subscription events through Firebase Analytics.
 */
public class FbEventsLogging {

    public static final String EVENT_SUBSCRIPTION = "subscription";

    private static FbEventsLogging instance;

    private FbEventsLogging() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized FbEventsLogging getInstance() {
        if (instance == null) {
            instance = new FbEventsLogging();
        }
        return instance;
    }

    public void logSubscriptionEvent(String msisdn, String telco, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("msisdn", msisdn);
        bundle.putString("telco", telco);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_SUBSCRIPTION, bundle);
    }
}
