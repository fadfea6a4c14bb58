package com.ralrirex.cricket;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the area tests share: the stand-in server, the app's saved start, and steps that run and read its screens. */
public abstract class AppTestBase {

    /** The number of a subscriber. */
    public static final String PHONE = "966500000123";

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Holds only activities opened through launch(); anything opened otherwise is never destroyed
     * here.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** An app screen with nothing on it, to open other screens from as the app's own screens do. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.dialog_loader;
        }
    }

    /** Starts the activity as the system does; it is closed again after the test. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass changes the caller's intent and makes type the target, whatever component it
        // named. setup() runs create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Snackbars queue behind the one shown last, in one manager for the whole run; one that an
     * earlier test left on screen would hold back this test's, so each test starts with none.
     */
    @Before
    public void noSnackbarFromAnEarlierTest() throws ReflectiveOperationException {
        // Reaches a private static field by name; if it is renamed, every test fails here with
        // NoSuchFieldException.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void closeActivities() {
        // Tests also call this midway, so the list is cleared and @After does not destroy the same
        // activities twice.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
    }

    /** How many requests the server has had that start with the prefix (method, path, query). */
    public long requests(String prefix) {
        // A prefix match: "GET /api/articles/9999" also counts requests for id 99990, and
        // "page=2&" matches whatever query follows.
        return rule.server.requestLog().stream().filter(r -> r.startsWith(prefix)).count();
    }

    public boolean requested(String prefix) {
        return requests(prefix) > 0;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String udid() {
        return GetMyDefinedUDID.getMyDefinedUDID(app());
    }

    /** Saves this device's app start from the server, as Splash does. */
    public static void appStart() throws Exception {
        // Runs the call on the test thread; a null body is saved as the JSON "null".
        AppStartModel body = ((CricketApp) app()).provideSubscriptionRetrofit()
                .appStartKSA(udid(), "1", CricStrings.GLOBAL_TELCO).execute().body();
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART, new Gson().toJson(body));
    }

    /** Saves the app start of a user with this status (1 subscribed, 3 low balance, 0 not subscribed). */
    public static void user(int status) {
        // Sets status and subscribe_status to the same value, with status_code 1.
        SharedPrefs.save(app(), SharedPrefs.PREF_KEY_APPSTART, "{\"status_code\":1,\"user\":{\"status\":" + status
                + ",\"subscribe_status\":" + status + ",\"phone\":\"" + PHONE + "\"}}");
    }

    /** Lets the main looper run for the given time. */
    public static void run(long millis) {
        // Moves the looper's clock on by millis and runs every task that falls due in that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock going on by step ms each time, until the condition holds, while the server answers. */
    public static void waitFor(long step, BooleanSupplier condition) {
        // A wall-clock limit, separate from the looper's clock, so a condition that never holds
        // fails after 15 s instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            run(step);
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so the run that reaches the deadline can still succeed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Real time passes here so server threads and network callbacks can post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper, its clock standing still, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(0, condition);
    }

    /** Runs the main looper, frame by frame, until the condition holds (not at all if it already does). */
    public static void waitUntil(BooleanSupplier condition) {
        // 20 ms per step is about one frame.
        if (!condition.getAsBoolean()) waitFor(20, condition);
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts 0, so waits can start before the screen sets one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The holder at the position, scrolled into view. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 50 ms gives the layout pass time to bind the row; without it the result can be null.
        run(50);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The text of the TextView with the id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The titles of the tabs, each shown in the tab's own view. */
    public static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        // Each tab needs a custom view holding R.id.tabText, or this throws.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(text(tabs.getTabAt(i).getCustomView(), R.id.tabText));
        return titles;
    }

    public static String texts(View view) {
        // Any TextView subclass counts, buttons and edit fields too. Texts come depth-first, each
        // followed by a newline.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Text of the Snackbar on the screen, or "". */
    public static String snackbar(Activity activity) {
        TextView tv = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return tv == null ? "" : tv.getText().toString();
    }

    /**
     * Lets the Snackbar on the screen time out. One asked for while another is shown waits in
     * Material's queue, which holds it only weakly, so a garbage collection then would lose it.
     */
    public static void messageGoes(Activity activity) {
        // Longer than a long Snackbar stays up. Waiting only on the clock, with no garbage
        // collection, keeps a queued one alive.
        run(4000);
        assertTrue(snackbar(activity).isEmpty());
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads only the latest dialog; an older one still showing is ignored.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }
}
