/*
 * Covers the summary tab: its six rows in order for a live match, the overs strip loading older
 * overs, a scheduled summary that refreshes into live rows once the match starts, and the live
 * stream. For the user set by user(1) the stream plays inline with a list of qualities, and
 * leaving the screen releases the player and unregisters the rows from EventBus. For users 0 and 3
 * a banner shows instead, and tapping it opens the subscription screen or a dialog.
 */
package com.ralrirex.cricket.match;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesTweetSdkView;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryArticleViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.OverViewSummaryHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryTimelineViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryVideosViewHolder;
import com.ralrirex.cricket.MatchDetails.MatchCard.MatchCardDetailViewHolder;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Summary: its sections, the overs strip, and the live player or its subscription gate. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest extends MatchTestBase {

    private RecyclerView summary(MatchDetailsScreen screen) {
        RecyclerView summary = page(screen, 2).getView().findViewById(R.id.summaryRecycler);
        // More than one row means the summary reply has been bound, and not just the card.
        waitFor(() -> count(summary) > 1);
        return summary;
    }

    @Test
    public void sectionsInOrderWithOversStripPagingOlderOvers() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        RecyclerView summary = summary(screen);

        // The live summary's rows, top to bottom: card, overs, tweets, videos, articles, timeline.
        Class<?>[] sections = {MatchCardDetailViewHolder.class, OverViewSummaryHolder.class, SeriesTweetSdkView.class,
                SummaryVideosViewHolder.class, MatchSummaryArticleViewHolder.class, SummaryTimelineViewHolder.class};
        assertEquals(sections.length, count(summary));
        for (int i = 0; i < sections.length; i++) {
            // holder scrolls each row into view first, so rows below the fold are bound before
            // their type is checked.
            assertTrue(sections[i].isInstance(holder(summary, i)));
        }

        JsonObject reply = json("api/v4/matches/" + LIVE + "/summary");
        View overs = holder(summary, 1).itemView;
        RecyclerView strip = overs.findViewById(R.id.standAloneRecycler);
        // the strip starts at its oldest over, which asks for the five before it
        waitFor(() -> count(strip) == 10);
        // Index 4 is the last of the reply's five overs, the newest, whose balls fill the detail
        // list under the strip.
        int newestOverBalls = reply.getAsJsonArray("overs").get(4).getAsJsonObject().getAsJsonArray("balls").size();
        assertEquals(newestOverBalls, count((RecyclerView) overs.findViewById(R.id.overDetailsRecycler)));

        View videos = holder(summary, 3).itemView;
        assertEquals(reply.getAsJsonObject("videos").getAsJsonArray("time_lines").get(0).getAsJsonObject().getAsJsonObject("video").get("title").getAsString(),
                text(videos, R.id.title1));
        // Each article in the reply becomes one row of the articles list.
        assertEquals(reply.getAsJsonArray("articles").size(), count((RecyclerView) holder(summary, 4).itemView.findViewById(R.id.articleRecyclerView)));
        assertEquals(reply.getAsJsonObject("timeline_videos").getAsJsonArray("time_lines").size(),
                count((RecyclerView) holder(summary, 5).itemView.findViewById(R.id.standAloneRecycler)));
    }

    @Test
    public void scheduledSummaryRefreshesIntoTheLiveSectionsOnceTheMatchStarts() throws Exception {
        MatchDetailsScreen screen = open(model(SCHEDULED));
        RecyclerView summary = page(screen, 0).getView().findViewById(R.id.summaryRecycler);
        waitFor(() -> count(summary) > 1);
        // Before the match starts, the tweet row comes second.
        assertTrue(holder(summary, 1) instanceof SeriesTweetSdkView);

        rule.server.store().startMatch(SCHEDULED);
        // Seven balls make one full six-ball over plus one ball of the next, so the strip later
        // shows 2 overs.
        for (int ball = 0; ball < 7; ball++) {
            rule.server.store().addBall(SCHEDULED, 1, false);
        }
        // Scrolls back to the top, where pull to refresh is allowed.
        holder(summary, 0);
        pullToRefresh((SwipeRefreshLayout) page(screen, 0).getView().findViewById(R.id.swipeRefreshLayout));
        // More than three rows means the refreshed summary, with its live sections, has been
        // bound.
        waitFor(() -> count(summary) > 3);
        // the overs now come second, and get an overs row rather than the tweet row that stood there
        RecyclerView.ViewHolder overs = holder(summary, 1);
        assertTrue(overs instanceof OverViewSummaryHolder);
        assertEquals(2, count((RecyclerView) overs.itemView.findViewById(R.id.standAloneRecycler)));
        assertTrue(holder(summary, 2) instanceof SeriesTweetSdkView);
    }

    @Test
    public void subscriberWatchesTheStreamInlineWithItsQualities() throws Exception {
        user(1);
        MatchModel live = model(LIVE);
        // Registers the stream URL with the shadow player, with a 60,000 ms length and no
        // preparation delay, so that the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live.getLive_stream_url()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MatchDetailsScreen screen = open(live);
        View tab = page(screen, 2).getView();
        MatchSummaryFragment fragment = (MatchSummaryFragment) page(screen, 2);

        // This user gets the inline player surface, and the watch-live banner stays GONE.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.videoSurfaceContainer).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.liveStreamView).getVisibility());
        waitFor(fragment::isPlaying);
        ListView qualities = tab.findViewById(R.id.quality_listview);
        // The quality list fills only after the playlist has been read, which is after playback
        // starts.
        waitFor(() -> qualities.getAdapter() != null);
        // the master playlist's three variants, and "Auto" (the match's own URL) listed first
        assertEquals(4, qualities.getAdapter().getCount());
        LiveStreamQualities auto = (LiveStreamQualities) qualities.getAdapter().getItem(0);
        // The first item, Auto, plays the match's own stream URL.
        assertEquals(live.getLive_stream_url(), auto.getUrl());
    }

    @Test
    public void leavingTheMatchReleasesThePlayerAndTakesTheCardsOffTheBus() throws Exception {
        user(1);
        MatchModel live = model(LIVE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live.getLive_stream_url()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MatchDetailsScreen screen = launch(MatchDetailsScreen.class, intentFor(live, false));
        settle();
        MatchSummaryFragment fragment = (MatchSummaryFragment) page(screen, 2);
        waitFor(fragment::isPlaying);
        // The player is a private field, read by reflection so its state can be checked after the
        // screen closes.
        Field field = MatchSummaryFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(fragment);
        RecyclerView summary = summary(screen);
        RecyclerView.ViewHolder card = holder(summary, 0);
        // Both the card and the overs rows register themselves on the default bus while bound.
        assertTrue(EventBus.getDefault().isRegistered(card));
        RecyclerView.ViewHolder overs = holder(summary, 1);
        assertTrue(EventBus.getDefault().isRegistered(overs));

        closeActivities();
        // END is the shadow player's state once release has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(EventBus.getDefault().isRegistered(card));
        assertFalse(EventBus.getDefault().isRegistered(overs));
    }

    @Test
    public void othersGetTheWatchLiveBannerThatGoesToSubscriptionOrLowBalance() throws Exception {
        user(0);
        MatchDetailsScreen screen = open(model(LIVE));
        View tab = page(screen, 2).getView();
        // This user gets no inline player surface.
        assertEquals(View.GONE, tab.findViewById(R.id.videoSurfaceContainer).getVisibility());
        // Goes through click, so the ButterKnife debounce cannot drop the tap.
        click(tab.findViewById(R.id.liveStreamView));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), next.getComponent().getClassName());

        user(3);
        screen = open(model(LIVE));
        click(page(screen, 2).getView().findViewById(R.id.liveStreamView));
        // For user 3 the tap starts no screen and shows a dialog instead.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
