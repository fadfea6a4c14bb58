package com.ralrirex.cricket.LiveStream;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.CustomPlayer.Custom_VideoControllerView;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualityAdapter;
import com.ralrirex.cricket.LiveStream.UrlParser.LiveStreamParser;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays a live stream: a match's (LIVE_MATCH_FOR_STREAM) or a generic one (GENERIC_STREAM_URL).
 * The master playlist plays at once as "Auto" while LiveStreamParser reads its variants into the
 * quality list; choosing one restarts the player on that variant.
 */
public class LiveStreamActivity extends BaseActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        Custom_VideoControllerView.MediaPlayerControl, LiveStreamInterface {

    RelativeLayout root;
    SurfaceView videoSurface;
    ProgressBar loading_icon;
    ListView quality_listview;
    TextView streamTitle;
    TextView noStream;

    MediaPlayer player;
    Custom_VideoControllerView controller;
    SurfaceHolder holder;
    LiveStreamQualityAdapter qualityAdapter;
    ArrayList<LiveStreamQualities> streamQualities;
    String streamUrl;
    boolean isPrepared = false;
    int percent = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    @Override
    public void initView() {
        root = findViewById(R.id.videoSurfaceContainer);
        videoSurface = findViewById(R.id.videoSurface);
        loading_icon = findViewById(R.id.video_loading_progressBar);
        quality_listview = findViewById(R.id.quality_listview);
        streamTitle = findViewById(R.id.streamTitle);
        noStream = findViewById(R.id.noStream);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setPlayerSize();

        streamUrl = getStreamUrl();
        if (streamUrl == null || streamUrl.isEmpty()) {
            showNoStream();
            return;
        }
        setPlayerControls();
        try {
            new LiveStreamParser(this, streamUrl).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpPlayer(streamUrl);
    }

    private String getStreamUrl() {
        MatchModel matchModel = (MatchModel) getIntent().getSerializableExtra(CricStrings.LIVE_MATCH_FOR_STREAM);
        if (matchModel != null) {
            streamTitle.setText(matchModel.getTitle());
            return matchModel.getLive_stream_url();
        }
        return getIntent().getStringExtra(CricStrings.GENERIC_STREAM_URL);
    }

    /**
     * 16:9 under the title in portrait, the whole screen in landscape.
     */
    private void setPlayerSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            streamTitle.setVisibility(View.GONE);
        } else {
            params.height = (int) (DisplayScreen.getWidth(this) * 0.5625);
        }
        root.setLayoutParams(params);
    }

    private void setPlayerControls() {
        controller = new Custom_VideoControllerView(this, this);
        controller.setAnchorView((RelativeLayout) findViewById(R.id.main_controls));
        controller.setEnabled(true);
        controller.showSetting();
        controller.hide();
        holder = videoSurface.getHolder();
        holder.addCallback(this);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    toggleControlsVisibility();
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.performClick();
                return true;
            }
        });
    }

    private void setUpPlayer(String url) {
        try {
            preparePlayer(url);
        } catch (Exception e) {
            e.printStackTrace();
            showNoStream();
        }
    }

    /**
     * Reuses the player; a switch of stream must reset it first (see qualitySelected).
     */
    private void preparePlayer(String url) throws IOException {
        if (player == null)
            player = new MediaPlayer();
        player.setDataSource(this, Uri.parse(url));
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setScreenOnWhilePlaying(true);
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid())
            player.setDisplay(holder);
        loading_icon.setVisibility(View.VISIBLE);
        noStream.setVisibility(View.GONE);
        player.prepareAsync();
    }

    /**
     * Controls show for 3 seconds on a tap, or hide at once on a tap while shown.
     */
    private void toggleControlsVisibility() {
        if (!isPrepared)
            return;
        handler.removeCallbacks(hideControls);
        if (controller.getVisibility() == View.VISIBLE) {
            controller.fade_out();
            closeQualityDropdown();
        } else {
            controller.show();
            handler.postDelayed(hideControls, 3000);
        }
    }

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (controller != null)
                controller.fade_out();
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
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

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        showNoStream();
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.percent = percent;
    }

    private void showNoStream() {
        loading_icon.setVisibility(View.GONE);
        noStream.setText(CricStrings.NO_STREAM);
        noStream.setVisibility(View.VISIBLE);
        if (controller != null)
            controller.hide();
    }

    /**
     * The last slot of the parsed list is the master playlist, "Auto", which is playing already;
     * it goes first and checked, the variants follow from the highest.
     */
    @Override
    public void setQualities(ParsedQualities parsedQualities) {
        if (parsedQualities == null || isFinishing())
            return;
        parsedQualities.setData(parsedQualities.getSize() - 1, getString(R.string.quality_auto));
        parsedQualities.setUrl(parsedQualities.getSize() - 1, streamUrl);
        ArrayList<LiveStreamQualities> qualities = new ArrayList<>();
        for (int i = parsedQualities.getSize() - 1; i >= 0; i--)
            qualities.add(new LiveStreamQualities(parsedQualities.getUrl(i), parsedQualities.getName(i), i == parsedQualities.getSize() - 1));
        streamQualities = qualities;
        qualityAdapter = new LiveStreamQualityAdapter(this, R.layout.include_livestream_quality, qualities, this);
        quality_listview.setAdapter(qualityAdapter);
    }

    @Override
    public void qualitySelected(int position) {
        if (streamQualities == null || player == null)
            return;
        resetPlayer();
        setUpPlayer(streamQualities.get(position).getUrl());
        closeQualityDropdown();
    }

    private void resetPlayer() {
        isPrepared = false;
        handler.removeCallbacks(hideControls);
        controller.mPlayer = null;
        controller.hide();
        player.reset();
    }

    private void closeQualityDropdown() {
        quality_listview.setVisibility(View.GONE);
    }

    @Override
    public void qualityPressed() {
        if (streamQualities == null)
            return;
        quality_listview.bringToFront();
        quality_listview.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeQualityDropdown();
            }
        }, 2000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (player != null)
            player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (player != null)
            player.setDisplay(null);
    }

    @Override
    public void start() {
        if (player != null && isPrepared)
            player.start();
    }

    @Override
    public void pause() {
        if (player != null && isPrepared)
            player.pause();
    }

    @Override
    public int getDuration() {
        return player != null && isPrepared ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null && isPrepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (player != null && isPrepared)
            player.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return player != null && isPrepared && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return percent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The screen is laid out again in the other orientation, and the stream starts again.
     */
    @Override
    public void toggleFullScreen() {
        setRequestedOrientation(isFullScreen() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (controller != null)
            controller.stop_timer();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
