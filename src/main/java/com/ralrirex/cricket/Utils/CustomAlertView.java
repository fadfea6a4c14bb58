package com.ralrirex.cricket.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralrirex.cricket.R;

/**
 * The app's message dialog: a title, a message and two buttons whose clicks the caller sets.
 * initDialog shows it; a button click does nothing until the caller gives it a listener.
 */
public class CustomAlertView {

    public Dialog dialog;
    /**
     * Public so callers set the buttons' text, visibility and clicks directly.
     */
    public TextView positiveIB;
    public TextView nagativeIB;
    private final TextView titleTV;
    private final TextView messageTV;

    public CustomAlertView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_view);
        // Back and outside taps do nothing, so callers must leave a button that dismisses the
        // dialog.
        dialog.setCancelable(false);
        titleTV = dialog.findViewById(R.id.alertTitle);
        messageTV = dialog.findViewById(R.id.alertMessage);
        positiveIB = dialog.findViewById(R.id.positiveIB);
        nagativeIB = dialog.findViewById(R.id.nagativeIB);
    }

    public void initDialog(String title, String message) {
        titleTV.setText(title);
        messageTV.setText(message);
        // Shown here rather than in the constructor, so the title and message are set first.
        // Button setup after this call still applies.
        dialog.show();
    }
}
