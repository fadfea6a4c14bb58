package com.ralrirex.cricket.series;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps for the news, series and featured-series tests, against the stand-in server. */
abstract class SeriesTestBase {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Hosts a home tab's fragment, as the home pager does. */
    public static class HostActivity extends AppCompatActivity {
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Adds the fragment to a host and makes it the visible page, as FragmentPagerAdapter does. */
    HostActivity host(Fragment fragment) {
        HostActivity host = launch(HostActivity.class, new Intent(app(), HostActivity.class));
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return host;
    }

    /** A series as the server lists it, optionally with changed fields. */
    Series series(int id, String changes) {
        String json = new Gson().toJson(rule.server.store().series.get(id));
        if (changes != null) json = json.substring(0, json.length() - 1) + "," + changes + "}";
        return new Gson().fromJson(json, Series.class);
    }

    /** Marks this device subscribed (as after the subscription flow). */
    void subscribe() {
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART, "{\"status_code\":1,\"user\":{\"subscribe_status\":1}}");
    }

    boolean requested(String prefix) {
        return rule.server.requestLog().stream().anyMatch(r -> r.startsWith(prefix));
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

    static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, which is where the screens ask for their next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        run(100);
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap on the row at the position. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** The text of the snackbar shown in the activity, or null. */
    static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Views below root whose text contains the given text. */
    static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }
}
