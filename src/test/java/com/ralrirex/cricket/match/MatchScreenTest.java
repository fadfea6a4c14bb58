/*
 * Covers how the match screen builds its pages from the match state and how it gets the match:
 * from a model in the intent, from an id alone, or from a link whose path ends in the id. It also
 * follows where the screen leads: an article row opens the article screen, news posted on EventBus
 * opens the flipper, and the back button finishes the screen. The last test checks that a pushed
 * score reaches the card even while the card is scrolled off the header list.
 */
package com.ralrirex.cricket.match;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View.BallByBallFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryArticleViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.view.MatchVideosFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view.PlayingXIFragment;
import com.ralrirex.cricket.MatchDetails.Fragments.ScorecardPackage.View.ScorecardFragment;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.PusherUpdate;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match screen: how it is opened, its title, tab strip and pages, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest extends MatchTestBase {

    @Test
    public void liveMatchShowsTitleAllTabsAndOpensOnSummary() throws Exception {
        MatchModel live = model(LIVE);
        MatchDetailsScreen screen = open(live);

        // The title joins the two short names with " vs ", e.g. "IND vs AUS".
        assertEquals(live.getTeamA().getShortName() + " vs " + live.getTeamB().getShortName(), text(screen, R.id.screen_title_text));
        assertEquals(live.getTitle(), text(screen, R.id.screen_subtitle_text));
        assertEquals(Arrays.asList("Ball by Ball", "Scorecard", "Summary", "Videos", "Playing XI"), tabTitles(screen.findViewById(R.id.sliding_tabs)));
        // Page order matters, because the other tests reach each tab by its index, 0 to 4.
        Class<?>[] pages = {BallByBallFragment.class, ScorecardFragment.class, MatchSummaryFragment.class, MatchVideosFragment.class, PlayingXIFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], page(screen, i).getClass());
        }
        // A live match opens on the Summary page, index 2.
        assertEquals(2, pager(screen).getCurrentItem());
        // The tabs use custom views, so the selection colour is read from the tab's own tabText
        // view.
        TextView summaryTab = ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(2).getCustomView().findViewById(R.id.tabText);
        assertEquals(ContextCompat.getColor(screen, R.color.tabSelectColor), summaryTab.getCurrentTextColor());
    }

    @Test
    public void scheduledMatchHasOnlyItsSummary() throws Exception {
        MatchDetailsScreen screen = open(model(SCHEDULED));

        // A scheduled match gets a single page, so the pager starts at index 0.
        assertEquals(Arrays.asList("Summary"), tabTitles(screen.findViewById(R.id.sliding_tabs)));
        assertEquals(MatchSummaryFragment.class, page(screen, 0).getClass());
        assertEquals(0, pager(screen).getCurrentItem());
    }

    @Test
    public void matchIdAndNotificationLinkLoadTheMatchFirst() throws Exception {
        user(1);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The intent started this way carries only the id and state, so the screen has to fetch
        // the match before it can set the pager adapter.
        CommonUtils.toMatchDetailActivity(host, LIVE, MatchStateEnum.Live);
        MatchDetailsScreen byId = open(shadowOf(host).getNextStartedActivity());
        waitFor(() -> pager(byId).getAdapter() != null);
        assertEquals(model(LIVE).getTitle(), text(byId, R.id.screen_subtitle_text));
        // A live match fetched by id still gets all five pages.
        assertEquals(5, pager(byId).getAdapter().getCount());

        // HomeActivity opens a "match" notification with its link as the intent data.
        Intent link = new Intent(host, MatchDetailsScreen.class).setData(Uri.parse("https://cricket.example/matches/" + FINISHED));
        // The match id is read from the link's path, and the match is then fetched as with an id
        // alone.
        MatchDetailsScreen byLink = open(link);
        waitFor(() -> pager(byLink).getAdapter() != null);
        assertEquals(model(FINISHED).getTitle(), text(byLink, R.id.screen_subtitle_text));
        // A finished match also opens on the summary, at index 2.
        assertEquals(2, pager(byLink).getCurrentItem());

        // A shared link carries a query after the id.
        MatchDetailsScreen byShared = open(new Intent(host, MatchDetailsScreen.class).setData(Uri.parse("https://cricket.example/matches/" + FINISHED + "?utm_source=share")));
        // The query after the id must not change the id that is read, so the same finished match
        // loads.
        waitFor(() -> pager(byShared).getAdapter() != null);
        assertEquals(model(FINISHED).getTitle(), text(byShared, R.id.screen_subtitle_text));
    }

    @Test
    public void articleOpensArticleScreenNewsOpensFlipperAndBackCloses() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        RecyclerView summary = page(screen, 2).getView().findViewById(R.id.summaryRecycler);
        waitFor(() -> count(summary) > 1);

        // Found by type, because the articles row's position depends on which sections came before
        // it.
        MatchSummaryArticleViewHolder articles = holder(summary, MatchSummaryArticleViewHolder.class);
        RecyclerView list = articles.itemView.findViewById(R.id.articleRecyclerView);
        holder(list, 0).itemView.performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The expected id is the summary reply's first article, and the screen passes it on as a
        // string extra.
        int firstArticleId = json("api/v4/matches/" + LIVE + "/summary").getAsJsonArray("articles").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(String.valueOf(firstArticleId), article.getStringExtra(CricStrings.INTENT_ARTICLE_ID));

        Datum news = new Datum();
        // An empty news item posted on the default bus is enough to open the flipper; only the
        // presence of the extra is checked.
        EventBus.getDefault().post(news);
        Intent flipper = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsFlipperActivity.class.getName(), flipper.getComponent().getClassName());
        assertTrue(flipper.hasExtra(CricStrings.INTENT_NEWS_OBJECT));

        // click clears ButterKnife's debounce first, so an earlier tap that was left queued cannot
        // swallow this one.
        click(screen.findViewById(R.id.back_btn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBallPushedWhileTheHeaderShowsTheChartIsOnTheCardBack() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        RecyclerView header = showTab(screen, 0).findViewById(R.id.matchCardRecyclerView);
        // Once the chart has loaded, as the user swipes, since its load binds the pager again.
        LineChart chart = holder(header, 1).itemView.findViewById(R.id.line_chart);
        // The chart's load binds the header pager again, so the test waits for it before scrolling
        // the card away.
        waitFor(() -> chart.getLineData() != null);
        View card = holder(header, 0).itemView;
        // Scrolling the chart row into view pushes row 0, the card, out of the window.
        holder(header, 1);
        // The card is detached here, so the pushed update must reach a holder that is not on
        // screen.
        assertFalse(card.isAttachedToWindow());

        // Home passes each pushed ball on as the match with its new score.
        rule.server.store().addBall(LIVE, 4, false);
        // Fetched after the ball is added, so the model carries the new score that the push hands
        // on.
        MatchModel pushed = model(LIVE);
        EventBus.getDefault().post(new PusherUpdate(pushed));
        // Scrolling back returns the same view, so the text checked is the one bound while the
        // card was detached.
        assertEquals(card, holder(header, 0).itemView);
        assertEquals(pushed.getInnings().get(1).getRuns() + "/" + pushed.getInnings().get(1).getWickets(), text(card, R.id.team2ScoreWithWickets));
    }
}
