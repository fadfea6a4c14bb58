// Stand-in for Firebase Cloud Messaging (the served firebase-messaging needs a Firebase project to run):
// only the members the app calls, written from its callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service: the real one needs a Firebase project to deliver
 * messages. A message handed to onMessageReceived reaches the app's subclass as it would on a device.
 */
public abstract class FirebaseMessagingService extends Service {

    /**
     * Reached only by direct calls; Firebase's service also dispatches this from delivered
     * intents.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
