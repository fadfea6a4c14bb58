/*
 * A subclass first calls initPlayerViews, then setPlayerSize and setPlayerControls, then
 * setUpPlayer with a URL. The MediaPlayer prepares asynchronously, and the subclass's onPrepared
 * starts playback. The control methods act only while isPrepared is true, which resetPlayer and
 * onError set back to false. Failures from onError or from preparing all end in showError. Picking
 * a quality resets the player and prepares the new URL. One main-thread handler carries the
 * delayed hides and is cleared in onDestroy, which also releases the player.
 */
package com.ralrirex.cricket.CustomPlayer;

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
import com.ralrirex.cricket.LiveStream.LiveStreamInterface;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualityAdapter;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.io.IOException;
import java.util.ArrayList;

/**
 * What the video player (CustomPlayerActivity) and the live stream (LiveStreamActivity) share: a
 * MediaPlayer on the layout's surface, Custom_VideoControllerView over it, and the quality list.
 * A screen finds its views with initPlayerViews, naming its title, its error view and the
 * message a failure shows there, and starts playing in onPrepared.
 */
public abstract class BasePlayerActivity extends BaseActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        Custom_VideoControllerView.MediaPlayerControl, LiveStreamInterface {

    protected RelativeLayout root;
    protected SurfaceView videoSurface;
    protected ProgressBar loading_icon;
    protected ListView quality_listview;
    protected TextView titleView;
    protected TextView errorView;

    protected MediaPlayer player;
    protected Custom_VideoControllerView controller;
    protected SurfaceHolder holder;
    protected ArrayList<LiveStreamQualities> qualities;
    /**
     * Gates every MediaPlayerControl call, since MediaPlayer rejects start, seek or position calls
     * before it is prepared.
     */
    protected boolean isPrepared = false;
    /**
     * Last buffering percent that the player reported, handed to the controller as is.
     */
    protected int percent = 0;
    private String errorMessage;
    /**
     * Main-looper handler for the delayed control hide and the quality-list close; onDestroy drops
     * everything queued on it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run before the other setup methods, which all use these views; each layout passes its
     * own title and error view ids.
     */
    protected void initPlayerViews(int titleId, int errorId, String errorMessage) {
        this.errorMessage = errorMessage;
        root = findViewById(R.id.videoSurfaceContainer);
        videoSurface = findViewById(R.id.videoSurface);
        loading_icon = findViewById(R.id.video_loading_progressBar);
        quality_listview = findViewById(R.id.quality_listview);
        titleView = findViewById(titleId);
        errorView = findViewById(errorId);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 16:9 under the title in portrait, the whole screen in landscape.
     */
    protected void setPlayerSize() {
        // The container must sit in a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            titleView.setVisibility(View.GONE);
        } else {
            // 0.5625 is 9/16; for example, a 1080-pixel-wide screen gives a player 607 pixels
            // tall.
            params.height = (int) (DisplayScreen.getWidth(this) * 0.5625);
        }
        root.setLayoutParams(params);
    }

    protected void setPlayerControls() {
        controller = new Custom_VideoControllerView(this, this);
        // The controller is anchored on the layout's main_controls view and stays hidden until the
        // first tap.
        controller.setAnchorView(findViewById(R.id.main_controls));
        controller.setEnabled(true);
        controller.hide();
        holder = videoSurface.getHolder();
        // The surface can be created after the player is set up, so surfaceCreated attaches it
        // then.
        holder.addCallback(this);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The down press toggles the controls and the up press reports a click. Returning
                // true consumes the whole gesture so that the up event still arrives.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    toggleControlsVisibility();
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.performClick();
                return true;
            }
        });
    }

    protected void setUpPlayer(String url) {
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
        // MediaPlayer accepts setDataSource only in its idle state, which is why a second source
        // needs resetPlayer first.
        player.setDataSource(this, Uri.parse(url));
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setScreenOnWhilePlaying(true);
        // If the surface is not ready yet, no display is set here; surfaceCreated sets it once the
        // surface exists.
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid())
            player.setDisplay(holder);
        loading_icon.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // prepareAsync returns at once; the result arrives later through onPrepared or onError.
        player.prepareAsync();
    }

    protected void resetPlayer() {
        // Cleared first so that control calls between the reset and the next prepare do nothing.
        isPrepared = false;
        // A pending hide from before the reset must not fire on the new stream's controls.
        handler.removeCallbacks(hideControls);
        controller.mPlayer = null;
        controller.hide();
        if (player != null)
            player.reset();
    }

    /**
     * Controls show for 3 seconds on a tap, or hide at once on a tap while shown.
     */
    protected void toggleControlsVisibility() {
        if (!isPrepared)
            return;
        // Drops the earlier timer so that freshly shown controls get their full 3000 ms.
        handler.removeCallbacks(hideControls);
        if (controller.getVisibility() == View.VISIBLE) {
            controller.fade_out();
            closeQualityDropdown();
        } else {
            controller.show();
            handler.postDelayed(hideControls, 3000);
        }
    }

    protected final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // Checked because the runnable can be posted before setPlayerControls has made a
            // controller.
            if (controller != null)
                controller.fade_out();
        }
    };

    /**
     * Nothing by default: a live stream has no end to act on.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    protected void showError() {
        loading_icon.setVisibility(View.GONE);
        // The message passed to initPlayerViews; if that call has not run yet, the text is null.
        errorView.setText(errorMessage);
        errorView.setVisibility(View.VISIBLE);
        if (controller != null)
            controller.hide();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        showError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.percent = percent;
    }

    /**
     * The last slot of the parsed list becomes "Auto" with autoUrl; it goes first and checked,
     * the others follow from the last.
     */
    protected void fillQualities(ParsedQualities parsedQualities, String autoUrl) {
        // For example, with three parsed slots, slot 2 becomes Auto and the list is built as 2, 1,
        // 0, with only slot 2 checked.
        parsedQualities.setName(parsedQualities.getSize() - 1, getString(R.string.quality_auto));
        parsedQualities.setUrl(parsedQualities.getSize() - 1, autoUrl);
        ArrayList<LiveStreamQualities> list = new ArrayList<>();
        for (int i = parsedQualities.getSize() - 1; i >= 0; i--)
            list.add(new LiveStreamQualities(parsedQualities.getUrl(i), parsedQualities.getName(i), i == parsedQualities.getSize() - 1));
        qualities = list;
        quality_listview.setAdapter(new LiveStreamQualityAdapter(this, R.layout.include_livestream_quality, list, this));
    }

    @Override
    public void qualitySelected(int position) {
        // Ignored before fillQualities has run or before any player exists.
        if (qualities == null || player == null)
            return;
        resetPlayer();
        setUpPlayer(qualities.get(position).getUrl());
        closeQualityDropdown();
    }

    private void closeQualityDropdown() {
        quality_listview.setVisibility(View.GONE);
    }

    @Override
    public void qualityPressed() {
        if (qualities == null)
            return;
        // Brought to the front so that the list draws above the video surface and the controller.
        quality_listview.bringToFront();
        quality_listview.setVisibility(View.VISIBLE);
        // Each press posts its own close after 2000 ms, and these posts are not removed when the
        // list is closed in another way.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeQualityDropdown();
            }
        }, 2000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Kept so that a later preparePlayer can attach the current surface.
        holder = surfaceHolder;
        if (player != null)
            player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the player from a surface that no longer exists.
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
        // Reports 0 until prepared, so the controller shows an empty bar.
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
        // Landscape counts as full screen, whether toggleFullScreen or a device rotation brought
        // it about.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The screen is laid out again in the other orientation: a video goes on from the same point,
     * a stream starts again.
     */
    @Override
    public void toggleFullScreen() {
        // The requested orientation stays fixed until the next toggle, so rotating the device does
        // not undo it.
        setRequestedOrientation(isFullScreen() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through this class's guarded pause, so a player that is not yet prepared is left
        // alone.
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued hide or close runnable so that none of them touch views after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (controller != null)
            controller.stop_timer();
        if (player != null) {
            player.release();
            // Set to null after release so that the guarded control calls return harmlessly.
            player = null;
        }
    }
}
