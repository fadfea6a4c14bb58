/*
 * Drives the app's push-message service with hand-built RemoteMessage objects and checks the
 * notification it posts and where tapping it leads. post() hands a message to a freshly set-up
 * service and reads back the notification kept under the service's NOTIFICATION_ID. tap() sends a
 * data-only message with a "link" and checks the title, action and data of the notification's
 * content intent. open() resolves an intent through the package manager, as the system would from
 * the manifest, and launches the activity it names. The tests follow match and article links to
 * the screens that load them, and check a message that brings its own title and body.
 */
package com.ralrirex.cricket.start;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.firebase.MyFirebaseMessagingService;
import com.ralrirex.cricket.splash.View.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends StartTestBase {

    /**
     * Each call sets up a new service instance, but the notification is looked up by the one fixed
     * ID, so this returns whatever was posted last under that ID.
     */
    private Notification post(RemoteMessage message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        return shadowOf(nm).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
    }

    /** The screen that the intent opens, as the system resolves it from the manifest. */
    private Activity open(Intent intent) throws Exception {
        // Resolution goes through the manifest's intent filters, so the link tests also prove that
        // the tap intent's action and data are declared there.
        ResolveInfo opens = app().getPackageManager().resolveActivity(intent, 0);
        // asSubclass turns the resolved class name into a launchable type and throws
        // ClassCastException if that class is not an Activity.
        return launch(Class.forName(opens.activityInfo.name).asSubclass(Activity.class), intent);
    }

    /**
     * The message has only a "link" key and no gcm.notification keys, so it carries no
     * notification part; the "Cricket" title checked below is therefore the one the service
     * supplies itself.
     */
    private Intent tap(String link) {
        Bundle data = new Bundle();  // a data-only message
        data.putString("link", link);
        Notification n = post(new RemoteMessage(data));
        assertEquals("Cricket", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(n.contentIntent).isImmutable());  // no other app may fill in the implicit intent
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The tap intent is implicit, holding only this action and the link as data, so the screen
        // it opens depends on which intent filter matches the link's path.
        assertEquals("android.intent.action.RALRIREX_CRICKET", tap.getAction());
        assertEquals(link, tap.getDataString());
        return tap;
    }

    @Test
    public void matchAndArticleLinksOpenTheScreenThatReadsThem() throws Exception {
        user(1);
        // The cast fails unless a live-match link resolves to MatchDetailsScreen; the 1 in the
        // link's path matches match 1 in the server's store, whose title must appear as the
        // subtitle.
        MatchDetailsScreen match = (MatchDetailsScreen) open(tap("http://share5.example/live/1/a-v-b"));
        waitFor(() -> rule.server.store().matches.get(1).title.equals(text(match, R.id.screen_subtitle_text)));

        // Read before the screen opens, so the polled lambda compares against a fixed value.
        String title = rule.server.store().articles.get(703).title;
        Activity article = open(tap("http://share5.example/article/703/notes"));
        waitFor(() -> title.equals(text(article, R.id.articleTitle)));
        // The request log shows the article screen fetched article 703, the number in the link,
        // from the server.
        assertTrue(requested("GET /api/articles/703"));

        // A shared article link, opened from a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share12.example/article/705/a-closer-look"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // A browsable VIEW intent on an https link resolves to the same article screen, so the
        // manifest also declares a filter for browser links.
        assertEquals(ArticleDetailActivity.class, open(view).getClass());
        // A news path still gets a notification, but its intent matches no activity and
        // resolveActivity returns null.
        assertNull(app().getPackageManager().resolveActivity(tap("http://share5.example/news/12/notes"), 0));
    }

    @Test
    public void aMessageWithoutALinkShowsItsTextAndOpensSplash() {
        Bundle b = new Bundle();
        b.putString("gcm.notification.e", "1");
        b.putString("gcm.notification.title", "Wicket!");
        b.putString("gcm.notification.body", "Smith c Root b Anderson 45");
        // RemoteMessage keeps no "gcm." keys as data, so this message has empty data and a
        // notification part built from the title and body.
        Notification n = post(new RemoteMessage(b));

        assertEquals("Wicket!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Smith c Root b Anderson 45", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Cricket", n.getChannelId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // Without a link the tap intent names Splash explicitly instead of relying on resolution.
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        // Masking with the two flags ignores any other flags on the intent, so the check requires
        // only that both of these are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
