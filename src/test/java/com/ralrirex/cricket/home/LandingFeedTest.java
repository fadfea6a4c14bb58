/*
 * Drives HomeActivity's landing feed under Robolectric and checks what it shows and where its taps
 * lead. Each test sets up the app start, optionally seeds or breaks the cached feed in SharedPrefs
 * or stops the test server, then launches through HomeTestBase and waits for the feed. The row,
 * inner and started helpers turn an adapter position into a bound view or a started screen, so
 * assertions read in feed order. Paging, sharing, caching, unknown card types and RefreshEvent
 * each get their own test.
 */
package com.ralrirex.cricket.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.FeaturedSeries.View.FeaturedSeriesActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingArticleViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingGenericStreamViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingGnericViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingInHouseViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingLiveMatchViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingNewsViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingRankingViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingSeriesViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingTimeLineViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingVideosViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesTweetSdkView;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesHomeActivity;
import com.ralrirex.cricket.Home.Fragments.TriviaPackage.TriviaCard;
import com.ralrirex.cricket.LiveStream.LiveStreamActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.EventBusModel.PlayTrivia;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.LandingObjects.Rankings.LandingRankingsObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.LandingSeriesObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.RefreshEvent;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingFeedTest extends HomeTestBase {

    /**
     * Expected holder class for each adapter position of the first page, index for index: the
     * first test compares position i with element i, so any change in the order or number of
     * page-one sections must be mirrored here.
     */
    private static final List<Class<?>> PAGE_ONE_HOLDERS = Arrays.asList(LandingLiveMatchViewHolder.class, TriviaCard.class,
            LandingVideosViewHolder.class, LandingGnericViewHolder.class, LandingSeriesViewHolder.class,
            LandingTimeLineViewHolder.class, LandingNewsViewHolder.class, LandingGenericStreamViewHolder.class,
            LandingArticleViewHolder.class, SeriesTweetSdkView.class, LandingRankingViewHolder.class, LandingInHouseViewHolder.class);

    private View row(int position) {
        return feedHolder(position).itemView;
    }

    /** Item of a card's inner list. */
    private View inner(int position, int listId, int item) {
        RecyclerView list = row(position).findViewById(listId);
        // Gives the inner list a moment to lay out after its row is bound; without it
        // findViewHolderForAdapterPosition can return null and the next call would throw a
        // NullPointerException.
        run(50);
        return list.findViewHolderForAdapterPosition(item).itemView;
    }

    private String started() {
        Intent next = nextStarted();
        // Returns the class name rather than the intent so tests compare plain strings, and a null
        // when nothing was started, which keeps an assertion failure readable instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void feedShowsEveryCardTypeAndLoadsTheNextPageOnScroll() throws Exception {
        // The app start has to be in place before launch, as it is on the normal path into
        // HomeActivity.
        appStart();
        launch(null);
        waitForFeed();

        // waitForFeed only waits for at least 11 items, so this pins the first page at exactly 12:
        // the live matches item followed by the server's sections.
        assertEquals(12, feedAdapter().getItemCount());
        for (int i = 0; i < PAGE_ONE_HOLDERS.size(); i++) {
            assertEquals(PAGE_ONE_HOLDERS.get(i), feedHolder(i).getClass());
        }
        List<Object> data = feedAdapter().getData();
        // Rows 2, 4 and 10 must render the titles carried by their data objects, which checks
        // binding as well as holder type.
        assertTrue(texts(row(2)).contains(((LandingVideoObject) data.get(2)).getTitle()));
        assertTrue(texts(row(4)).contains(((LandingSeriesObject) data.get(4)).getTitle()));
        assertTrue(texts(row(10)).contains(((LandingRankingsObject) data.get(10)).getTitle()));
        String liveCard = texts(((RecyclerView) row(0).findViewById(R.id.liveMatchRecycler)).getChildAt(0));
        assertTrue(liveCard, liveCard.contains("Live"));

        // Scrolling to the last row of page one is what triggers the next page; the count moves
        // from 12 to 15, so the second page adds three items.
        feedHolder(11);
        waitUntil(() -> feedAdapter().getItemCount() == 15);
        // The request must name page 2 with 10 per page and the telco, which shows the paging
        // request the app builds.
        assertTrue(rule.server.requestLog().contains("GET /api/v3/view_lists/get_by_name?view=home&page=2&per_page=10&telco=zain"));
        assertEquals(LandingSeriesViewHolder.class, feedHolder(14).getClass());
    }

    @Test
    public void cardTapsGoWhereTheCodeSendsThem() throws Exception {
        // A subscriber is needed so premium cards open their content; unsubscribed taps go to
        // SubscriptionScreen instead, as premiumCardsAskUnsubscribedUsersToSubscribe shows.
        subscribe();
        launch(null);
        waitForFeed();

        row(0).findViewById(R.id.liveMatchRecycler);
        ((RecyclerView) row(0).findViewById(R.id.liveMatchRecycler)).getChildAt(0).performClick();
        assertEquals(MatchDetailsScreen.class.getName(), started());
        row(0).findViewById(R.id.liveStreamView).performClick();
        assertEquals(LiveStreamActivity.class.getName(), started());

        // The trivia row starts a screen chosen by the fragType extra, so only the extra is
        // checked, not the component.
        row(1).performClick();
        Intent trivia = nextStarted();
        assertEquals(SideMenuEnum.TRIVIA, trivia.getSerializableExtra("fragType"));

        inner(2, R.id.videosRecycler, 0).performClick();
        Intent video = nextStarted();
        assertEquals(CustomPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.hasExtra(CricStrings.INTENT_VIDEO));

        row(3).performClick();
        assertEquals(NewsFlipperActivity.class.getName(), started());

        row(4).findViewById(R.id.seriesHome).performClick();
        assertEquals(FeaturedSeriesActivity.class.getName(), started());
        row(4).findViewById(R.id.container).performClick();
        assertEquals(MatchDetailsScreen.class.getName(), started());
        row(4).findViewById(R.id.imgMore).performClick();
        assertEquals(SeriesHomeActivity.class.getName(), started());

        // The news row has two targets: the top story opens the flipper, while its more button
        // switches the home view pager instead of starting an activity.
        row(6).findViewById(R.id.topNews).performClick();
        assertEquals(NewsFlipperActivity.class.getName(), started());
        row(6).findViewById(R.id.imgMore).performClick();
        // Index 3 of the home view pager is where the news row's more button leads.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.homeViewPager)).getCurrentItem());

        row(7).findViewById(R.id.generic_stream_container).performClick();
        Intent stream = nextStarted();
        assertEquals(LiveStreamActivity.class.getName(), stream.getComponent().getClassName());
        // Only the end of the stream URL is checked, so the host the server gives may change
        // freely.
        assertTrue(stream.getStringExtra(CricStrings.GENERIC_STREAM_URL).endsWith("/master.m3u8"));

        inner(8, R.id.articleRecyclerView, 0).performClick();
        Intent article = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.hasExtra(CricStrings.INTENT_ARTICLE_ID));

        row(10).findViewById(R.id.imgMore).performClick();
        Intent rankings = nextStarted();
        assertEquals(HomeFragmentContainerActivity.class.getName(), rankings.getComponent().getClassName());
        // Rankings open inside the shared container activity, told apart from other sections only
        // by the RANKINGS fragType.
        assertEquals(SideMenuEnum.RANKINGS, rankings.getSerializableExtra("fragType"));

        // The last page-one row is the in-house card, whose inner series list opens the player.
        inner(11, R.id.seriesRecyclerView, 0).performClick();
        assertEquals(CustomPlayerActivity.class.getName(), started());
    }

    @Test
    public void shareOnALiveCardSendsTheMatchLinkAndItsPicture() throws Exception {
        // Registers MediaStoreStandIn under the "media" authority and grants storage write
        // permission, so saving the shared picture through the media store can succeed here.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        appStart();
        launch(null);
        waitForFeed();
        // The first live match of the first feed item is the one whose card is shared below.
        MatchModel match = ((HomeMatchesObject) feedAdapter().getData().get(0)).getLiveMatches().get(0);
        inner(0, R.id.liveMatchRecycler, 0).findViewById(R.id.shareLiveCard).performClick();

        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the telco's share URL, then "/live/", the match id and the title with
        // spaces turned into hyphens; a match 4 titled "A vs B" gives ".../live/4/A-vs-B".
        assertEquals(CommonUtils.getShareUrlFromTelco() + "/live/" + match.getId() + "/" + match.getTitle().replace(" ", "-"),
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // The stream URI resolves to the media-<id> file in the cache dir; a non-empty file proves
        // the picture's bytes were written, not just that a URI was handed over.
        assertTrue(media.file(sent.getParcelableExtra(Intent.EXTRA_STREAM)).length() > 0);
    }

    @Test
    public void premiumCardsAskUnsubscribedUsersToSubscribe() throws Exception {
        // Without subscribe() the user is not a subscriber, so the video and live match taps below
        // are gated.
        appStart();
        launch(null);
        waitForFeed();
        inner(2, R.id.videosRecycler, 0).performClick();
        assertEquals(SubscriptionScreen.class.getName(), started());
        ((RecyclerView) row(0).findViewById(R.id.liveMatchRecycler)).getChildAt(0).performClick();
        assertEquals(SubscriptionScreen.class.getName(), started());
        inner(8, R.id.articleRecyclerView, 0).performClick();
        // Articles are not gated: an unsubscribed tap still opens the article.
        assertEquals(ArticleDetailActivity.class.getName(), started());
    }

    @Test
    public void theServersFeedReplacesTheCacheAndIsCached() throws Exception {
        // What the cache shows while the server is away: serverDownKeepsTheCachedFeed. With the
        // server up, the short cached list reaches its end at once and the next page may load early.
        appStart();
        // Seeds the landing cache with one video section titled "Cached videos" and an empty match
        // cache, so the server's data can be told apart once it arrives.
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "{\"data\":[{\"type\":\"video\",\"title\":\"Cached videos\",\"data\":[]}]}");
        SharedPrefs.save(app(), SharedPrefs.PREFS_MATCH_CACHE, "{\"live_matches\":[],\"recent_matches\":[]}");
        launch(null);

        waitForFeed();
        // Position 2 is the server's video section, so "Latest Videos" here means the server's
        // feed replaced the cached one.
        assertEquals("Latest Videos", ((LandingVideoObject) feedAdapter().getData().get(2)).getTitle());
        assertTrue(SharedPrefs.getString(app(), SharedPrefs.PREFS_LANDING_CACHE).contains("Latest Videos"));
        assertTrue(SharedPrefs.getString(app(), SharedPrefs.PREFS_MATCH_CACHE).contains("live_matches"));
    }

    @Test
    public void brokenCacheDoesNotStopTheFeed() throws Exception {
        appStart();
        // A landing cache that is not JSON must be ignored so the server's 12 items still load.
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "not json");
        launch(null);
        waitForFeed();
        assertEquals(12, feedAdapter().getItemCount());
    }

    @Test
    public void anUnknownCardTypeTakesAnEmptyRow() throws Exception {
        appStart();
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "{\"data\":[{\"type\":\"poll\",\"title\":\"?\",\"data\":[]},"
                + "{\"type\":\"video\",\"title\":\"Cached videos\",\"data\":[]}]}");
        // With the server stopped, only the two cached sections can appear; waitForFeed is not
        // used because it needs at least 11 items.
        rule.server.stop();
        launch(null);
        assertEquals(2, feedAdapter().getItemCount());
        // The unknown "poll" section still takes an adapter position but is given a row of height
        // 0.
        assertEquals(0, row(0).getHeight());
        assertEquals(LandingVideosViewHolder.class, feedHolder(1).getClass());
    }

    @Test
    public void anArticleWithNoDateStillOpens() throws Exception {
        appStart();
        // The cached article has an id, title and author but no date field, so opening it must not
        // depend on a date.
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "{\"data\":[{\"type\":\"articles\",\"title\":\"Articles\","
                + "\"data\":[{\"id\":1,\"title\":\"Undated\",\"by\":\"Staff\"}]}]}");
        rule.server.stop();
        launch(null);
        inner(0, R.id.articleRecyclerView, 0).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), started());
    }

    @Test
    public void serverDownKeepsTheCachedFeed() throws Exception {
        appStart();
        SharedPrefs.save(app(), SharedPrefs.PREFS_LANDING_CACHE, "{\"data\":[{\"type\":\"video\",\"title\":\"Cached videos\",\"data\":[]}]}");
        rule.server.stop();
        launch(null);
        // Gives the failing requests time to finish, so the single cached item shown is what
        // remains, not just what showed first.
        run(3000);
        assertEquals(1, feedAdapter().getItemCount());
        assertEquals(LandingVideosViewHolder.class, feedHolder(0).getClass());
    }

    @Test
    public void refreshReplacesTheFeedAndKeepsOneTriviaCard() throws Exception {
        appStart();
        launch(null);
        waitForFeed();
        // Loads page two first, so the refresh has to shrink the feed from 15 items and not merely
        // append.
        feedHolder(11);
        waitUntil(() -> feedAdapter().getItemCount() == 15);
        feedHolder(0);
        // Kept by reference: the wait below compares identity, so a refresh that reuses the same
        // object would never end the wait.
        Object oldMatches = feedAdapter().getData().get(0);

        EventBus.getDefault().post(new RefreshEvent());
        waitUntil(() -> feedAdapter().getData().get(0) != oldMatches && feedAdapter().getItemCount() != 15);
        // Lets updates still in flight after the first visible change settle before the data is
        // counted.
        run(500);
        List<Object> data = feedAdapter().getData();
        assertEquals(12, data.size());
        // The refreshed feed is one page of 12 with a single PlayTrivia item, so a refresh must
        // not add a second trivia card.
        assertEquals(1, data.stream().filter(o -> o instanceof PlayTrivia).collect(Collectors.toList()).size());
    }
}
