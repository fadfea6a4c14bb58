package com.ralrirex.cricket.LiveStream;

import android.media.MediaPlayer;
import android.view.View;

import com.ralrirex.cricket.CustomPlayer.BasePlayerActivity;
import com.ralrirex.cricket.LiveStream.UrlParser.LiveStreamParser;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

/**
 * Plays a live stream: a match's (LIVE_MATCH_FOR_STREAM) or a generic one (GENERIC_STREAM_URL).
 * The master playlist plays at once as "Auto" while LiveStreamParser reads its variants into the
 * quality list; choosing one restarts the player on that variant.
 */
public class LiveStreamActivity extends BasePlayerActivity {

    String streamUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    @Override
    public void initView() {
        initPlayerViews(R.id.streamTitle, R.id.noStream, CricStrings.NO_STREAM);
        setPlayerSize();

        streamUrl = getStreamUrl();
        // Without a URL only the error text is shown; neither the parser nor the player is
        // started.
        if (streamUrl == null || streamUrl.isEmpty()) {
            showError();
            return;
        }
        setPlayerControls();
        controller.showSetting();
        // The parser is started before playback. If it fails to start, this is only logged, and
        // the master playlist still plays as Auto with no quality list.
        try {
            new LiveStreamParser(this, streamUrl).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpPlayer(streamUrl);
    }

    private String getStreamUrl() {
        // A match extra takes precedence over a generic URL, and only a match sets the title.
        MatchModel matchModel = (MatchModel) getIntent().getSerializableExtra(CricStrings.LIVE_MATCH_FOR_STREAM);
        if (matchModel != null) {
            titleView.setText(matchModel.getTitle());
            return matchModel.getLive_stream_url();
        }
        return getIntent().getStringExtra(CricStrings.GENERIC_STREAM_URL);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Preparation can finish while the screen is closing; playback is not started then.
        if (isFinishing())
            return;
        loading_icon.setVisibility(View.GONE);
        mp.start();
        controller.setMediaPlayer(this);
        // A live stream has no fixed length to show.
        controller.mCurrentTime.setVisibility(View.INVISIBLE);
        controller.mEndTime.setVisibility(View.INVISIBLE);
        isPrepared = true;
        toggleControlsVisibility();
    }

    /**
     * The last slot of the parsed list is the master playlist, "Auto", which is playing already;
     * it goes first and checked, the variants follow from the highest.
     */
    @Override
    public void setQualities(ParsedQualities parsedQualities) {
        // Null qualities, or a closing screen, leave playback and the quality list as they are.
        if (parsedQualities == null || isFinishing())
            return;
        fillQualities(parsedQualities, streamUrl);
    }

    /**
     * A live stream cannot be seeked either way.
     */
    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }
}
