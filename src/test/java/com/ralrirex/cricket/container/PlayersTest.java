/*
 * Tests LiveStreamActivity and CustomPlayerActivity on Robolectric's ShadowMediaPlayer, where
 * every source reports a 60 s duration and each MediaPlayer created is kept in order. playing(url)
 * is the main check: the newest player must be STARTED on exactly that URL, so a quality change or
 * the next video is seen through the newest player's source. Quality lists are read from the
 * quality ListView's adapter and chosen by clicking the title in a row view built from that
 * adapter. Videos and live matches are fetched through the app's own Retrofit services, so
 * expected URLs come from the same responses the screens get. The last test runs LiveStreamParser
 * directly on playlist text.
 */
package com.ralrirex.cricket.container;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.LiveStream.LiveStreamActivity;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.LiveStream.UrlParser.LiveStreamParser;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends ContainerTestBase {

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void fakeMedia() {
        // A 60000 ms duration and 0 ms preparation delay for every source, so prepare ends at once
        // and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Runs for each new MediaPlayer, so players keeps them in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private MediaPlayer player() {
        // The newest player; throws if none exists, which playing() checks first.
        return players.get(players.size() - 1);
    }

    private boolean playing(String url) {
        // The URL becomes a DataSource as for setDataSource(context, uri) and must equal the one
        // the newest player recorded, query included.
        return !players.isEmpty() && shadowOf(player()).getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(app(), Uri.parse(url)).equals(shadowOf(player()).getDataSource());
    }

    private static ListAdapter qualities(Activity a) {
        return ((ListView) a.findViewById(R.id.quality_listview)).getAdapter();
    }

    private static String names(ListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        // Resolutions joined by spaces in list order, e.g. "Auto 720p 360p 240p".
        for (int i = 0; i < adapter.getCount(); i++) sb.append(((LiveStreamQualities) adapter.getItem(i)).getResolution()).append(' ');
        return sb.toString().trim();
    }

    private static void choose(Activity a, int position) {
        ListView list = a.findViewById(R.id.quality_listview);
        // A row view built by the adapter is clicked on its title without the ListView laying it
        // out; run(100) lets the switch happen.
        list.getAdapter().getView(position, null, list).findViewById(R.id.title).performClick();
        run(100);
    }

    private DatumVideoObject video(int id) throws Exception {
        // A synchronous call on the content service, so the test holds the same object the screens
        // get.
        return ((CricketApp) app()).provideContentRetrofit().getSingleVideoData(id, CricStrings.GLOBAL_TELCO).execute().body();
    }

    @Test
    public void aMatchStreamListsItsQualitiesAndSwitches() throws Exception {
        // The first live match; its live_stream_url is the master playlist the screen plays first.
        MatchModel live = ((CricketApp) app()).provideHomeContentRetrofit().liveMatchContent(CricStrings.GLOBAL_TELCO)
                .execute().body().getLiveMatches().get(0);
        String master = live.getLive_stream_url();
        Activity a = launch(LiveStreamActivity.class, new Intent().putExtra(CricStrings.LIVE_MATCH_FOR_STREAM, live)
                .putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true));
        assertEquals(live.getTitle(), text(a, R.id.streamTitle));
        waitUntil(() -> playing(master) && qualities(a) != null);
        assertEquals("Auto 720p 360p 240p", names(qualities(a)));
        // Auto comes first and is checked before any choice.
        assertTrue(((LiveStreamQualities) qualities(a).getItem(0)).getChecked());

        choose(a, 1);
        // Position 1 is 720p, whose URL is the master's directory plus its file, e.g.
        // .../live/1/master.m3u8 becomes .../live/1/live_720p.m3u8.
        String variant = master.substring(0, master.lastIndexOf('/') + 1) + "live_720p.m3u8";
        waitUntil(() -> playing(variant));
        assertTrue(((LiveStreamQualities) qualities(a).getItem(1)).getChecked());
    }

    @Test
    public void aStreamThatCannotPlaySaysSo() {
        // An empty GENERIC_STREAM_URL must put NO_STREAM in the noStream view.
        Activity empty = launch(LiveStreamActivity.class, new Intent().putExtra(CricStrings.GENERIC_STREAM_URL, "")
                .putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true));
        assertEquals(CricStrings.NO_STREAM, text(empty, R.id.noStream));
        closeActivities();

        String url = rule.server.baseUrl() + "live/1/master.m3u8";
        Activity a = launch(LiveStreamActivity.class, new Intent().putExtra(CricStrings.GENERIC_STREAM_URL, url)
                .putExtra(CricStrings.IS_LIVE_STREAM_PURCHASED, true));
        waitUntil(() -> playing(url));
        // An error from the playing player must make noStream visible.
        shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noStream).getVisibility());
    }

    @Test
    public void aVideoPlaysWithItsQualitiesAndCountsAView() throws Exception {
        DatumVideoObject video = video(3);
        // The stored view count before opening; playback must raise it by exactly one.
        int views = rule.server.store().videos.get(3).views;
        Activity a = launch(CustomPlayerActivity.class, new Intent().putExtra(CricStrings.INTENT_VIDEO, video));
        waitUntil(() -> playing(video.getVideoFile()) && rule.server.store().videos.get(3).views == views + 1);
        assertEquals(video.getTitle(), text(a, R.id.videoTitle));
        assertEquals("Auto 720p 360p 240p", names(qualities(a)));

        // Position 3, 240p in the list above, must play the URL of the video's first quality
        // entry.
        choose(a, 3);
        waitUntil(() -> playing(video.getQualities().get(0).getUrl()));
    }

    @Test
    public void theChosenQualityStaysOnFullScreen() throws Exception {
        DatumVideoObject video = video(3);
        String chosen = video.getQualities().get(0).getUrl();
        Activity a = launch(CustomPlayerActivity.class, new Intent().putExtra(CricStrings.INTENT_VIDEO, video));
        waitUntil(() -> playing(video.getVideoFile()));
        choose(a, 3);
        waitUntil(() -> playing(chosen));
        // Full screen, then the activity is rebuilt.
        a.findViewById(R.id.controller_fullscreen).performClick();
        a.recreate(); // as the system does on the change of orientation
        // The still-clock waitFor runs only queued work; the newest player must play the chosen
        // URL again, not the default file.
        waitFor(() -> playing(chosen));
    }

    @Test
    public void timelineVideosPlayOnFromThePosition() throws Exception {
        Gson gson = new Gson();
        List<TimeLine> timeLines = new ArrayList<>();
        // A null entry becomes a timeline item with id 0 and no video, placed between videos 1 and
        // 2.
        for (Object v : new Object[]{video(1), null, video(2), video(4)}) {
            String json = v == null ? "{\"id\":0}" : "{\"id\":1,\"video\":" + gson.toJson(v) + "}";
            timeLines.add(gson.fromJson(json, TimeLine.class));
        }
        // A bare activity calls the helper; its started intent is then launched as
        // CustomPlayerActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.toMatchVideosPlayerActivity(from, timeLines, 0);
        launch(CustomPlayerActivity.class, shadowOf(from).getNextStartedActivity());
        String first = timeLines.get(0).getDatumVideoObject().getVideoFile();
        waitUntil(() -> playing(first));
        // When the first video completes, play must go to index 2, past the item without a video
        // at index 1.
        shadowOf(player()).invokeCompletionListener();
        String next = timeLines.get(2).getDatumVideoObject().getVideoFile();
        waitUntil(() -> playing(next));
    }

    @Test
    public void aNotificationLinkPlaysItsVideoOrSaysItCannot() throws Exception {
        String file = video(5).getVideoFile();
        // A link of the form /videos/<id>/<title>; id 5 must be fetched with get_single_video.
        launch(CustomPlayerActivity.class, new Intent().setData(Uri.parse("http://share5.example/videos/5/title")));
        waitUntil(() -> playing(file));
        assertTrue(requested("GET /api/v1/user_api/get_single_video?id=5"));
        closeActivities();

        // For id 99999 no video loads, so playerError must show SOMETHING_WRONG.
        Activity a = launch(CustomPlayerActivity.class, new Intent().setData(Uri.parse("http://share5.example/videos/99999/title")));
        TextView error = a.findViewById(R.id.playerError);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(SOMETHING_WRONG, error.getText().toString());
    }

    @Test
    public void aMasterPlaylistKeepsEveryVariantAndAbsoluteOnesAsTheyAre() {
        // The relative variant resolves against the master's directory; the absolute one keeps its
        // own host.
        ParsedQualities parsed = new LiveStreamParser(null, "http://h.example/live/master.m3u8").parseFile(
                "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=400000\nlive_240p.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2500000\nhttp://cdn.example/a/live_720p.m3u8\n");
        // One slot more than variants: the last becomes "Auto".
        assertEquals(3, parsed.getSize());
        // Names come from the variant file names: live_240p.m3u8 gives 240p.
        assertEquals("240p", parsed.getName(0));
        assertEquals("http://h.example/live/live_240p.m3u8", parsed.getUrl(0));
        assertEquals("720p", parsed.getName(1));
        assertEquals("http://cdn.example/a/live_720p.m3u8", parsed.getUrl(1));

        // A variant's query, such as an access token, stays on its URL.
        parsed = new LiveStreamParser(null, "http://h.example/live/master.m3u8").parseFile("#EXTM3U\nlive_360p.m3u8?token=a_1\n");
        // Here the name ignores the query, while the URL keeps it.
        assertEquals("360p", parsed.getName(0));
        assertEquals("http://h.example/live/live_360p.m3u8?token=a_1", parsed.getUrl(0));
    }
}
