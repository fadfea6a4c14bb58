/*
 * Every read and write goes to the same private preferences file named by PREFS_NAME; callers pass
 * a key, either one of the public constants or their own. Writes use apply(), which updates the
 * in-memory values at once and writes to disk in the background, so a read right after a save sees
 * the new value. Int and boolean reads take the caller's default.
 */
package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's single preference file. Strings read back as "" when absent.
 */
public class SharedPrefs {

    /**
     * Renaming this points all reads at a new, empty file, so every stored value would read as
     * absent.
     */
    private static final String PREFS_NAME = "cricket_prefs";

    public static final String PREF_KEY_APPSTART = "pref_key_appstart";
    public static final String PREF_KEY_TELCO = "pref_key_telco";
    public static final String PREF_SELECTED_PACKAGE = "pref_selected_package";
    public static final String PREF_KEY_PLAYER_HIDE = "pref_key_player_hide";
    public static final String PREFS_LANDING_CACHE = "prefs_landing_cache";
    public static final String PREFS_MATCH_CACHE = "prefs_match_cache";
    public static final String PREFS_VIDEO_CACHE = "prefs_video_cache";
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_CAMPAIGN = "utm_campaign";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key stored with another type, such as an int, makes getString throw
        // ClassCastException.
        return prefs(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
