package com.ralrirex.cricket.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the match screen the way the app does, and reads what it shows. */
final class MatchScreen {
    private MatchScreen() {
    }

    /** Match ids of the stand-in server's store: a finished T20, a live T20, a scheduled T20. */
    static final int FINISHED = 1, LIVE = 4, SCHEDULED = 5;

    /** The server's JSON reply for a path, as a JsonObject. */
    static JsonObject json(StubServerRule server, String path) throws IOException {
        Request request = new Request.Builder().url(server.server.baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The match as a list row carries it. */
    static MatchModel model(StubServerRule server, int id) throws IOException {
        return new Gson().fromJson(json(server, "api/v1/matches/match_scorecards/" + id), MatchModel.class);
    }

    /** Saves the app start of a subscriber (1), of someone not subscribed (0) or with low balance (3). */
    static void user(int status) {
        SharedPrefs.save(RuntimeEnvironment.getApplication(), SharedPrefs.PREF_KEY_APPSTART,
                "{\"status_code\":1,\"user\":{\"subscribe_status\":" + status + "}}");
    }

    /** The intent CommonUtils.toMatchDetailActivity(context, model, toVideos) starts. */
    static Intent intentFor(MatchModel model, boolean toVideos) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.toMatchDetailActivity(host, model, toVideos);
        return shadowOf(host).getNextStartedActivity();
    }

    static MatchDetailsScreen open(Intent intent) {
        MatchDetailsScreen screen = Robolectric.buildActivity(MatchDetailsScreen.class, intent).setup().get();
        settle();
        return screen;
    }

    static MatchDetailsScreen open(MatchModel model) {
        return open(intentFor(model, false));
    }

    /** Runs the main looper (and its clock) until the condition holds, while the server answers. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void settle() {
        for (int i = 0; i < 5; i++) {
            waitFor(() -> true);
        }
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.homeViewPager);
    }

    static Fragment page(Activity activity, int position) {
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(position);
    }

    /** Shows tab {@code position}, as a swipe or a tap on the tab strip does. */
    static View showTab(Activity activity, int position) {
        pager(activity).setCurrentItem(position, false);
        settle();
        return page(activity, position).getView();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The holder at a position, scrolled into view first. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first holder of a type, scrolling down the list to find it. */
    static <T> T holder(RecyclerView list, Class<T> type) {
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = holder(list, i);
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view bound with @OnClick. ButterKnife drops a tap while the re-enable of an earlier
     * one is still queued, and a test that ended before running it leaves it queued for good.
     */
    static void click(View view) throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        settle();
    }

    /** Pulls to refresh, as the user's gesture ends. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Text of the snackbar on screen, or null. */
    static String snackbar(Activity activity) {
        return findSnackbar(activity.getWindow().getDecorView());
    }

    private static String findSnackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = findSnackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
