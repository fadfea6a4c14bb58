/*
 * Static helpers that ask Android system services about connectivity: one reports whether an
 * active network is connected and usable, the other classifies the current mobile data network
 * type. Both need a Context and keep no state between calls.
 */
package com.ralrirex.cricket.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CheckNetworkConnection {
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // All four checks must hold; a missing ConnectivityManager or no active network falls
            // through to false.
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isConnectionIs3GOr4G(Context context) {
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only HSDPA, HSPAP, LTE and EDGE return true, each after an error-level log line; every
        // other type, unknown included, returns false.
        int networkType = telephonyManager.getNetworkType();
        if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
            Log.e("connectionCheck", "3G enabled");
            return true;
        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
            Log.e("connectionCheck", "4G enabled");
            return true;
        } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            Log.e("connectionCheck", "4G enabled");
            return true;
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
            Log.e("connectionCheck", "2G enabled");
            return true;
        }
        return false;
    }
}
