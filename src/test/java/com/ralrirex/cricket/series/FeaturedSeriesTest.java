/*
 * Drives the featured series screen under Robolectric through the same helper the app uses to open
 * it, then inspects its four tabs. The summary test walks each part of the first match block,
 * checking which taps are diverted to the subscription screen before user(1) and which go through
 * after it, then pages the block list. Further tests reach the points table, videos and schedule
 * tabs and build tab fragments on their own to check the visibility-hint and detach/attach paths.
 * The remaining tests bind schedule and result cards directly to edited match models and check the
 * no-data states. Expected values are read from the stub server's store or fetched through the
 * app's own retrofit services.
 */
package com.ralrirex.cricket.series;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View.SeriesPointsTableFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.CardSeriesScheduleHolder;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.SeriesScheduleFragment;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.RecentEndMatchViewholder;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.view.SeriesSummaryFragment;
import com.ralrirex.cricket.FeaturedSeries.View.FeaturedSeriesActivity;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.TimeLine.PointsTableFragmentData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The featured series screen: its Summary, Videos, Points table and Schedule tabs and their taps. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedSeriesTest extends SeriesTestBase {

    /** Opens the series the way the series lists and the home series card do. */
    private FeaturedSeriesActivity open(Series series, boolean toVideos, boolean toPointsTable) {
        // CommonUtils only starts an activity, so a blank host activity supplies the context; the
        // captured intent is then checked and launched for real.
        Activity from = launch(HostActivity.class, new Intent());
        CommonUtils.toFeaturedSeriesActivity(from, series, toVideos, toPointsTable);
        Intent intent = nextStarted();
        assertOpened(FeaturedSeriesActivity.class, intent);
        return launch(FeaturedSeriesActivity.class, intent);
    }

    /** The part at the position of the summary's first match block. */
    private static View part(RecyclerView summary, int position) {
        // The summary's row 0 holds a nested list; position picks a part inside it, so both rows
        // must be laid out when this is called.
        RecyclerView block = summary.getLayoutManager().findViewByPosition(0).findViewById(R.id.standAloneRecycler);
        return block.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Takes the first row of the nested list inside a part, which is where the news and article
     * parts keep their tappable items.
     */
    private static View row(View part) {
        return ((RecyclerView) part.findViewById(R.id.standAloneRecycler)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void summaryShowsTheSeriesBlocksPagesAndItsTapsGoOnThroughTheSubscription() {
        FeaturedSeriesActivity screen = open(series(101, null), false, false);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("Summary", "Videos", "Points Table", "Schedules"), tabTitles(tabs));

        RecyclerView summary = screen.findViewById(R.id.rv_data);
        // Series 101's first summary page holds three blocks, matching per_page=3 in the request.
        waitUntil(() -> count(summary) == 3);
        assertTrue(requested("GET /api/v2/view_lists/get_list_items_from_viewable?viewable_type=series&viewable_id=101&page=1&per_page=3"));
        // Running the clock lets the nested lists lay out before their positions are looked up.
        run(200);
        // the live match first: its card, its videos, news and articles, then the footer
        RecyclerView block = summary.getLayoutManager().findViewByPosition(0).findViewById(R.id.standAloneRecycler);
        assertEquals(5, count(block));
        // a refresh binds the parts again, and the videos keep a single spacing
        block.getAdapter().notifyDataSetChanged();
        run(100);
        // One decoration after the refresh means a rebind does not stack a second spacing on the
        // videos row.
        assertEquals(1, ((RecyclerView) part(summary, 1).findViewById(R.id.videosRecycler)).getItemDecorationCount());
        // The store entry under 4 gives the title that the match card's news line starts with;
        // match 4 is also the one the details intent must carry further down.
        String matchTitle = rule.server.store().matches.get(4).title;
        assertTrue(text(part(summary, 0), R.id.matchNews).startsWith(matchTitle));

        // Before user(1), tapping the match card or the top video opens the subscription screen,
        // while news, article and the footer's match link open their own screens.
        part(summary, 0).performClick();
        assertOpened(SubscriptionScreen.class, nextStarted());
        part(summary, 1).findViewById(R.id.topVideo).performClick();
        assertOpened(SubscriptionScreen.class, nextStarted());
        row(part(summary, 2)).performClick();
        Intent news = nextStarted();
        assertOpened(NewsFlipperActivity.class, news);
        // The news intent carries a serialized Datum, so a non-empty title shows the tapped item
        // really went along.
        assertTrue(((Datum) news.getSerializableExtra(CricStrings.INTENT_NEWS_OBJECT)).getTitle().length() > 0);
        row(part(summary, 3)).performClick();
        Intent article = nextStarted();
        assertOpened(ArticleDetailActivity.class, article);
        // The article id travels as a string extra, so it is parsed before being looked up among
        // the store's articles.
        assertTrue(rule.server.store().articles.containsKey(Integer.valueOf(article.getStringExtra("id"))));
        part(summary, 4).findViewById(R.id.matchHome).performClick();
        Intent details = nextStarted();
        assertOpened(MatchDetailsScreen.class, details);
        assertEquals(4, ((MatchModel) details.getSerializableExtra("MATCH_MODEL")).getId());

        // After user(1), the same two taps that were diverted now reach the player and the match
        // details.
        user(1);
        part(summary, 1).findViewById(R.id.topVideo).performClick();
        Intent player = nextStarted();
        assertOpened(CustomPlayerActivity.class, player);
        assertTrue(((DatumVideoObject) player.getSerializableExtra(CricStrings.INTENT_VIDEO)).getTitle().contains(matchTitle));
        part(summary, 0).performClick();
        assertOpened(MatchDetailsScreen.class, nextStarted());

        // Scrolling to the end asks for page 2 with per_page 3, growing the block list from 3 to
        // 6.
        scrollToEnd(summary);
        waitUntil(() -> count(summary) == 6);
        assertTrue(requested("GET /api/v2/view_lists/get_list_items_from_viewable?viewable_type=series&viewable_id=101&page=2&per_page=3"));
    }

    @Test
    public void videosPointsTableAndScheduleTabs() throws Exception {
        // With toPointsTable true, and after 1100 ms of run time, the selected tab must be index
        // 2.
        FeaturedSeriesActivity screen = open(series(101, null), false, true);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        run(1100);
        assertEquals(2, tabs.getSelectedTabPosition());
        // Several tabs have a list with id rv_data, so the lookup starts from the parent of the
        // points tab's own shimmer layout rather than from the activity root, where findViewById
        // returns the first match.
        RecyclerView points = ((View) screen.findViewById(R.id.pointsShimmerLayout).getParent()).findViewById(R.id.rv_data);
        waitUntil(() -> count(points) == 4);
        assertTrue(requested("GET /api/series_points_table/101?"));
        run(100);
        // Fetching the table directly through the app's service gives the server's first team to
        // compare with the top row.
        PointsTableFragmentData.TeamPoints first = ((CricketApp) app()).providePerRetrofit()
                .getPointsTableData(101, CricStrings.GLOBAL_TELCO).execute().body().getData().get(0);
        View top = points.getLayoutManager().findViewByPosition(0);
        assertEquals(first.getTeam_name(), text(top, R.id.tv_team_name));
        assertEquals(String.valueOf(first.getPoints()), text(top, R.id.tv_points));
        assertEquals(first.getNet_run_rate(), text(top, R.id.tv_net_rr));

        // Selecting Videos starts a separate container activity for series 101, and the tab
        // selection stays on the points table.
        tabs.getTabAt(1).select();
        Intent videos = nextStarted();
        assertOpened(HomeFragmentContainerActivity.class, videos);
        assertEquals(101, videos.getIntExtra(CommonUtils.INTENT_SERIES_ID, 0));
        assertEquals(2, tabs.getSelectedTabPosition());

        // The schedule tab loads its first ten matches and fills six cards; the card at position 0
        // is expected to show store match 1's result.
        tabs.getTabAt(3).select();
        RecyclerView schedule = ((View) screen.findViewById(R.id.scheduleShimmerLayout).getParent()).findViewById(R.id.rv_data);
        waitUntil(() -> count(schedule) == 6);
        assertTrue(requested("GET /api/v1/main/series_matches/101/1/10?"));
        run(100);
        View card = schedule.getLayoutManager().findViewByPosition(0);
        assertEquals("Result", text(card, R.id.matchState));
        assertEquals(rule.server.store().matches.get(1).match_result, text(card, R.id.matchNews));
        // The date must be a day number, a word, a comma and a four-digit year.
        assertTrue(text(card, R.id.dateText).matches("\\d+ \\w+, \\d{4}"));
        card.performClick();
        assertOpened(MatchDetailsScreen.class, nextStarted());
    }

    @Test
    public void tabsLoadWhenShownBeforeTheirViewAndWhenTheViewIsMadeAgain() {
        // the pager's first page is made visible before its view exists
        RecyclerView schedule = shownFirst(SeriesScheduleFragment.newInstance(101));
        waitUntil(() -> count(schedule) == 6);
        RecyclerView points = shownFirst(SeriesPointsTableFragment.newInstance(101));
        waitUntil(() -> count(points) == 4);

        // getView() is read again inside each wait, so after detach and attach the check runs
        // against the newly made view, which must get its three blocks again.
        SeriesSummaryFragment summary = SeriesSummaryFragment.newInstance(101);
        HostActivity host = host(summary);
        waitUntil(() -> count(summary.getView().findViewById(R.id.rv_data)) == 3);
        host.getSupportFragmentManager().beginTransaction().detach(summary).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(summary).commitNow();
        waitUntil(() -> count(summary.getView().findViewById(R.id.rv_data)) == 3);
    }

    /** Adds the tab to a host, made the visible page first, as the pager does with its first page. */
    private RecyclerView shownFirst(Fragment tab) {
        HostActivity host = launch(HostActivity.class, new Intent());
        // The hint is set before the add, so the fragment is told it is visible while it has no
        // view yet; the tab must still load once its view exists.
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView().findViewById(R.id.rv_data);
    }

    @Test
    public void aScheduleCardBoundAgainKeepsNothingOfTheMatchBefore() throws Exception {
        View view = inflate(R.layout.item_series_card_schedule);
        // The card is built directly on an inflated layout, so bind can be called repeatedly on
        // one view.
        CardSeriesScheduleHolder card = new CardSeriesScheduleHolder(view, glide());
        // a card that can't be shown (no start date yet) keeps nothing of the match before
        card.bind(match(101, 5));
        // Match 6 without a start date is bound right after match 5, so any leftover news text
        // from match 5 would make the empty-string check fail.
        MatchModel noDate = match(101, 6);
        noDate.setMatch_start(null);
        card.bind(noDate);
        assertEquals("", text(view, R.id.matchNews));

        // a live match with no innings yet still names its teams
        card.bind(match(101, 4));
        // Match 5 is made Live after match 4 was bound, and the teamA text must still come from
        // match 5's own team.
        MatchModel noInnings = match(101, 5);
        noInnings.setMatch_state(MatchStateEnum.Live);
        card.bind(noInnings);
        assertEquals(noInnings.getTeamA().getShortName(), text(view, R.id.teamA));
    }

    @Test
    public void aFollowOnTestCardShowsEachLaterInningsOnItsSidesRow() throws Exception {
        // the side batting second followed on: innings 3 is theirs, innings 4 the other side's
        MatchModel test = match(103, 9);
        List<Innings> inns = test.getInnings();
        // Innings index 2 gets the batting team of index 1 and is marked followed-on; index 3 gets
        // the batting team of index 0.
        inns.get(2).setBattingTeamId(inns.get(1).getBattingTeamId());
        inns.get(2).setIsFollowedOn(true);
        inns.get(3).setBattingTeamId(inns.get(0).getBattingTeamId());
        View view = inflate(R.layout.card_recent_end_match);
        new RecentEndMatchViewholder(view, view.getContext(), false, glide()).bind(test);
        // Each later innings must appear as runs/wickets on its own side's second row, so index 2
        // goes on team 2's row and index 3 on team 1's.
        assertEquals(inns.get(2).getRuns() + "/" + inns.get(2).getWickets(), text(view, R.id.team2ScoreWithWickets_results2));
        assertEquals(inns.get(3).getRuns() + "/" + inns.get(3).getWickets(), text(view, R.id.team1ScoreWithWickets_results2));
    }

    /** The match as the series schedule gets it. */
    private static MatchModel match(int seriesId, int id) throws Exception {
        // Fetches schedule page 1 (ten per page) for the series and picks the match by id; get()
        // throws if no match has that id, failing the test.
        return ((CricketApp) app()).provideHomeContentRetrofit().getSeriesScheduleData(seriesId, 1, 10, CricStrings.GLOBAL_TELCO)
                .execute().body().getMatchModelArrayList().stream().filter(m -> m.getId() == id).findFirst().get();
    }

    private View inflate(int layout) {
        // Inflating with a null parent gives a detached view whose inflater context comes from a
        // freshly launched host.
        return LayoutInflater.from(launch(HostActivity.class, new Intent())).inflate(layout, null);
    }

    private static RequestManager glide() {
        return ((CricketApp) app()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
    }

    @Test
    public void unknownSeriesShowsNoDataWithRetry() {
        // The JSON fragment sets the id to 999; the screen must then show its no-data view and a
        // snackbar with the no-internet text and a Retry action.
        FeaturedSeriesActivity missing = open(series(101, "\"id\":999"), false, false);
        View nodata = missing.findViewById(R.id.nodata);
        waitUntil(() -> nodata.getVisibility() == View.VISIBLE);
        assertEquals(CricStrings.NO_INTERNET, snackbar(missing));
        assertEquals("Retry", text(missing.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action));
    }

    @Test
    public void anEmptyPointsTableSaysSo() {
        // Series 103 is forced to report a points table and opened on that tab; an empty table
        // must show the tab's own no-data view and hide its shimmer.
        FeaturedSeriesActivity noTable = open(series(103, "\"has_points_table\":true"), false, true);
        run(1100);
        View pointsNodata = ((View) noTable.findViewById(R.id.pointsShimmerLayout).getParent()).findViewById(R.id.nodata);
        waitUntil(() -> pointsNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noTable.findViewById(R.id.pointsShimmerLayout).getVisibility());
    }
}
