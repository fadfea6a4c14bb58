package com.ralrirex.cricket.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ralrirex.cricket.R;

/**
 * The loader shown over a screen while a call is running; it can't be cancelled by the user.
 */
public class GifLoaderDialog extends Dialog {

    private final Activity activity;

    public GifLoaderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loader);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        // Showing on a finishing activity fails with a bad window token; the isShowing check makes
        // repeated show calls harmless.
        if (!activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
