package com.ralrirex.cricket.Pusher;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

/**
 * Keeps one Pusher connection to the public live-matches channel and hands its events, parsed,
 * to the last registered listener on the main thread.
 *
 * With the system property cricket.server set (see CricketApp), the socket goes to that host,
 * on the port in the system property cricket.pusher.port (6001 when unset), without TLS.
 */
public class PusherPresenterClass {

    public static final String APP_KEY = "cricket";
    public static final String CHANNEL_LIVE_MATCHES = "live-matches";
    public static final String EVENT_MATCH_UPDATE = "match-update";
    public static final String EVENT_PARTNERSHIP_UPDATE = "partnership-update";
    public static final String EVENT_NEW_BALL = "new-ball";
    public static final String PORT_PROPERTY = "cricket.pusher.port";

    /**
     * Created lazily under the class lock in getInstance. connectPusherToPublic itself takes no
     * lock.
     */
    private static PusherPresenterClass instance;

    /**
     * Events arrive off the main thread, and posting through this handler moves delivery onto it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Pusher pusher;
    /**
     * The host:port the current connection was made to, or empty for the library's default
     * options.
     */
    private String pusherAddress;
    private PusherContract listener;

    public static synchronized PusherPresenterClass getInstance() {
        if (instance == null) {
            instance = new PusherPresenterClass();
        }
        return instance;
    }

    /**
     * The listener replaces the one given before, so only the newest live-match card is updated;
     * the connection itself is made once per address.
     */
    public void connectPusherToPublic(PusherContract listener, Context context) {
        // Set before the early return, so a new listener takes over even when the connection is
        // kept.
        this.listener = listener;
        String address = getAddress();
        // Same address: keep the open connection. A changed cricket.server or port property makes
        // a new one.
        if (pusher != null && address.equals(pusherAddress)) {
            return;
        }
        if (pusher != null) {
            // Closes the old socket so events don't arrive from two connections at once.
            pusher.disconnect();
        }
        // Stored before getOptions, which reads it.
        pusherAddress = address;
        pusher = new Pusher(APP_KEY, getOptions());
        Channel channel = pusher.subscribe(CHANNEL_LIVE_MATCHES);
        channel.bind(EVENT_MATCH_UPDATE, new Update<MatchModel>(MatchModel.class) {
            @Override
            void deliver(PusherContract listener, MatchModel update) {
                listener.onMatchUpdate(update);
            }
        });
        channel.bind(EVENT_PARTNERSHIP_UPDATE, new Update<MatchModel>(MatchModel.class) {
            @Override
            void deliver(PusherContract listener, MatchModel update) {
                listener.onPartnershipUpdate(update);
            }
        });
        channel.bind(EVENT_NEW_BALL, new Update<TimeLine>(TimeLine.class) {
            @Override
            void deliver(PusherContract listener, TimeLine update) {
                listener.onBallByBallUpdate(update);
            }
        });
        pusher.connect();
    }

    /**
     * An event's data parsed as type, handed on the main thread to the listener registered last.
     */
    private abstract class Update<T> implements SubscriptionEventListener {
        private final Class<T> type;

        Update(Class<T> type) {
            this.type = type;
        }

        @Override
        public void onEvent(PusherEvent event) {
            // Parsed on the event thread. Only the delivery is posted.
            final T update = gson.fromJson(event.getData(), type);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the listener when the post runs, not when the event came, so a
                    // listener set in between receives it.
                    deliver(PusherPresenterClass.this.listener, update);
                }
            });
        }

        abstract void deliver(PusherContract listener, T update);
    }

    private static String getAddress() {
        String server = System.getProperty(CricketApp.SERVER_PROPERTY);
        if (server == null) {
            // Empty leaves the options at the library's defaults.
            return "";
        }
        return Uri.parse(server).getHost() + ":" + Integer.getInteger(PORT_PROPERTY, 6001);
    }

    private PusherOptions getOptions() {
        PusherOptions options = new PusherOptions();
        if (!pusherAddress.isEmpty()) {
            // Index 0 is the host and 1 the port, as getAddress joined them.
            String[] hostAndPort = pusherAddress.split(":");
            options.setHost(hostAndPort[0]);
            options.setWsPort(Integer.parseInt(hostAndPort[1]));
            options.setUseTLS(false);
        }
        return options;
    }
}
