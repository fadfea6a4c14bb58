package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent to the servers. ANDROID_ID needs no permission; where there is none, a random
 * id is made once and kept.
 */
public class GetMyDefinedUDID {

    private static final String PREF_KEY_UDID = "pref_key_udid";

    public static String getMyDefinedUDID(Context context) {
        String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID wins whenever it is present, so a kept fallback id goes unused once the
        // platform gives one.
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        // The kept id is read before a new one is made, so the fallback stays the same across runs
        // until app data is cleared.
        udid = SharedPrefs.getString(context, PREF_KEY_UDID);
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            SharedPrefs.save(context, PREF_KEY_UDID, udid);
        }
        return udid;
    }
}
