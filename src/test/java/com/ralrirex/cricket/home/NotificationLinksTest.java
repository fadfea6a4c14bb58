/*
 * Launches HomeActivity with the "type" and "link" extras a notification carries and checks which
 * screen it starts next. Each case runs in a fresh activity, since open() closes everything after
 * reading the started intent.
 */
package com.ralrirex.cricket.home;

import android.content.Intent;
import android.os.Bundle;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFlipperActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NotificationLinksTest extends HomeTestBase {

    private Intent open(String type, String link) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        extras.putString("link", link);
        launch(extras);
        Intent next = nextStarted();
        // Closing after each case means the next case's launch starts from a clean activity.
        closeActivities();
        return next;
    }

    @Test
    public void eachLinkTypeOpensItsScreenWithTheLink() throws Exception {
        appStart();
        String base = "http://share5.example/";
        // Each row is the type, the screen it should open and the link; "Article" is written with
        // a capital, as the app expects it here.
        Object[][] cases = {{"news", NewsFlipperActivity.class, base + "news/5001/title"},
                {"Article", ArticleDetailActivity.class, base + "articles/7001/title"},
                {"video", CustomPlayerActivity.class, base + "videos/3/title"},
                {"match", MatchDetailsScreen.class, base + "live/4/title"}};
        for (Object[] c : cases) {
            Intent next = open((String) c[0], (String) c[2]);
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // The link itself travels on as the intent's data, unchanged.
            assertEquals(c[2], next.getDataString());
        }
    }

    @Test
    public void anUnknownTypeOpensNothing() throws Exception {
        appStart();
        // A type with no matching screen starts nothing, so open() returns null.
        assertNull(open("poll", "http://share5.example/poll/1"));
    }
}
