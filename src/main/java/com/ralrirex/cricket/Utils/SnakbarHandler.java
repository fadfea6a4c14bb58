package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.R;

/**
 * Error snackbars. Without a view to attach to there is none (null).
 */
public class SnakbarHandler {

    public static void ErrorSnakbar(View view, Context context, String message) {
        // With no view nothing is shown.
        if (view == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Not shown yet: the caller adds its action (e.g. "Retry") and shows it.
     */
    public static Snackbar ErrorSnakbarWithAction(View view, Context context, String message) {
        if (view == null) {
            return null;
        }
        // LENGTH_INDEFINITE keeps it on screen until its action is tapped or code dismisses it.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return snackbar;
    }

    /**
     * Shown at once; its "Retry" dismisses it and runs retry.
     */
    public static void ErrorSnakbarWithRetry(View view, Context context, String message, final Runnable retry) {
        final Snackbar snackbar = ErrorSnakbarWithAction(view, context, message);
        // With no view there is no snackbar, so retry is never run.
        if (snackbar == null) {
            return;
        }
        snackbar.setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // retry must not be null; it runs on every tap after the dismiss.
                snackbar.dismiss();
                retry.run();
            }
        });
        snackbar.show();
    }
}
