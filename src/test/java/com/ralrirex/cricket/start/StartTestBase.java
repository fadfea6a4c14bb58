package com.ralrirex.cricket.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.GetMyDefinedUDID;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, the app's own start state, and what a screen shows. */
abstract class StartTestBase {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void resetGlobals() {
        CricStrings.GLOBAL_TELCO = TelcoEnum.valueOf(BuildConfig.Telco);
        CricStrings.AUTO_PIN_SEND = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String udid() {
        return GetMyDefinedUDID.getMyDefinedUDID(app());
    }

    /** Saves this device's app start from the server, as Splash does. */
    static void appStart() throws Exception {
        AppStartModel body = ((CricketApp) app()).provideSubscriptionRetrofit()
                .appStartKSA(udid(), "1", CricStrings.GLOBAL_TELCO).execute().body();
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART, new Gson().toJson(body));
    }

    static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Text of the Snackbar on the screen, or "". */
    static String snackbar(Activity activity) {
        TextView tv = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return tv == null ? "" : tv.getText().toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }
}
