/*
 * Exercises the Videos tab of HomeActivity, the third tab, which VideosFragment fills. page()
 * selects the tab and returns the fragment's view; the tests then check the series row built from
 * the server's series with videos enabled, playback for subscribers, the subscription prompt for
 * others, opening a chosen series from elsewhere and the empty view when the server is down.
 */
package com.ralrirex.cricket.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.Home.Fragments.VideosPackage.View.VideosFragment;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideosTabTest extends HomeTestBase {

    private View page() {
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        run(100);
        // get() throws if no VideosFragment is attached, which fails the test early.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideosFragment).findFirst().get().getView();
    }

    private RecyclerView videos(View page) {
        return page.findViewById(R.id.videosRecycler);
    }

    private void waitForVideos(View page) {
        waitUntil(() -> videos(page).getAdapter() != null && videos(page).getAdapter().getItemCount() > 0);
        run(100);
    }

    @Test
    public void seriesAndTheirVideosShowAndPlayForSubscribers() throws Exception {
        subscribe();
        launch(null);
        View page = page();
        waitForVideos(page);
        LinearLayout seriesTabs = page.findViewById(R.id.seriesTabs);
        assertTrue(requested("GET /api/v1/user_api/get_new_series?page=1&per_page=10"));
        List<Store.Series> withVideos = rule.server.store().series.values().stream().filter(s -> s.is_videos_enabled).collect(Collectors.toList());
        // One series tab per series with videos enabled on the server.
        assertEquals(withVideos.size(), seriesTabs.getChildCount());
        String secondTitle = ((TextView) seriesTabs.getChildAt(1)).getText().toString();

        // The tabs' order may differ from the Store's, so the second tab's series id is looked up
        // by its title.
        int second = withVideos.stream().filter(s -> s.title.equals(secondTitle)).findFirst().get().id;
        seriesTabs.getChildAt(1).performClick();
        // Until the second series' videos have come, a tap still plays one of the first's.
        Intent[] play = new Intent[1];
        // Taps the first video on each poll and keeps the started intent, ending once a played
        // video belongs to the chosen series.
        waitUntil(() -> {
            RecyclerView.ViewHolder holder = videos(page).findViewHolderForAdapterPosition(0);
            if (holder != null) holder.itemView.performClick();
            play[0] = nextStarted();
            return play[0] != null && ((DatumVideoObject) play[0].getSerializableExtra(CricStrings.INTENT_VIDEO)).getSeriesId() == second;
        });
        assertEquals(CustomPlayerActivity.class.getName(), play[0].getComponent().getClassName());
    }

    @Test
    public void aSeriesCardsVideosOpenWithThatSeriesChosen() throws Exception {
        appStart();
        // The second series with videos, in the order the Store's map iterates.
        Store.Series second = rule.server.store().series.values().stream().filter(s -> s.is_videos_enabled).skip(1).findFirst().get();
        launch(null);
        CommonUtils.toSeriesVideosScreen(activity, second.id);
        // The helper only starts an intent, so the container activity is built from it to run the
        // real screen.
        Robolectric.buildActivity(HomeFragmentContainerActivity.class, nextStarted()).setup();
        // The videos request must carry the chosen series id, so the screen opens with that series
        // selected.
        waitUntil(() -> requested("GET /api/v1/user_api/get_videos_by_series?series_id=" + second.id + "&"));
    }

    @Test
    public void aTapAsksNonSubscribersToSubscribe() throws Exception {
        appStart();
        launch(null);
        View page = page();
        waitForVideos(page);
        videos(page).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheEmptyView() throws Exception {
        appStart();
        rule.server.stop();
        launch(null);
        View page = page();
        // With the server stopped, the videos list stays empty, so the empty view must show and
        // the progress bar be gone.
        waitUntil(() -> page.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
    }
}
