package com.ralrirex.cricket.CustomPlayer;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.LiveStream.LiveStreamInterface;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualityAdapter;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.Quality;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesSubVideos;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays one video (INTENT_VIDEO), a match's timeline videos from a position on
 * (CommonUtils.toMatchVideosPlayerActivity), or the video of a notification link (its id fetched
 * with getSingleVideoData). Each video played counts one view on the server; its qualities fill
 * the quality list, "Auto" (the video file) first.
 */
public class CustomPlayerActivity extends BaseActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        Custom_VideoControllerView.MediaPlayerControl, LiveStreamInterface {

    private static final String STATE_POSITION = "player_position";
    private static final String STATE_TIMELINE_INDEX = "timeline_index";

    RelativeLayout root;
    SurfaceView videoSurface;
    ProgressBar loading_icon;
    ListView quality_listview;
    TextView videoTitle;
    TextView errorView;

    RetrofitApi retrofitApi;
    MediaPlayer player;
    Custom_VideoControllerView controller;
    SurfaceHolder holder;
    ArrayList<LiveStreamQualities> videoQualities;
    DatumVideoObject video;
    ArrayList<TimeLine> timeLines;
    int timeLineIndex;
    int playerPosition = 0;
    boolean isPrepared = false;
    /**
     * Set while the screen is rebuilt after a rotation, so the video playing then is not counted
     * again.
     */
    boolean restored = false;
    int percent = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_player;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        root = findViewById(R.id.videoSurfaceContainer);
        videoSurface = findViewById(R.id.videoSurface);
        loading_icon = findViewById(R.id.video_loading_progressBar);
        quality_listview = findViewById(R.id.quality_listview);
        videoTitle = findViewById(R.id.videoTitle);
        errorView = findViewById(R.id.playerError);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        retrofitApi = ((CricketApp) getApplication()).provideContentRetrofit();
        setPlayerSize();
        setPlayerControls();
        restored = savedInstanceState != null;
        if (restored)
            playerPosition = savedInstanceState.getInt(STATE_POSITION);
        getIntentData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void getIntentData(@Nullable Bundle savedInstanceState) {
        if (getIntent().hasExtra(CricStrings.INTENT_VIDEO)) {
            playVideo((DatumVideoObject) getIntent().getSerializableExtra(CricStrings.INTENT_VIDEO));
        } else if (getIntent().hasExtra(CommonUtils.INTENT_TIMELINE_VIDEOS)) {
            timeLines = (ArrayList<TimeLine>) getIntent().getSerializableExtra(CommonUtils.INTENT_TIMELINE_VIDEOS);
            timeLineIndex = savedInstanceState != null ? savedInstanceState.getInt(STATE_TIMELINE_INDEX)
                    : getIntent().getIntExtra(CommonUtils.INTENT_VIDEO_POSITION, 0);
            playTimeLine(timeLineIndex);
        } else if (getIntent().getData() != null) {
            fetchVideo(getIntent().getData());
        } else {
            showError();
        }
    }

    /**
     * The first number in the link's path is the video id, as in ".../video/12/title".
     */
    private void fetchVideo(Uri link) {
        int id = -1;
        for (String segment : link.getPathSegments()) {
            if (segment.matches("\\d+")) {
                id = Integer.parseInt(segment);
                break;
            }
        }
        if (id == -1) {
            showError();
            return;
        }
        loading_icon.setVisibility(View.VISIBLE);
        retrofitApi.getSingleVideoData(id, CricStrings.GLOBAL_TELCO).enqueue(new Callback<SeriesSubVideos>() {
            @Override
            public void onResponse(Call<SeriesSubVideos> call, Response<SeriesSubVideos> response) {
                if (isFinishing())
                    return;
                if (response.isSuccessful() && response.body() != null)
                    playVideo(response.body());
                else
                    showError();
            }

            @Override
            public void onFailure(Call<SeriesSubVideos> call, Throwable t) {
                if (!isFinishing())
                    showError();
            }
        });
    }

    /**
     * Plays the timeline item at index, or the first one after it that has a video; past the end
     * nothing more plays.
     */
    private boolean playTimeLine(int index) {
        for (int i = index; i < timeLines.size(); i++) {
            if (timeLines.get(i).getDatumVideoObject() != null) {
                timeLineIndex = i;
                playVideo(timeLines.get(i).getDatumVideoObject());
                return true;
            }
        }
        if (video == null)
            showError();
        return false;
    }

    private void playVideo(DatumVideoObject videoObject) {
        video = videoObject;
        if (video == null || video.getVideoFile() == null || video.getVideoFile().isEmpty()) {
            showError();
            return;
        }
        videoTitle.setText(video.getTitle());
        setQualities(getParsedQualities(video));
        setUpPlayer(video.getVideoFile());
        if (!restored)
            increaseViews(video.getId());
        restored = false;
    }

    /**
     * The video's qualities in the parser's form: one slot for each, and a last one for "Auto".
     */
    private ParsedQualities getParsedQualities(DatumVideoObject videoObject) {
        List<Quality> qualities = videoObject.getQualities() != null ? videoObject.getQualities() : new ArrayList<Quality>();
        String[] names = new String[qualities.size() + 1];
        String[] urls = new String[qualities.size() + 1];
        for (int i = 0; i < qualities.size(); i++) {
            names[i] = qualities.get(i).getQuality();
            urls[i] = qualities.get(i).getUrl();
        }
        return new ParsedQualities(names, urls);
    }

    private void increaseViews(int id) {
        retrofitApi.increaseVideoViews(id, CricStrings.GLOBAL_TELCO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 16:9 under the title in portrait, the whole screen in landscape.
     */
    private void setPlayerSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoTitle.setVisibility(View.GONE);
        } else {
            params.height = (int) (DisplayScreen.getWidth(this) * 0.5625);
        }
        root.setLayoutParams(params);
    }

    private void setPlayerControls() {
        controller = new Custom_VideoControllerView(this, this);
        controller.setAnchorView((RelativeLayout) findViewById(R.id.main_controls));
        controller.setEnabled(true);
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
            showError();
        }
    }

    /**
     * Reuses the player; another source needs a reset first (see resetPlayer).
     */
    private void preparePlayer(String url) throws IOException {
        if (player == null)
            player = new MediaPlayer();
        player.setDataSource(this, Uri.parse(url));
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setScreenOnWhilePlaying(true);
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid())
            player.setDisplay(holder);
        loading_icon.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        player.prepareAsync();
    }

    private void resetPlayer() {
        isPrepared = false;
        handler.removeCallbacks(hideControls);
        controller.mPlayer = null;
        controller.hide();
        if (player != null)
            player.reset();
    }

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

    /**
     * Starts from the saved position (after a quality change or a rotation) once, then from the
     * start.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isFinishing())
            return;
        loading_icon.setVisibility(View.GONE);
        if (playerPosition != 0)
            mp.seekTo(playerPosition);
        playerPosition = 0;
        mp.start();
        isPrepared = true;
        controller.setMediaPlayer(this);
        toggleControlsVisibility();
    }

    /**
     * A timeline goes on with its next video; otherwise the controls stay up with play.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (timeLines != null && timeLineIndex + 1 < timeLines.size()) {
            resetPlayer();
            if (playTimeLine(timeLineIndex + 1))
                return;
        }
        if (isPrepared) {
            handler.removeCallbacks(hideControls);
            controller.show();
            controller.updatePausePlay();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        showError();
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.percent = percent;
    }

    private void showError() {
        loading_icon.setVisibility(View.GONE);
        errorView.setText(CricStrings.SOME_THING_WENT_WRONG);
        errorView.setVisibility(View.VISIBLE);
        if (controller != null)
            controller.hide();
    }

    /**
     * The last slot becomes "Auto", the video file itself, which plays first.
     */
    @Override
    public void setQualities(ParsedQualities parsedQualities) {
        parsedQualities.setData(parsedQualities.getSize() - 1, getString(R.string.quality_auto));
        parsedQualities.setUrl(parsedQualities.getSize() - 1, video.getVideoFile());
        ArrayList<LiveStreamQualities> qualities = new ArrayList<>();
        for (int i = parsedQualities.getSize() - 1; i >= 0; i--)
            qualities.add(new LiveStreamQualities(parsedQualities.getUrl(i), parsedQualities.getName(i), i == parsedQualities.getSize() - 1));
        videoQualities = qualities;
        quality_listview.setAdapter(new LiveStreamQualityAdapter(this, R.layout.include_livestream_quality, qualities, this));
        if (qualities.size() > 1)
            controller.showSetting();
    }

    /**
     * Goes on from the same point in the chosen quality.
     */
    @Override
    public void qualitySelected(int position) {
        if (videoQualities == null || player == null)
            return;
        playerPosition = getCurrentPosition();
        resetPlayer();
        setUpPlayer(videoQualities.get(position).getUrl());
        closeQualityDropdown();
    }

    private void closeQualityDropdown() {
        quality_listview.setVisibility(View.GONE);
    }

    @Override
    public void qualityPressed() {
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
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The screen is laid out again in the other orientation and goes on from the same point.
     */
    @Override
    public void toggleFullScreen() {
        setRequestedOrientation(isFullScreen() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, getCurrentPosition());
        outState.putInt(STATE_TIMELINE_INDEX, timeLineIndex);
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
