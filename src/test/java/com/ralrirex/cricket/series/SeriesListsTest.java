/*
 * Covers the series screen, whose tabs list series by state and page within a tab, and the home
 * pager's series tab, which pages upcoming series, both running against the stub server under
 * Robolectric. Before each test, twelve copies of series 102 are added to the store so the
 * upcoming list spans two requests of ten. The tests check row titles, the request URLs, the
 * intent a tap sends to the featured series screen, the rows of a series with no dates or
 * countries, and the no-data view and banner shown when the server is stopped.
 */
package com.ralrirex.cricket.series;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralrirex.cricket.FeaturedSeries.View.FeaturedSeriesActivity;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesFragment;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesHomeActivity;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The series screen (by state, paged per tab) and the home pager's series tab. */
@RunWith(RobolectricTestRunner.class)
public class SeriesListsTest extends SeriesTestBase {

    /** Twelve more upcoming series, so that tab has a second page of three. */
    @Before
    public void moreUpcomingSeries() {
        // Each copy is a Gson round trip of series 102, so it is a separate object; ids run 201 to
        // 212 and listing orders 11 to 22, so Extra Cup 12 sorts last. With series 102, upcoming
        // holds 13 series: 10 on page 1 and 3 on page 2.
        Store store = rule.server.store();
        // The store is changed only while its monitor is held.
        synchronized (store) {
            for (int i = 1; i <= 12; i++) {
                Store.Series s = new Gson().fromJson(new Gson().toJson(store.series.get(102)), Store.Series.class);
                s.id = 200 + i;
                s.title = "Extra Cup " + i;
                s.short_name = "";
                s.listing_order = 10 + i;
                store.series.put(s.id, s);
            }
        }
    }

    /**
     * Reads the text of the given view inside the list row at that position.
     */
    private static String rowTitle(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void seriesScreenListsSeriesByStatePagesATabAndOpensASeries() {
        SeriesHomeActivity screen = launch(SeriesHomeActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.seriesRecyclerView);
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        // The Ongoing tab has two series and is named in the toolbar; switching tabs changes that
        // title.
        waitUntil(() -> count(list) == 2);
        assertTrue(requested("GET /api/v2/series?per_page=10"));
        assertEquals("Gulf T20", rowTitle(list, 0, R.id.seriesTitle));
        assertEquals("Ongoing", text(screen, R.id.toolbarTitle));

        tabs.getTabAt(1).select();
        waitUntil(() -> count(list) == 10);
        assertEquals("Upcoming", text(screen, R.id.toolbarTitle));
        scrollToEnd(list);
        waitUntil(() -> count(list) == 13);
        assertTrue(requested("GET /api/v2/series/get_more_series?state=upcoming&page=2&per_page=10"));
        assertEquals("Extra Cup 12", rowTitle(list, 12, R.id.seriesTitle));

        tabs.getTabAt(2).select();
        waitUntil(() -> count(list) == 1);
        Store.Series over = rule.server.store().series.get(104);
        // A finished series shows its result as the description and makes its result date visible.
        assertEquals(over.result, rowTitle(list, 0, R.id.seriesDesc));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.seriesResultDate).getVisibility());

        row(list, 0).performClick();
        Intent next = nextStarted();
        assertOpened(FeaturedSeriesActivity.class, next);
        assertEquals(104, ((Series) next.getSerializableExtra(CricStrings.INTENT_SERIES)).getId());
        // The extras are read with a default of true, so false proves they were sent as false.
        assertFalse(next.getBooleanExtra("TO_POINTS_TABLE", true));
        assertFalse(next.getBooleanExtra("TO_VIDEOS", true));
    }

    @Test
    public void seriesScreenWithoutServerShowsNoData() {
        rule.server.stop();
        SeriesHomeActivity screen = launch(SeriesHomeActivity.class, new Intent());
        View nodata = screen.findViewById(R.id.nodata);
        waitUntil(() -> nodata.getVisibility() == View.VISIBLE);
        // The shimmer ends INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.seriesShimmerLayout).getVisibility());
    }

    @Test
    public void seriesTabLoadsUpcomingSeriesPageByPageAndOpensOne() {
        Activity host = host(SeriesFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.moreSeriesRecyclerView);
        waitUntil(() -> count(list) == 10);
        assertTrue(requested("GET /api/v2/series/get_more_series?state=upcoming&page=1&per_page=10"));
        assertEquals("Desert ODI Series", rowTitle(list, 0, R.id.seriesNameTitle));

        scrollToEnd(list);
        waitUntil(() -> count(list) == 13);
        assertTrue(requested("GET /api/v2/series/get_more_series?state=upcoming&page=2&per_page=10"));

        row(list, 12).performClick();
        Intent next = nextStarted();
        assertOpened(FeaturedSeriesActivity.class, next);
        // Row 12 is the last by listing order, Extra Cup 12, whose id is 212.
        assertEquals(212, ((Series) next.getSerializableExtra(CricStrings.INTENT_SERIES)).getId());
    }

    @Test
    public void aSeriesWithoutDatesOrCountriesIsListedWithNoVenue() {
        Store store = rule.server.store();
        synchronized (store) {
            // Series 212 loses its start date, gets the end date TBA and has no countries; it must
            // still be listed, with an empty venue on the home tab and its title on the series
            // screen.
            Store.Series last = store.series.get(212);
            last.start_date = null;
            last.end_date = "TBA";
            last.countries.clear();
        }
        Activity host = host(SeriesFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.moreSeriesRecyclerView);
        waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> count(list) == 13);
        assertEquals("Extra Cup 12", rowTitle(list, 12, R.id.seriesNameTitle));
        assertEquals("", rowTitle(list, 12, R.id.seriesVenue));

        SeriesHomeActivity screen = launch(SeriesHomeActivity.class, new Intent());
        RecyclerView byState = screen.findViewById(R.id.seriesRecyclerView);
        waitUntil(() -> count(byState) == 2);
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        waitUntil(() -> count(byState) == 10);
        scrollToEnd(byState);
        waitUntil(() -> count(byState) == 13);
        assertEquals("Extra Cup 12", rowTitle(byState, 12, R.id.seriesTitle));
    }

    @Test
    public void seriesTabWithoutServerShowsTheNoInternetBanner() {
        rule.server.stop();
        Activity host = host(SeriesFragment.newInstance());
        View banner = host.findViewById(R.id.NoInternetBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        // As on the series screen, the shimmer ends INVISIBLE once the banner shows.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.seriesShimmerLayout).getVisibility());
    }
}
