/*
 * Tests the news grid fragment and the news flipper activity under Robolectric against the stub
 * server. The grid is checked for paging of 24 per request in two columns, the extras a tap hands
 * to the flipper, and recovery after a failed first load, either by the snackbar's Retry or by
 * becoming visible again. The flipper is driven with synthetic touch drags: reaching the last item
 * of a page must load the next. It is also opened from a lone news card, from a link and for an id
 * the server lacks, in which case only the card remains.
 */
package com.ralrirex.cricket.series;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFragment;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.emilsjolander.flipview.FlipView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news tab's grid and the news flipper. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends SeriesTestBase {

    /** The title on the flipper's page now shown. */
    private static String pageTitle(FlipView flip) {
        // The flip view's first child is read as the page now showing.
        return text(flip.getChildAt(0), R.id.news_title_1);
    }

    /** A vertical finger drag over the flipper; negative dy drags up, to the next page. */
    private static void drag(FlipView flip, float dy) {
        // Builds one gesture: a DOWN at the centre, five MOVE events 20 ms apart each adding a
        // fifth of dy, then an UP at 120 ms at y + dy. For dy = -400, the finger sits at y - 80, y
        // - 160 and so on. run(600) lets the flip settle.
        long t = SystemClock.uptimeMillis();
        float x = flip.getWidth() / 2f, y = flip.getHeight() / 2f;
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            flip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        run(600);
    }

    @Test
    public void gridLoadsPagesAndATapOpensTheFlipperAtThatItem() {
        Activity host = host(NewsFragment.newInstance());
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        // Page 1 brings 24 items; page 2 adds 6, for a total of 30.
        waitUntil(() -> count(grid) == 24);
        assertTrue(requested("GET /api/news?page=1&per_page=24"));
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        scrollToEnd(grid);
        waitUntil(() -> count(grid) == 30);
        assertTrue(requested("GET /api/news?page=2&per_page=24"));

        tap(grid, 3);
        Intent next = nextStarted();
        assertOpened(NewsFlipperActivity.class, next);
        assertEquals(3, next.getIntExtra("position", -1));
        // The extra is a serialized list, so the cast is unchecked; position 3 indexes into it and
        // must give the tapped row's title.
        List<NewsData> window = (List<NewsData>) next.getSerializableExtra("news_data_model");
        String tapped = text(grid.getLayoutManager().findViewByPosition(3), R.id.news_title);
        assertEquals(tapped, window.get(3).getTitle());
        // The current page extra is 2 because the second page was loaded before the tap.
        assertEquals(2, next.getIntExtra(CricStrings.CURRENT_PAGE, 0));
    }

    @Test
    public void gridErrorShowsTheBannerAndRetryLoads() {
        int port = rule.server.port();
        // The server is stopped so the first load fails, then restarted on the same port so
        // requests sent by the app reach it again.
        rule.server.stop();
        Activity host = host(NewsFragment.newInstance());
        View banner = host.findViewById(R.id.NoInternetBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(CricStrings.NO_INTERNET, snackbar(host));

        rule.server = StubServer.start(port);
        TextView retry = host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        retry.performClick();
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        waitUntil(() -> count(grid) == 24);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void gridShownAgainAfterAnErrorLoadsAndHidesTheBanner() {
        int port = rule.server.port();
        rule.server.stop();
        NewsFragment news = NewsFragment.newInstance();
        Activity host = host(news);
        View banner = host.findViewById(R.id.NoInternetBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);

        rule.server = StubServer.start(port);
        // Turning the visibility hint off then on again is what makes the fragment retry its load
        // here.
        news.setUserVisibleHint(false);
        news.setUserVisibleHint(true);
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        waitUntil(() -> count(grid) == 24);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void flipperFlipsAndLoadsTheNextPageAtTheLastOneThenSharesAndCloses() throws Exception {
        List<NewsData> page1 = ((com.ralrirex.cricket.Application.CricketApp) app()).providePerRetrofit()
                .fetchNews(1, 24, CricStrings.GLOBAL_TELCO).execute().body().getNewsData();
        // The flipper opens at position 22 of the 24 items of page 1, with 2 pages in total.
        Intent intent = new Intent().putExtra("news_data_model", new java.util.ArrayList<>(page1))
                .putExtra("position", 22).putExtra(CricStrings.CURRENT_PAGE, 1).putExtra(CricStrings.TOTAL_PAGES, 2);
        NewsFlipperActivity flipper = launch(NewsFlipperActivity.class, intent);
        FlipView flip = flipper.findViewById(R.id.flip_view);
        assertEquals(page1.get(22).getTitle(), pageTitle(flip));

        // Dragging up by half the height flips to index 23, the last item of page 1, which must
        // pull in the next page and bring the count to 30.
        drag(flip, -flip.getHeight() / 2f);
        assertEquals(page1.get(23).getTitle(), pageTitle(flip));
        waitUntil(() -> flip.getPageCount() == 30);
        assertTrue(requested("GET /api/news?udid="));
        drag(flip, flip.getHeight() / 2f);
        assertEquals(page1.get(22).getTitle(), pageTitle(flip));

        flip.getChildAt(0).findViewById(R.id.shareButton).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing starts a chooser wrapping the real intent, whose text starts with the title and
        // contains the item's /news/id/ path.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(page1.get(22).getTitle()));
        assertTrue(text.contains("/news/" + page1.get(22).getId() + "/"));

        flip.getChildAt(0).findViewById(R.id.closeButton).performClick();
        assertTrue(flipper.isFinishing());
    }

    private NewsFlipperActivity openCard(int id) {
        Datum card = new Datum();
        card.setId(id);
        card.setTitle("card title");
        // The published time is given as year/month/day hours:minutes:seconds with a zone offset.
        card.setPublished("2020/01/31 18:05:00 +0500");
        return launch(NewsFlipperActivity.class, new Intent().putExtra(CricStrings.INTENT_NEWS_OBJECT, card));
    }

    @Test
    public void flipperShowsTheFullItemOfANewsCardAndTheFirstPage() {
        NewsFlipperActivity flipper = openCard(5004);
        FlipView flip = flipper.findViewById(R.id.flip_view);
        String full = rule.server.store().news.get(5004L).title;
        // The wait needs both results: the full item fetched by id replacing the card's title, and
        // the first page of 24 added around it.
        waitUntil(() -> flip.getPageCount() == 24 && pageTitle(flip).equals(full));
        assertTrue(requested("GET /api/news/5004?"));
        assertTrue(requested("GET /api/news?udid="));
    }

    @Test
    public void flipperOpensTheNewsOfANotificationLink() {
        // The link's path carries the news id after /news/, and the flipper must show that item.
        Intent link = new Intent().setData(Uri.parse("https://cricwick.example/news/5007/some-title"));
        NewsFlipperActivity flipper = launch(NewsFlipperActivity.class, link);
        FlipView flip = flipper.findViewById(R.id.flip_view);
        waitUntil(() -> flip.getPageCount() > 0);
        assertEquals(rule.server.store().news.get(5007L).title, pageTitle(flip));
    }

    @Test
    public void flipperKeepsTheCardOfAMissingNewsAndSaysSo() {
        // For id 99999 the item fetch fails; the flipper keeps a single page with the card's
        // title, its no-detail text and the went-wrong snackbar.
        NewsFlipperActivity flipper = openCard(99999);
        waitUntil(() -> !snackbar(flipper).isEmpty());
        assertEquals(CricStrings.SOME_THING_WENT_WRONG, snackbar(flipper));
        FlipView flip = flipper.findViewById(R.id.flip_view);
        assertEquals(1, flip.getPageCount());
        assertEquals("card title", pageTitle(flip));
        assertEquals(View.VISIBLE, flip.getChildAt(0).findViewById(R.id.no_detail_tv).getVisibility());
    }
}
