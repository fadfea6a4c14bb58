/*
 * Base screen with a fixed setup order: onCreate sets the layout from getLayoutId, binds
 * ButterKnife, then calls initView with the saved state, which by default forwards to the
 * no-argument initView. A subclass overrides whichever form it needs. getAppStart parses the
 * stored app-start JSON again on each call and never returns a null model or null user.
 * isSubscribed and isFreeTrial rely on that to read user fields directly. The class also holds
 * shared helpers for the loader dialog, the keyboard, connectivity and the subscription screen.
 */
package com.ralrirex.cricket.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.AppStart.User;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.GifLoaderDialog;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import butterknife.ButterKnife;

/**
 * Screens set their layout through getLayoutId and set themselves up in initView, after ButterKnife
 * has bound their views. The saved app start decides the subscription state.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private GifLoaderDialog loader;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks fields up in the inflated
        // layout; initView comes last so the bound fields are ready.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
    }

    public AppStartModel getAppStart() {
        // Gson returns null for a null or empty string, which the checks below replace with an
        // empty model and user.
        AppStartModel model = new Gson().fromJson(SharedPrefs.getString(this, SharedPrefs.PREF_KEY_APPSTART), AppStartModel.class);
        if (model == null) {
            model = new AppStartModel();
        }
        if (model.getUser() == null) {
            model.setUser(new User());
        }
        return model;
    }

    public boolean isSubscribed() {
        // A user status of 1 counts as subscribed; every call reads and parses the preference
        // again.
        return getAppStart().getUser().getStatus() == 1;
    }

    public boolean isFreeTrial() {
        // A freeTrial value of 1 counts as an active trial.
        return getAppStart().getUser().getFreeTrial() == 1;
    }

    public void goToSubscription() {
        startActivity(new Intent(this, SubscriptionScreen.class));
    }

    public boolean isConnectionAvailable() {
        return CheckNetworkConnection.isConnectionAvailable(this);
    }

    public void showNoConnectionSnackBar() {
        SnakbarHandler.ErrorSnakbar(findViewById(android.R.id.content), this, CricStrings.NO_INTERNET);
    }

    public void showLoader() {
        // One dialog per activity, made on the first show and reused.
        if (loader == null) {
            loader = new GifLoaderDialog(this);
        }
        loader.show();
    }

    public void hideLoader() {
        // Calling this before any showLoader does nothing.
        if (loader != null) {
            loader.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left alone.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
