/*
 * Binds SubscriptionScreen's widgets, click handlers, fonts and a string in the ButterKnife style.
 * The constructor looks up each view by id, writes it into the screen's fields, then wires five
 * clickable views to the screen's handler methods. The clickable views are also kept here so
 * unbind can detach their listeners. unbind must run once, after binding, and clears the screen's
 * view fields; calling it again throws.
 */
package com.ralrirex.cricket.Subscription.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SubscriptionScreen_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value marks the bindings as
     * already released.
     */
    private SubscriptionScreen target;

    /**
     * Each of these five fields keeps one clicked view so unbind can remove its listener: the
     * country-code label, then the send-pin, skip, subscribe and resend buttons, in that order.
     */
    private View view7f0a02bd;

    private View view7f0a036d;

    private View view7f0a0396;

    private View view7f0a00f1;

    private View view7f0a00ec;

    @UiThread
    public SubscriptionScreen_ViewBinding(SubscriptionScreen target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionScreen_ViewBinding(final SubscriptionScreen target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the field when the id is
        // missing or the view has the wrong type, so a layout change without matching ids stops
        // binding here.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.planSelectionView = Utils.findRequiredViewAsType(source, R.id.planSelectionView, "field 'planSelectionView'", LinearLayout.class);
        target.enterPhoneLayout = Utils.findRequiredViewAsType(source, R.id.enterPhoneLayout, "field 'enterPhoneLayout'", LinearLayout.class);
        target.enterPinLayout = Utils.findRequiredViewAsType(source, R.id.enterPinLayout, "field 'enterPinLayout'", LinearLayout.class);
        target.phoneNumberField = Utils.findRequiredViewAsType(source, R.id.phoneNumberField, "field 'phoneNumberField'", EditText.class);
        target.pinCodeField = Utils.findRequiredViewAsType(source, R.id.pinCodeField, "field 'pinCodeField'", EditText.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", TextView.class);
        target.enteredPhoneTV = Utils.findRequiredViewAsType(source, R.id.enteredPhoneTV, "field 'enteredPhoneTV'", TextView.class);
        // One view serves two roles, stored as countryName and wired to onCodeClick, so the
        // description string names both.
        view = Utils.findRequiredView(source, R.id.noteTextTVSignUp, "field 'countryName' and method 'onCodeClick'");
        target.countryName = Utils.castView(view, R.id.noteTextTVSignUp, "field 'countryName'", TextView.class);
        view7f0a02bd = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeClick();
            }
        });
        target.enterPinTV = Utils.findRequiredViewAsType(source, R.id.enterPinTV, "field 'enterPinTV'", TextView.class);
        target.enterPinPricePointKSA = Utils.findRequiredViewAsType(source, R.id.enterPinPricePointKSA, "field 'enterPinPricePointKSA'", TextView.class);
        target.enterPhonePricePointKSA = Utils.findRequiredViewAsType(source, R.id.enterPhonePricePointKSA, "field 'enterPhonePricePointKSA'", TextView.class);
        target.countryFlag = Utils.findRequiredViewAsType(source, R.id.countryFlag, "field 'countryFlag'", ImageView.class);
        // The send-pin button is bound only for its click handler; the screen keeps no field for
        // it, and the same holds for the three buttons after it.
        view = Utils.findRequiredView(source, R.id.sendPinButton, "method 'onContinueClick'");
        view7f0a036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skipSubscription, "method 'onCancelClick'");
        view7f0a0396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSubscribe, "method 'onSubscribeClick'");
        view7f0a00f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonResend, "method 'onResendClick'");
        view7f0a00ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClick();
            }
        });

        // Fonts and the no-internet text come from the source view's context; unbind does not
        // clear these three fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.robotoRegular = ResourcesCompat.getFont(context, R.font.roboto_regular);
        target.robotoBold = ResourcesCompat.getFont(context, R.font.roboto_bold);
        target.noInternetAvailable = res.getString(R.string.no_internet);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionScreen target = this.target;
        // Clearing target before the view fields makes a second unbind call fail fast instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.radioGroup = null;
        target.planSelectionView = null;
        target.enterPhoneLayout = null;
        target.enterPinLayout = null;
        target.phoneNumberField = null;
        target.pinCodeField = null;
        target.phoneCode = null;
        target.enteredPhoneTV = null;
        target.countryName = null;
        target.enterPinTV = null;
        target.enterPinPricePointKSA = null;
        target.enterPhonePricePointKSA = null;
        target.countryFlag = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the screen through the anonymous click handlers.
        view7f0a02bd.setOnClickListener(null);
        view7f0a02bd = null;
        view7f0a036d.setOnClickListener(null);
        view7f0a036d = null;
        view7f0a0396.setOnClickListener(null);
        view7f0a0396 = null;
        view7f0a00f1.setOnClickListener(null);
        view7f0a00f1 = null;
        view7f0a00ec.setOnClickListener(null);
        view7f0a00ec = null;
    }
}
