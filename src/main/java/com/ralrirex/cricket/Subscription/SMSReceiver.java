/*
 * Receives the SMS Retriever result and turns it into callbacks. On success it pulls the longest
 * available run of four to eight digits from the text and hands it both to the optional listener
 * and to a local broadcast. Error and timeout statuses reach only the listener. The listener lives
 * in one field that setOTPListener overwrites. onReceive runs only when the receiver is registered
 * for SMS_RETRIEVED_ACTION.
 */
package com.ralrirex.cricket.Subscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the SMS Retriever broadcast and forwards the outcome to at most one listener; a
 * retrieved code is also sent on the local broadcast "any.action.string" (extra "code").
 */
public class SMSReceiver extends BroadcastReceiver {


    /**
     * Null unless set; every callback below checks it, so a receiver without a listener still
     * sends the local broadcast.
     */
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and status codes not named in the switch fall through with no
        // callback.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle data = intent.getExtras();
            Status status = (Status) data.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // The code is extracted twice, once per consumer, from the same message text.
                    String message = (String) data.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (otpListener != null)
                        otpListener.onOTPReceived(getCodeFromMessage(message));
                    // The receiver the manifest registers has no listener; the subscription
                    // screens take the code from this local broadcast.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("any.action.string").putExtra("code", getCodeFromMessage(message)));
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    if (otpListener != null)
                        otpListener.onOTPReceivedError("NETWORK ERROR");
                    break;
                case CommonStatusCodes.TIMEOUT:
                    if (otpListener != null)
                        otpListener.onOTPTimeOut();
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (otpListener != null)
                        otpListener.onOTPReceivedError("API NOT CONNECTED");
                    break;
                case CommonStatusCodes.ERROR:
                    if (otpListener != null)
                        otpListener.onOTPReceivedError("SOME THING WENT WRONG");
                    break;

            }

        }

    }

    /**
     * Tries fixed lengths from longest to shortest and returns the first run of that length, or an
     * empty string if no run reaches four digits. Longer runs win over earlier shorter ones: for
     * "PIN 4821, call 12345678" the eight-digit step returns 12345678, and a nine-digit run yields
     * its first eight digits.
     */
    private String getCodeFromMessage(String message) {
        Pattern pattern = Pattern.compile("[0-9]{8}");
        Matcher matcher = pattern.matcher(message);
        String code = "";
        if (matcher.find()) {
            code = matcher.group(0);
        } else {
            pattern = Pattern.compile("[0-9]{8}");
            matcher = pattern.matcher(message);
            if (matcher.find()) {
                code = matcher.group(0);
            } else {
                pattern = Pattern.compile("[0-9]{7}");
                matcher = pattern.matcher(message);
                if (matcher.find()) {
                    code = matcher.group(0);
                } else {
                    pattern = Pattern.compile("[0-9]{6}");
                    matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        code = matcher.group(0);
                    } else {
                        pattern = Pattern.compile("[0-9]{5}");
                        matcher = pattern.matcher(message);
                        if (matcher.find()) {
                            code = matcher.group(0);
                        } else {
                            pattern = Pattern.compile("[0-9]{4}");
                            matcher = pattern.matcher(message);
                            if (matcher.find()) {
                                code = matcher.group(0);
                            }
                        }
                    }

                }

            }
        }
        return code;
    }


    /**
     * Callbacks for the receiver's outcome; onOTPReceived may get an empty string when the message
     * has no run of four or more digits.
     */
    public interface OTPReceiveListener {

        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }
}
