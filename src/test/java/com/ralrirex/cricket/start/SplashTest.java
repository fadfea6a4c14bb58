/*
 * Launches Splash under different intents and network states and checks what it saves, what it
 * requests from the test server and which activity it starts next. Each test builds Splash through
 * Robolectric, then polls with waitFor until the next activity is queued or a snackbar appears.
 * The first test relies on the global telco being set beforehand and checks what app start
 * replaces it with.
 */
package com.ralrirex.cricket.start;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.splash.View.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends StartTestBase {

    /**
     * setup() takes the activity through create, start and resume until it is visible, so Splash
     * is on screen when this returns.
     */
    private Splash launch(Intent intent) {
        return Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    @Test
    public void appStartIsSavedAndHomeOpensWithTheNotificationsTypeAndLink() {
        // A different telco is set beforehand, so the assertions after launch show that app start
        // replaced it.
        CricStrings.GLOBAL_TELCO = TelcoEnum.stc;  // left from an earlier subscription
        // A non-empty landing cache plus the server's clear-cache flag; the cache must be empty
        // once Splash is done.
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "{\"data\":[]}");
        rule.server.store().setClearCache(true);
        // The type and link extras travel as a notification tap supplies them, and Home must
        // receive both unchanged.
        Splash splash = launch(new Intent(app(), Splash.class)
                .putExtra("type", "match").putExtra("link", "http://share5.example/live/3/a-v-b"));
        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("splash", home.getAction());
        assertEquals("match", home.getStringExtra("type"));
        assertEquals("http://share5.example/live/3/a-v-b", home.getStringExtra("link"));
        assertTrue(splash.isFinishing());
        // The saved app-start response must include this device's udid.
        assertTrue(SharedPrefs.getString(app(), SharedPrefs.PREF_KEY_APPSTART).contains(udid()));
        assertEquals("server asked to clear the caches", "", SharedPrefs.getString(app(), SharedPrefs.PREFS_LANDING_CACHE));
        // Not subscribed: the app goes on as zain, in this session as in the next.
        assertEquals(TelcoEnum.zain, CricStrings.GLOBAL_TELCO);
        // The telco is also persisted as the enum constant's name.
        assertEquals("zain", SharedPrefs.getString(app(), SharedPrefs.PREF_KEY_TELCO));
        assertTrue(requested("GET /userapi/appstart?udid=" + udid()));
    }

    @Test
    public void failedAppStartShowsTheErrorAndStays() {
        // The server property points to port 1 on the loopback address, where nothing listens, so
        // the app-start request cannot connect.
        System.setProperty(CricketApp.SERVER_PROPERTY, "http://127.0.0.1:1/");
        Splash splash = launch(new Intent(app(), Splash.class));
        waitFor(() -> !snackbar(splash).isEmpty());

        assertEquals(CricStrings.SOME_THING_WENT_WRONG, snackbar(splash));
        // No activity is queued, so Splash stays on its error.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutConnectionSplashWaitsAndStartsWhenItComesBack() throws Exception {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = launch(new Intent(app(), Splash.class));
        waitFor(() -> !snackbar(splash).isEmpty());
        assertEquals(CricStrings.NO_INTERNET, snackbar(splash));
        // Nothing reaches the server while offline.
        assertTrue(rule.server.requestLog().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast is sent twice with a short run between, so Splash sees a
        // repeated change; the checks below still require one Home start and one app-start
        // request.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(10);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Real sleep followed by running the looper gives a late second start time to appear
        // before the "one start only" check.
        Thread.sleep(300);
        run(100);
        assertNull("one start only", shadowOf(splash).getNextStartedActivity());
        assertEquals(1, requests("GET /userapi/appstart"));
    }

    @Test
    public void theLauncherStartsIntoHomeAndItsFeedLoads() {
        // MAIN with LAUNCHER is the intent a home-screen icon tap sends.
        Splash splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), Splash.class));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // The queued intent is launched, so Home starts with exactly what Splash handed it.
        HomeActivity home = launch(HomeActivity.class, shadowOf(splash).getNextStartedActivity());
        run(1000);
        RecyclerView feed = home.findViewById(R.id.homeRecyclerView);
        // The feed counts as loaded once it has at least one row.
        waitFor(() -> count(feed) > 0);
    }
}
