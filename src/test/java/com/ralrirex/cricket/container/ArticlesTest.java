package com.ralrirex.cricket.container;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends ContainerTestBase {

    private static RecyclerView list(Activity a) {
        return page((androidx.fragment.app.FragmentActivity) a).findViewById(R.id.rv_data);
    }

    private static int count(Activity a) {
        RecyclerView rv = list(a);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private String title(int id) {
        return rule.server.store().articles.get(id).title;
    }

    @Test
    public void listPagesSharesAndOpensAnArticle() {
        Activity a = container(SideMenuEnum.ARTICLES, -1);
        assertEquals("Articles", ((TextView) a.findViewById(R.id.containerTitle)).getText().toString());
        waitUntil(() -> count(a) == 12);
        run(100);
        RecyclerView rv = list(a);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title(700), ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        first.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(a).getAction());
        first.findViewById(R.id.img_main).performClick();
        Intent open = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(700, ((ArticlesData) open.getSerializableExtra(CricStrings.INTENT_ARTICLE)).getId());

        rv.scrollToPosition(11);
        waitUntil(() -> count(a) == 15);
        assertTrue(requested("GET /api/articles?page=2&per_page=12"));
    }

    @Test
    public void detailOpensFromAnIdAndFromANotificationLink() {
        ArticleDetailActivity d = start(ArticleDetailActivity.class, new Intent().putExtra(CricStrings.INTENT_ARTICLE_ID, "703"));
        waitUntil(() -> title(703).equals(((TextView) d.findViewById(R.id.articleTitle)).getText().toString()));
        assertEquals("By " + rule.server.store().articles.get(703).by, ((TextView) d.findViewById(R.id.articleBy)).getText().toString());
        closeActivity();

        // A link of five parts, as a notification sends it.
        ArticleDetailActivity l = start(ArticleDetailActivity.class, new Intent().setData(Uri.parse("http://share5.example/article/705")));
        waitUntil(() -> title(705).equals(((TextView) l.findViewById(R.id.articleTitle)).getText().toString()));
        l.findViewById(R.id.shareButton).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(l).getAction());
    }

    @Test
    public void aFailedArticleRetriesTheSameId() {
        ArticleDetailActivity d = start(ArticleDetailActivity.class, new Intent().putExtra(CricStrings.INTENT_ARTICLE_ID, "9999"));
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbarText(d)));
        d.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> rule.server.requestLog().stream().filter(r -> r.startsWith("GET /api/articles/9999")).count() == 2);
    }

    @Test
    public void aFailedFirstPageIsAskedAgainOnRetry() {
        int port = rule.server.port();
        rule.server.stop();
        Activity a = container(SideMenuEnum.ARTICLES, -1);
        waitUntil(() -> CricStrings.NO_INTERNET.equals(snackbarText(a)));
        rule.server = StubServer.start(port);
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> count(a) == 12);
        assertTrue(requested("GET /api/articles?page=1&"));
    }

    @Test
    public void anEmptyListSaysSo() {
        rule.server.store().articles.clear();
        Activity a = container(SideMenuEnum.ARTICLES, -1);
        View noArticles = page((androidx.fragment.app.FragmentActivity) a).findViewById(R.id.no_videos);
        waitUntil(() -> noArticles.getVisibility() == View.VISIBLE);
        run(100);
        assertEquals(View.VISIBLE, noArticles.getVisibility());
        assertEquals(View.INVISIBLE, list(a).getVisibility());
    }
}
