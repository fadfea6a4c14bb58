package com.ralrirex.cricket.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.HomeFragmentAdapter;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts HomeActivity as Splash does, against the stand-in server. */
abstract class HomeTestBase {

    @Rule
    public StubServerRule rule = new StubServerRule();

    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    @Before
    public void resetFlags() {
        CricStrings.SHOW_RATE_US_DAILOG = false;
        SharedPrefs.save(app(), CricStrings.RATE_US, -1);
    }

    @After
    public void closeActivity() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String udid() {
        return GetMyDefinedUDID.getMyDefinedUDID(app());
    }

    /** Saves this device's app start from the server, as Splash does. */
    void appStart() throws Exception {
        AppStartModel body = ((CricketApp) app()).provideSubscriptionRetrofit()
                .appStartKSA(udid(), "1", CricStrings.GLOBAL_TELCO).execute().body();
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART, new Gson().toJson(body));
    }

    /** A paying subscriber with a phone number. */
    void subscribe() throws Exception {
        rule.server.store().markSubscribed(udid()).phone = "966500000123";
        appStart();
    }

    HomeActivity launch(Bundle extras) {
        Intent intent = new Intent(app(), HomeActivity.class).setAction("splash");
        if (extras != null) intent.putExtras(extras);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Lets the main looper run for the given time (layout passes and the feed's 1 s delay). */
    static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, frame by frame, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            run(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    RecyclerView feed() {
        return activity.findViewById(R.id.homeRecyclerView);
    }

    HomeFragmentAdapter feedAdapter() {
        return (HomeFragmentAdapter) feed().getAdapter();
    }

    /** Waits for both the live matches and the first feed page from the server. */
    void waitForFeed() {
        run(1000);
        waitUntil(() -> feed().getAdapter() != null && feedAdapter().getItemCount() >= 11
                && feedAdapter().getData().get(0) instanceof com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject);
    }

    /** Scrolls the feed to the item and returns its holder. */
    RecyclerView.ViewHolder feedHolder(int position) {
        feed().scrollToPosition(position);
        run(50);
        return feed().findViewHolderForAdapterPosition(position);
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }
}
