/*
 * Runs the match screen under Robolectric, opened with its videos flag set, and follows its videos
 * tab from start to end. After a second of idle main-looper time, the pager must be on page 3. The
 * filter list must then match the tag options the server returns for the match, and the video list
 * must match the number of timeline items carrying a video. Reaching the last row asks for an
 * older page. Tapping a row sends its position to the player, and picking the second filter swaps
 * in that tag's videos and moves the tick.
 */
package com.ralrirex.cricket.match;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Videos: reached by the card's videos button; filters, a filter's videos, their older page, the player. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends MatchTestBase {

    /**
     * Counts the entries of the response's time_lines array that have a video field; entries
     * without one don't become rows, so the count is the expected row total for that request.
     */
    private int videosIn(String path) throws Exception {
        int n = 0;
        for (JsonElement item : json(path).getAsJsonArray("time_lines")) {
            if (item.getAsJsonObject().has("video")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void videosButtonOpensTabWithFiltersVideosOlderPageAndPlayer() throws Exception {
        MatchDetailsScreen screen = open(intentFor(model(LIVE), true));
        // Advancing the main looper one second lets work posted while the screen opens run before
        // the pager position is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(3, pager(screen).getCurrentItem());

        View tab = page(screen, 3).getView();
        RecyclerView filters = tab.findViewById(R.id.rv_filters);
        RecyclerView videos = tab.findViewById(R.id.rv_videos);
        JsonArray tags = json("api/v2/user_api/get_tag_options_by_match?match_id=" + LIVE).getAsJsonArray("tags");
        waitFor(() -> count(filters) == tags.size() && count(videos) > 0);
        // The first filter starts out selected, which its tick shows.
        assertEquals(View.VISIBLE, holder(filters, 0).itemView.findViewById(R.id.img_tick).getVisibility());
        int firstPage = videosIn("api/v2/user_api/get_new_timeline_items?match_id=" + LIVE + "&tag_id=0");
        assertEquals(firstPage, count(videos));

        // the end of the list asks for the page before the last item
        holder(videos, firstPage - 1);
        waitFor(() -> count(videos) > firstPage);

        holder(videos, 1).itemView.performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The position extra equals the tapped row's index, here 1.
        assertEquals(1, player.getIntExtra(CommonUtils.INTENT_VIDEO_POSITION, -1));

        // Index 1 of the tags array is the second filter row, so its id builds the request whose
        // videos that filter should show.
        int fourTag = tags.get(1).getAsJsonObject().get("id").getAsInt();
        holder(filters, 1).itemView.performClick();
        int fours = videosIn("api/v2/user_api/get_new_timeline_items?match_id=" + LIVE + "&tag_id=" + fourTag);
        waitFor(() -> count(videos) == fours);
        assertEquals(View.VISIBLE, holder(filters, 1).itemView.findViewById(R.id.img_tick).getVisibility());
    }
}
