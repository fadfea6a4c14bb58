package com.ralrirex.cricket.match;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import com.ralrirex.cricket.AppTestBase;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Opens the match screen the way the app does, and reads what it shows. */
abstract class MatchTestBase extends AppTestBase {

    /** Match ids of the stand-in server's store: a finished T20, a live T20, a scheduled T20. */
    static final int FINISHED = 1, LIVE = 4, SCHEDULED = 5;

    /** The server's JSON reply for a path, as a JsonObject. */
    JsonObject json(String path) throws IOException {
        Request request = new Request.Builder().url(rule.server.baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The whole body is parsed as one JSON object. A reply that is not an object fails
            // here.
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The match as a list row carries it. */
    MatchModel model(int id) throws IOException {
        // The scorecards reply has the shape of a match row, so it parses straight into a
        // MatchModel.
        return new Gson().fromJson(json("api/v1/matches/match_scorecards/" + id), MatchModel.class);
    }

    /** The intent CommonUtils.toMatchDetailActivity(context, model, toVideos) starts. */
    static Intent intentFor(MatchModel model, boolean toVideos) {
        // A bare Activity makes the call, so the started intent can be read from its shadow and
        // replayed on the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.toMatchDetailActivity(host, model, toVideos);
        return shadowOf(host).getNextStartedActivity();
    }

    static MatchDetailsScreen open(Intent intent) {
        // setup runs create through resume. settle then lets the posted work and network callbacks
        // run.
        MatchDetailsScreen screen = Robolectric.buildActivity(MatchDetailsScreen.class, intent).setup().get();
        settle();
        return screen;
    }

    static MatchDetailsScreen open(MatchModel model) {
        return open(intentFor(model, false));
    }

    /** Here the main looper's clock goes on 50 ms a step while waiting (hides AppTestBase.waitFor). */
    public static void waitFor(BooleanSupplier condition) {
        // Each step moves the main looper clock on 50 ms, so delayed posts fire while waiting.
        waitFor(50, condition);
    }

    static void settle() {
        // Five idle rounds. Work queued by one round's callbacks runs in the next, up to five
        // levels deep.
        for (int i = 0; i < 5; i++) {
            waitFor(() -> true);
        }
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.homeViewPager);
    }

    static Fragment page(Activity activity, int position) {
        // Callers read getView from the result, so this only sees the shown page while getItem
        // returns the fragment the pager already holds.
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(position);
    }

    /** Shows tab {@code position}, as a swipe or a tap on the tab strip does. */
    static View showTab(Activity activity, int position) {
        // Passing false skips the smooth scroll, so the page is current at once and settle only
        // has to run its loads.
        pager(activity).setCurrentItem(position, false);
        settle();
        return page(activity, position).getView();
    }

    /** The holder at a position, scrolled into view first, the screen settled (hides AppTestBase.holder). */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        // This may return null if the position is still not laid out after settling.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first holder of a type, scrolling down the list to find it. */
    static <T> T holder(RecyclerView list, Class<T> type) {
        // count is re-read on each pass, as scrolling can load more rows and grow the list.
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = holder(list, i);
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps a view bound with @OnClick. ButterKnife drops a tap while the re-enable of an earlier
     * one is still queued, and a test that ended before running it leaves it queued for good.
     */
    static void click(View view) throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The flag is static, so the field is set with a null target. Resetting it before each tap
        // lets a tap through even if an earlier re-enable never ran.
        enabled.setBoolean(null, true);
        view.performClick();
        settle();
    }

    /** Pulls to refresh, as the user's gesture ends. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on before the listener runs, as a real pull does, and the listener
        // is called directly since the gesture is not replayed.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
