package com.ralrirex.cricket.start;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.firebase.MyFirebaseMessagingService;
import com.ralrirex.cricket.splash.View.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Notification post(RemoteMessage message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager nm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
    }

    @Test
    public void aMessageWithALinkOpensTheLinkInMatchDetails() {
        Bundle data = new Bundle();  // a data-only message
        data.putString("link", "http://share5.example/live/3/a-v-b");
        Notification n = post(new RemoteMessage(data));

        assertEquals("Cricket", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("android.intent.action.RALRIREX_CRICKET", tap.getAction());
        assertEquals("http://share5.example/live/3/a-v-b", tap.getDataString());
        ResolveInfo opens = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(MatchDetailsScreen.class.getName(), opens.activityInfo.name);
    }

    @Test
    public void aMessageWithoutALinkShowsItsTextAndOpensSplash() {
        Bundle b = new Bundle();
        b.putString("gcm.notification.e", "1");
        b.putString("gcm.notification.title", "Wicket!");
        b.putString("gcm.notification.body", "Smith c Root b Anderson 45");
        Notification n = post(new RemoteMessage(b));

        assertEquals("Wicket!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Smith c Root b Anderson 45", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Cricket", n.getChannelId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
