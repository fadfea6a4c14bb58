package com.ralrirex.cricket.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/** Ball by ball: the timeline newest first, its older page at the end of the list, and refresh. */
@RunWith(RobolectricTestRunner.class)
public class BallByBallTest extends MatchTestBase {

    /**
     * The first page holds twenty items, newest first. Scrolling to the last of them asks for the
     * older page. A refresh replaces both pages with the newest twenty.
     */
    @Test
    public void timelineLoadsOlderPageAtItsEndAndRefreshes() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        View tab = showTab(screen, 0);
        RecyclerView timeline = tab.findViewById(R.id.recyclerView);
        waitFor(() -> count(timeline) > 0);

        JsonObject newest = json("api/v2/user_api/get_new_timeline_items?match_id=" + LIVE + "&tag_id=0")
                .getAsJsonArray("time_lines").get(0).getAsJsonObject().getAsJsonObject("ball");
        assertEquals(20, count(timeline));
        View first = holder(timeline, 0).itemView;
        assertEquals(newest.get("title").getAsString(), text(first, R.id.totalOvers));
        assertEquals(newest.get("score").getAsString(), text(first, R.id.ballScore));
        assertEquals(newest.get("commentary").getAsString(), text(first, R.id.ballDescription));

        holder(timeline, 19);
        // The older page is appended after the first, so the count doubles from 20 to 40 rather
        // than shifting the rows already shown.
        waitFor(() -> count(timeline) == 40);

        // pull to refresh works at the top of the list
        holder(timeline, 0);
        Store.Ball four = rule.server.store().addBall(LIVE, 4, false);
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout));
        // Refresh drops the older page, so the count falls from 40 back to 20. The added ball is
        // now the first item.
        waitFor(() -> count(timeline) == 20);
        first = holder(timeline, 0).itemView;
        assertEquals(four.title, text(first, R.id.totalOvers));
        assertEquals("4", text(first, R.id.ballScore));
        assertEquals(four.commentary, text(first, R.id.ballDescription));
    }

    @Test
    public void timelineLoadsWhenItsPageIsShownBeforeItsViewExists() throws Exception {
        // The videos button opens the screen on its first page, ball by ball, and moves on after a second.
        MatchDetailsScreen screen = open(intentFor(model(LIVE), true));
        // This reads the page straight off the adapter without showTab, so the timeline has to
        // fill while the test never moves the pager.
        RecyclerView timeline = page(screen, 0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(timeline) == 20);
    }
}
