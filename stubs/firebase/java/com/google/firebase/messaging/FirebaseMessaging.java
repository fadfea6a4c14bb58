// Stand-in for Firebase Cloud Messaging (the served firebase-messaging needs a Firebase project to run):
// only the members the app calls, written from its callers.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Cloud Messaging's topic client: the real one needs a Firebase project. It
 * keeps the topics this device is subscribed to.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * This only records the topic locally; Firebase's version returns a Task and registers with
     * its server.
     */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
