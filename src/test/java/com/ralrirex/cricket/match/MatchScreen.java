package com.ralrirex.cricket.match;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Opens the match screen the way the app does, and reads what it shows. */
final class MatchScreen {
    private MatchScreen() {
    }

    /** Match ids of the stand-in server's store. */
    static final int FINISHED = 1, LIVE = 4, SCHEDULED = 5, UNKNOWN = 999;

    /** The JSON the server holds for a match, as a list row would have carried it. */
    static String json(StubServerRule server, String path) throws IOException {
        Request request = new Request.Builder().url(server.server.baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    static MatchModel model(StubServerRule server, int id) throws IOException {
        return new Gson().fromJson(json(server, "api/v1/matches/match_scorecards/" + id), MatchModel.class);
    }

    /** A saved app start for a subscriber (status 1), someone unsubscribed (0) or with low balance (3). */
    static void user(Activity activity, int status) {
        SharedPrefs.save(activity, SharedPrefs.PREF_KEY_APPSTART, "{\"status_code\":1,\"user\":{\"subscribe_status\":" + status + "}}");
    }

    /** What CommonUtils.toMatchDetailActivity(context, model, toVideos) starts. */
    static Intent intentFor(MatchModel model, boolean toVideos) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.toMatchDetailActivity(host, model, toVideos);
        return shadowOf(host).getNextStartedActivity();
    }

    static MatchDetailsScreen open(Intent intent) {
        ActivityController<MatchDetailsScreen> controller = Robolectric.buildActivity(MatchDetailsScreen.class, intent).setup();
        StubServerRule.waitFor(() -> true);
        return controller.get();
    }

    static MatchDetailsScreen open(MatchModel model) {
        return open(intentFor(model, false));
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.homeViewPager);
    }

    /** Shows tab {@code position}, as a swipe does. */
    static View showTab(Activity activity, int position) {
        pager(activity).setCurrentItem(position, false);
        StubServerRule.waitFor(() -> true);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager(activity).getAdapter()).getItem(position).getView();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Text of the snackbar showing in the activity, or null. */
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
