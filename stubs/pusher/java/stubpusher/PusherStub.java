// Stand-in for the Pusher service that the app's live updates come from (Pusher.PusherPresenterClass),
// used by tests and runs. Not the real service: it speaks the subset of the Pusher websocket protocol
// that pusher-java-client uses (connection_established, subscribe -> subscription_succeeded,
// ping -> pong, events on a channel) on 127.0.0.1, and publishes what the stand-in server's Store
// reports for its live matches.
package stubpusher;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import stubserver.Store;
import stubserver.StubServer;

/**
 * One websocket server for the Pusher protocol. For every change the Store reports for a match
 * (a ball, a break, a start) it publishes on channel {@link #CHANNEL} the event {@link #MATCH_UPDATE}
 * with the match as the server's match endpoint gives it (MatchModel JSON, without its partnership),
 * and for a ball also {@link #NEW_BALL} with the timeline item (TimeLine JSON) and, while the match
 * has a partnership, {@link #PARTNERSHIP_UPDATE} with the match's id and that partnership (MatchModel
 * JSON). The names are the ones PusherPresenterClass subscribes to.
 *
 * The app finds it through the system properties cricket.server (host, as for the HTTP server) and
 * cricket.pusher.port (this server's port), which start sets and stop clears.
 */
public final class PusherStub {

    public static final String CHANNEL = "live-matches";
    public static final String MATCH_UPDATE = "match-update";
    public static final String NEW_BALL = "new-ball";
    public static final String PARTNERSHIP_UPDATE = "partnership-update";
    public static final String PORT_PROPERTY = "cricket.pusher.port";

    private static final Gson GSON = new Gson();

    private final StubServer server;
    private final Socket socket;
    private final BiConsumer<Integer, Store.TimelineItem> storeListener = this::onStoreChange;
    private final AtomicInteger nextSocketId = new AtomicInteger(1);

    private PusherStub(StubServer server, int port) {
        this.server = server;
        this.socket = new Socket(new InetSocketAddress("127.0.0.1", port));
    }

    /**
     * Starts a stand-in on the given port (0: any free one) that follows the server's Store, and
     * sets the system property cricket.pusher.port to its port.
     */
    public static PusherStub start(StubServer server, int port) {
        PusherStub stub = new PusherStub(server, port);
        stub.socket.setReuseAddr(true);
        stub.socket.start();
        try {
            if (!stub.socket.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("pusher stand-in did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        server.store().addListener(stub.storeListener);
        System.setProperty(PORT_PROPERTY, String.valueOf(stub.port()));
        return stub;
    }

    public int port() {
        return socket.getPort();
    }

    public void stop() {
        server.store().removeListener(storeListener);
        System.clearProperty(PORT_PROPERTY);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Number of open connections subscribed to the channel. */
    public int subscribers(String channel) {
        int n = 0;
        for (Set<String> channels : socket.subscriptions.values()) if (channels.contains(channel)) n++;
        return n;
    }

    /** Sends an event with a JSON data string to every connection subscribed to the channel. */
    public void publish(String channel, String event, String dataJson) {
        String frame = frame(event, channel, dataJson);
        for (Map.Entry<WebSocket, Set<String>> e : socket.subscriptions.entrySet())
            if (e.getValue().contains(channel) && e.getKey().isOpen()) e.getKey().send(frame);
    }

    private void onStoreChange(Integer matchId, Store.TimelineItem item) {
        JsonObject match = JsonParser.parseString(get("api/v1/matches/match_scorecards/" + matchId)).getAsJsonObject();
        JsonElement partnership = match.remove("partnership");
        publish(CHANNEL, MATCH_UPDATE, match.toString());
        if (item.ball != null) {
            String base = "http://127.0.0.1:" + server.port() + "/";
            publish(CHANNEL, NEW_BALL, GSON.toJson(item).replace(StubServer.BASE, base));
            if (partnership != null) {
                JsonObject update = new JsonObject();
                update.add("id", match.get("id"));
                update.add("partnership", partnership);
                publish(CHANNEL, PARTNERSHIP_UPDATE, update.toString());
            }
        }
    }

    private String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    /** The data of a client message, sent as an object or as a JSON string. */
    private static JsonObject data(JsonObject message) {
        JsonElement d = message.get("data");
        return d.isJsonPrimitive() ? JsonParser.parseString(d.getAsString()).getAsJsonObject() : d.getAsJsonObject();
    }

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();

        Socket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // The handshake path and app key are never checked. The service refuses an unknown
            // key.
            subscriptions.put(conn, ConcurrentHashMap.newKeySet());
            JsonObject data = new JsonObject();
            data.addProperty("socket_id", nextSocketId.getAndIncrement() + ".1");
            data.addProperty("activity_timeout", 120);
            conn.send(frame("pusher:connection_established", null, data.toString()));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject o = JsonParser.parseString(message).getAsJsonObject();
            String event = o.get("event").getAsString();
            switch (event) {
                case "pusher:subscribe": {
                    String channel = data(o).get("channel").getAsString();
                    // Any channel is accepted. The service requires an auth signature before it
                    // subscribes a private- or presence- channel.
                    subscriptions.get(conn).add(channel);
                    conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
                    break;
                }
                case "pusher:unsubscribe":
                    subscriptions.get(conn).remove(data(o).get("channel").getAsString());
                    break;
                case "pusher:ping":
                    conn.send(frame("pusher:pong", null, "{}"));
                    break;
                // Dropped here. The service relays client- events on private and presence channels
                // to the other subscribers.
                default:
                    break;
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            subscriptions.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) started.countDown();
        }
    }
}
