/*
 * Exercises the Articles list in the container activity and ArticleDetailActivity against the test
 * server's article store, which several tests edit before opening a screen. List tests wait for
 * the first page of 12 rows, then scroll to row 11 so the list asks for page 2, which brings the
 * count to 15. Lost network is made by clearing Robolectric's active NetworkInfo, and failures by
 * removing store entries, asking for unknown ids or stopping the server. Each case is then checked
 * through the snackbar text, request counts in the server log, or the visibility of the progress
 * bar, list and empty view.
 */
package com.ralrirex.cricket.container;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends ContainerTestBase {

    /**
     * Reads titles from the server's own store, so the assertions follow whatever data it holds.
     */
    private String title(int id) {
        return rule.server.store().articles.get(id).title;
    }

    @Test
    public void listPagesSharesAndOpensAnArticle() {
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        assertEquals("Articles", text(a, R.id.containerTitle));
        waitUntil(() -> count(a) == 12);
        // Lets the RecyclerView lay out its rows so the holder for position 0 is not null.
        run(100);
        RecyclerView rv = list(a);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title(700), text(first, R.id.tv_title));

        // The share icon must start a chooser; the image must start the detail screen with the
        // row's ArticlesData as a Serializable extra, here article 700.
        first.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        first.findViewById(R.id.img_main).performClick();
        Intent open = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(700, ((ArticlesData) open.getSerializableExtra(CricStrings.INTENT_ARTICLE)).getId());

        // Scrolling to the last of the 12 rows triggers the next page; 15 rows shows page 2
        // arrived.
        rv.scrollToPosition(11);
        waitUntil(() -> count(a) == 15);
        assertTrue(requested("GET /api/articles?page=2&per_page=12"));
    }

    @Test
    public void anArticleWithoutBodyOrDateIsListed() {
        // With body and date cleared on the stored article, row 0 must still show its title and an
        // empty text.
        Store.Article first = rule.server.store().articles.get(700);
        first.body = null;
        first.created_at = null;
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> count(a) == 12);
        run(100);
        assertEquals(title(700), text(row(a, 0), R.id.tv_title));
        assertEquals("", text(row(a, 0), R.id.articleText));
    }

    @Test
    public void offlineSaysSoAndTheNextPageLoadsOnceOnline() {
        // The current NetworkInfo is kept so it can be restored; setting null makes the app see no
        // connection.
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity o = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbar(o)));
        // The offline screen is closed first, so its snackbar does not hold back the next
        // screen's.
        closeActivities();

        shadowOf(cm).setActiveNetworkInfo(online);
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> count(a) == 12);
        run(100);
        // Offline again just before reaching row 11, so no page 2 is loaded and the progress bar
        // stays INVISIBLE.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(a, 11);
        assertEquals(View.INVISIBLE, page(a).findViewById(R.id.progressBar).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, scrolling to row 0 and again to row 11 gives the list a fresh scroll that
        // loads page 2.
        row(a, 0);
        row(a, 11);
        waitUntil(() -> count(a) == 15);
    }

    @Test
    public void aFailedLaterPageSaysSo() {
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> count(a) == 12);
        run(100);
        // With ids 712 to 714 removed after page 1, the page 2 request from row 11 must end in the
        // NO_INTERNET snackbar with the progress bar hidden.
        for (int id = 712; id < 715; id++) rule.server.store().articles.remove(id);
        row(a, 11);
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbar(a)));
        assertTrue(requested("GET /api/articles?page=2&"));
        assertEquals(View.INVISIBLE, page(a).findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void detailOpensFromAnIdAndFromANotificationLink() {
        // The id goes in as a String extra, "703".
        ArticleDetailActivity d = launch(ArticleDetailActivity.class, new Intent().putExtra(CricStrings.INTENT_ARTICLE_ID, "703"));
        waitUntil(() -> title(703).equals(text(d, R.id.articleTitle)));
        assertEquals("By " + rule.server.store().articles.get(703).by, text(d, R.id.articleBy));
        closeActivities();

        // A link of five parts, as a notification sends it.
        ArticleDetailActivity l = launch(ArticleDetailActivity.class, new Intent().setData(Uri.parse("http://share5.example/article/705")));
        // The title of 705 appearing shows the id was taken from the link's path.
        waitUntil(() -> title(705).equals(text(l, R.id.articleTitle)));
        l.findViewById(R.id.shareButton).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void aFailedArticleRetriesTheSameId() {
        // Id 9999 fails to load, giving the NO_INTERNET snackbar with a retry action.
        ArticleDetailActivity d = launch(ArticleDetailActivity.class, new Intent().putExtra(CricStrings.INTENT_ARTICLE_ID, "9999"));
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbar(d)));
        // The first snackbar's text view is kept so the wait below can tell a new snackbar from
        // the old one.
        View failed = d.findViewById(com.google.android.material.R.id.snackbar_text);
        d.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The retry's own failure is shown before the screen closes, so it cannot come after.
        waitUntil(() -> requests("GET /api/articles/9999") == 2 && d.findViewById(com.google.android.material.R.id.snackbar_text) != failed
                && CricStrings.NO_INTERNET.equals(snackbar(d)));
        closeActivities();

        // Opened from a link, the failed article must also be retried with the same id, seen as a
        // second GET for 9998.
        ArticleDetailActivity l = launch(ArticleDetailActivity.class, new Intent().setData(Uri.parse("http://share5.example/article/9998")));
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbar(l)));
        l.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> requests("GET /api/articles/9998") == 2);
    }

    @Test
    public void aFailedFirstPageIsAskedAgainOnRetry() {
        // The port is kept so the server can come back on the address the rule gave the app.
        int port = rule.server.port();
        rule.server.stop();
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbar(a)));
        // rule.server is replaced so the rule's after() stops the restarted server.
        rule.server = StubServer.start(port);
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> count(a) == 12);
        // page=1 shows the retry asked for the first page again.
        assertTrue(requested("GET /api/articles?page=1&"));
    }

    @Test
    public void anEmptyListSaysSo() {
        // An empty store must show the no_videos view and leave the list INVISIBLE.
        rule.server.store().articles.clear();
        FragmentActivity a = container(SideMenuEnum.ARTICLES, -1);
        View noArticles = page(a).findViewById(R.id.no_videos);
        waitUntil(() -> noArticles.getVisibility() == View.VISIBLE);
        // Checked again after 100 ms, so the empty state holds and is not just a first frame.
        run(100);
        assertEquals(View.VISIBLE, noArticles.getVisibility());
        assertEquals(View.INVISIBLE, list(a).getVisibility());
    }
}
