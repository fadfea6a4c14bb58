/*
 * Gives the screen width or height in pixels; each getter builds fresh metrics through metrics(),
 * so nothing is cached between calls.
 */
package com.ralrirex.cricket.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class DisplayScreen {

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the empty metrics object in place from the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
