package com.ralrirex.cricket.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the container's screens as the side menu does, against the stand-in server. */
abstract class ContainerTestBase {

    static final String PHONE = "966500000123";

    @Rule
    public StubServerRule rule = new StubServerRule();

    ActivityController<? extends Activity> controller;

    @After
    public void closeActivity() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The saved app start of a user with this status (1 subscribed, 3 low balance, 0 not subscribed). */
    static void user(int status) {
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART,
                "{\"status\":1,\"user\":{\"status\":" + status + ",\"subscribe_status\":" + status
                        + ",\"phone\":\"" + PHONE + "\"}}");
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup();
        controller = c;
        return c.get();
    }

    HomeFragmentContainerActivity container(SideMenuEnum type, int teamId) {
        Intent intent = new Intent().putExtra("fragType", type);
        if (teamId != -1) intent.putExtra("TEAM_ID", teamId);
        return start(HomeFragmentContainerActivity.class, intent);
    }

    static View page(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return f.getView();
    }

    static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while answers come back from the server. */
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

    boolean requested(String prefix) {
        return rule.server.requestLog().stream().anyMatch(r -> r.startsWith(prefix));
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String texts(View view) {
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** The text of the snackbar on screen, if any. */
    static String snackbarText(Activity activity) {
        View bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return bar == null ? "" : ((TextView) bar).getText().toString();
    }

    static final String SOMETHING_WRONG = CricStrings.SOME_THING_WENT_WRONG;
}
