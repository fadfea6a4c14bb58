/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived looks at the
 * data payload: a message carrying a "link" key gets a notification whose tap fires a custom
 * action with that link, and every other message gets one whose tap opens Splash. Both paths read
 * the title and body from the notification payload, fall back to the app name for a missing title,
 * and post on the "Cricket" channel under one shared id. The data-only builder uses its own
 * channel and fixed text.
 */
package com.ralrirex.cricket.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.splash.View.Splash;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Every notification is posted under this one id, so each new message replaces the
     * notification currently shown instead of stacking below it.
     */
    public static final int NOTIFICATION_ID = 44444;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data payload without "link", or no data at all, takes the plain path that opens
        // Splash.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("link")) {
            String link = remoteMessage.getData().get("link");
            createCustomNotification(remoteMessage, link);
        } else
            createNotification(remoteMessage);


    }

    /**
     * Reads title and body from the notification payload; a data-only message has none, so its
     * title falls back to the app name.
     */
    private void createNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String message = notification == null ? null : notification.getBody();
        if (title == null) {
            title = getResources().getString(R.string.app_name);
        }


// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("Cricket", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // NEW_TASK lets a service context start the activity, and CLEAR_TOP drops any activities
        // above an existing Splash instance.
        Intent intent = new Intent(this, Splash.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 99 with FLAG_UPDATE_CURRENT reuses one pending intent for all plain
        // notifications and refreshes its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the channel registered above on API 26+; older versions ignore
        // it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Cricket")
                .setSmallIcon(R.drawable.push_notification_icon)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

// notificationId is a unique int for each notification that you must define.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Mirrors createNotification, with the same title fallback and channel, but the tap sends an
     * implicit intent carrying the message's link instead of opening Splash.
     */
    private void createCustomNotification(RemoteMessage remoteMessage ,String link){
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String message = notification == null ? null : notification.getBody();
        if (title == null)
            title = getResources().getString(R.string.app_name);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("Cricket", name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // No target class is set, so Android resolves the intent to an activity whose intent
        // filter matches this action and the link's data.
        Intent customIntent = new Intent();
        customIntent.setAction("android.intent.action.RALRIREX_CRICKET");
        customIntent.setData(Uri.parse(link));
        customIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Pending intents with request code 0 and an equal intent, meaning the same action and
        // link, are shared; FLAG_UPDATE_CURRENT refreshes that shared one, and FLAG_IMMUTABLE
        // stops the receiver from altering it.
        PendingIntent customPendingIntent = PendingIntent.getActivity(this,0,customIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Cricket")
                .setSmallIcon(R.drawable.push_notification_icon)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .setContentIntent(customPendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

// notificationId is a unique int for each notification that you must define.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Only posts anything on API 26+, on its own "Ralrirex Cricket" channel, and is not called from
     * onMessageReceived.
     */
    private void createDataNotification(String link) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // This channel id differs from "Cricket", so on API 26+ these notifications show under
            // a separate channel in system settings.
            NotificationChannel channel = new NotificationChannel("Ralrirex Cricket", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // Title and text are fixed strings rather than values from a message payload.
            NotificationCompat.Builder sdkNotificationBuilder = new NotificationCompat.Builder(this,
                    "Ralrirex Cricket")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Northwind Sports")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.RALRIREX_CRICKET");
            intent.setData(Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            sdkNotificationBuilder.setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

            // notificationId is a unique int for each notification that you must define.
            notificationManagerCompat.notify(NOTIFICATION_ID, sdkNotificationBuilder.build());
        }
    }

}
