/*
 * Android runtime-permission checks and two date helpers. granted only checks. grantedOrAsk also
 * starts the system prompt when any permission is missing and returns false; the activity then
 * receives the request code in onRequestPermissionsResult. The date helpers turn an epoch time
 * into an ago text and reformat a slashed date.
 */
package com.ralrirex.cricket.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runtime permission checks and the date texts the cards show.
 */
public class Conts {

    /**
     * Fixed codes for the SMS and phone-state prompts; the storage check takes its code from the
     * caller instead.
     */
    public static final int SMS_PERMISSION_CODE = 101;
    public static final int UDID_PERMISSION_CODE = 102;

    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            // One missing permission fails the whole check, and an empty list passes.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when granted; otherwise asks for them and the activity goes on in
     * onRequestPermissionsResult.
     */
    private static boolean grantedOrAsk(Activity activity, int requestCode, String... permissions) {
        if (granted(activity, permissions)) {
            return true;
        }
        // Asks for every permission passed, granted ones included, under one request code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean isSmsReadPermissionGranted(Activity activity) {
        // Returns true only when both SMS permissions are granted.
        return grantedOrAsk(activity, SMS_PERMISSION_CODE, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    public static boolean IsUDIDPermission(Activity activity) {
        return grantedOrAsk(activity, UDID_PERMISSION_CODE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Only checks and never prompts, so it works with any Context.
     */
    public static boolean IsOnlyUDIDPermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isStoragePermissionGranted(Activity activity, int requestCode) {
        return grantedOrAsk(activity, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * How long ago the given time (epoch milliseconds) was, e.g. "5 minutes ago".
     */
    public static String getlongtoago(long time) {
        // A time in the future gives a negative count and so reads Just now.
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "Just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return ago(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return ago(hours, "hour");
        }
        long days = hours / 24;
        if (days < 30) {
            return ago(days, "day");
        }
        // Months are 30 days and years 365, using integer division: 59 days gives 1 month ago, and
        // 400 days gives 1 year ago.
        if (days < 365) {
            return ago(days / 30, "month");
        }
        return ago(days / 365, "year");
    }

    private static String ago(long count, String unit) {
        // Adds a plural s for every count but 1: 1 hour ago, 3 hours ago.
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    /**
     * "2018/11/21" becomes "21 Nov 2018"; null when the date can't be read.
     */
    public static String changeDateFormat(String date) {
        try {
            // Both formats use Locale.ENGLISH, so the month abbreviation is English whatever the
            // device language.
            Date parsed = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
