/*
 * Decides whether to ask the user to update: check() reads three SharedPrefs keys and calls the
 * listener with a store address only when the flag is true, a required version is stored, and that
 * version differs from BuildConfig.VERSION_NAME. Callers chain with(context), then
 * onUpdateNeeded(listener), then check(). The Builder builds a new checker on each check, so the
 * preferences are read afresh every time.
 */
package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralrirex.cricket.BuildConfig;

/**
 * Asks for an update when an update is marked required and the required version (both kept in
 * SharedPrefs) is not the installed one. The store address falls back to the Play link.
 */
public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private final Context context;
    private final OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void check() {
        // A missing flag reads as false, so nothing happens until the flag has been saved as true.
        if (!SharedPrefs.getBoolean(context, KEY_UPDATE_REQUIRED, false)) {
            return;
        }
        String currentVersion = SharedPrefs.getString(context, KEY_CURRENT_VERSION);
        // An empty stored version counts as no requirement, because getString gives "" when the
        // key is absent; a missing listener also means no call. A stored version equal to
        // VERSION_NAME means the install is current.
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.equals(currentVersion, BuildConfig.VERSION_NAME)
                && onUpdateNeededListener != null) {
            String updateUrl = SharedPrefs.getString(context, KEY_UPDATE_URL);
            onUpdateNeededListener.onUpdateNeeded(TextUtils.isEmpty(updateUrl) ? BuildConfig.APP_SHARE_URL : updateUrl);
        }
    }

    public static class Builder {

        private final Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public void check() {
            new ForceUpdateChecker(context, onUpdateNeededListener).check();
        }
    }
}
