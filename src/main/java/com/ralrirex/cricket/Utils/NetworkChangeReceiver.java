package com.ralrirex.cricket.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.splash.SplashContractor;

/**
 * Registered by Splash while it waits for a connection; once one is there, the splash presenter
 * makes the app start call it could not make before.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private SplashContractor.splashPresenterContract presenter;

    public void setPresenter(SplashContractor.splashPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that come before setPresenter, or while still offline, are ignored, and the
        // receiver stays registered for the next one.
        if (presenter != null && CheckNetworkConnection.isConnectionAvailable(context)) {
            // One start per wait: later connectivity broadcasts must not start the app again
            // (Splash.onDestroy tolerates the receiver being gone already).
            context.unregisterReceiver(this);
            // The build flag picks the start call. Either runs only after unregistering, so this
            // receiver starts the app once.
            if (BuildConfig.IN_PAK) {
                presenter.makeAppStart();
            } else {
                presenter.makeAppStartKSA();
            }
        }
    }
}
