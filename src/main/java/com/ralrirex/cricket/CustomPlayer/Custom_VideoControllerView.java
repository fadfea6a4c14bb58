/*
 * Builds the control bar over a video and keeps it in step with a MediaPlayerControl. The
 * constructor inflates the bar and wires its buttons and seek bar to the player. setAnchorView
 * puts the frame into the player's container, and setMediaPlayer links the player; until then
 * every handler does nothing. show starts a one-second timer whose ticks hop onto the UI thread to
 * refresh the seek bar and times, and hide, fade_out and stop_timer cancel it. The seek bar runs
 * on a 0 to 1000 scale, and positions are mapped onto it both ways.
 */
package com.ralrirex.cricket.CustomPlayer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrirex.cricket.R;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Player controls laid over a video: play/pause, seek bar with elapsed and total time, full screen
 * and quality buttons. The screen that plays implements MediaPlayerControl; while shown, a timer
 * refreshes the seek bar every second.
 */
public class Custom_VideoControllerView extends FrameLayout {

    /**
     * What the controls need from the screen that owns the MediaPlayer.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        /**
         * Read as a percentage from 0 to 100; setProgress scales it by 10 to fit the bar.
         */
        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();

        void qualityPressed();
    }

    /**
     * Null until setMediaPlayer is called; each click handler and update below returns early while
     * it is.
     */
    public MediaPlayerControl mPlayer;
    public TextView mCurrentTime;
    public TextView mEndTime;

    private Activity activity;
    private ViewGroup mAnchor;
    private ImageButton mPauseButton;
    private TextView mFullscreenButton;
    private TextView mQualityButton;
    private SeekBar mProgress;
    private Timer progressTimer;
    /**
     * True while the user holds the seek thumb, so the timer's refresh does not pull the thumb
     * away from the finger.
     */
    private boolean mDragging;
    /**
     * One builder shared by every stringForTime call; it is emptied before each format because the
     * Formatter appends to it.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public Custom_VideoControllerView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        // Inflated without attaching, then added with bottom gravity so the bar sits along the
        // bottom of this full-size frame.
        View root = LayoutInflater.from(context).inflate(R.layout.custom_video_controller, this, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initControllerView(root);
    }

    private void initControllerView(View root) {
        mPauseButton = root.findViewById(R.id.controller_pause);
        mFullscreenButton = root.findViewById(R.id.controller_fullscreen);
        mQualityButton = root.findViewById(R.id.controller_quality);
        mProgress = root.findViewById(R.id.controller_progress);
        mCurrentTime = root.findViewById(R.id.controller_time_current);
        mEndTime = root.findViewById(R.id.controller_time);
        // Progress is kept in thousandths of the duration rather than in milliseconds, so a video
        // of any length fits the bar.
        mProgress.setMax(1000);

        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer == null)
                    return;
                if (mPlayer.isPlaying())
                    mPlayer.pause();
                else
                    mPlayer.start();
                // Refreshes the icon at once so it shows the state just set.
                updatePausePlay();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null)
                    mPlayer.toggleFullScreen();
            }
        });
        mQualityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null)
                    mPlayer.qualityPressed();
            }
        });
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves seek. setProgress from the timer also fires this callback, and
                // without the check every tick would seek the video to where it already is.
                if (!fromUser || mPlayer == null)
                    return;
                // Widened to long because duration times 1000 overflows an int past about 36
                // minutes; e.g. a 7,200,000 ms video at progress 250 gives 1,800,000 ms, shown as
                // "30:00".
                int newPosition = (int) ((long) mPlayer.getDuration() * progress / 1000L);
                mPlayer.seekTo(newPosition);
                mCurrentTime.setText(stringForTime(newPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                // setProgress was skipped during the drag, so the bar and times are brought up to
                // date once here.
                setProgress();
                updatePausePlay();
            }
        });
    }

    /**
     * The controls go inside the anchor, filling it, with the bar along its bottom edge.
     */
    public void setAnchorView(ViewGroup view) {
        // A view can have only one parent, so it leaves the previous anchor before joining the new
        // one.
        if (mAnchor != null)
            mAnchor.removeView(this);
        mAnchor = view;
        mAnchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
        updateFullScreen();
        setProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A FrameLayout's setEnabled does not reach its children, so each control is switched
        // itself.
        mPauseButton.setEnabled(enabled);
        mFullscreenButton.setEnabled(enabled);
        mQualityButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * The quality button is there only for players that have a quality list.
     */
    public void showSetting() {
        mQualityButton.setVisibility(VISIBLE);
    }

    /**
     * Shows the controls and keeps the seek bar and times current until hidden.
     */
    public void show() {
        // A fade_out leaves alpha at 0 and may still be running; cancelling it and setting alpha
        // back to 1 makes the bar visible again.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        // Refreshes now, since the timer's first tick comes only after a second.
        setProgress();
        updatePausePlay();
        // Only one timer runs at a time; repeated show calls keep the existing one.
        if (progressTimer == null) {
            progressTimer = new Timer("controller");
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own thread, and views may only be touched on the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setProgress();
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    public void hide() {
        stop_timer();
        animate().cancel();
        setVisibility(GONE);
    }

    /**
     * Like hide, but the controls fade away first.
     */
    public void fade_out() {
        stop_timer();
        // The timer stops at once; the view is set GONE only when the 300 ms fade ends.
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }

    public void stop_timer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            // Cleared so the next show creates a fresh Timer, since a cancelled Timer cannot be
            // scheduled again.
            progressTimer = null;
        }
    }

    public void updatePausePlay() {
        if (mPlayer == null)
            return;
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void updateFullScreen() {
        if (mPlayer == null)
            return;
        mFullscreenButton.setText(mPlayer.isFullScreen() ? R.string.player_exit_full_screen : R.string.player_full_screen);
    }

    private void setProgress() {
        if (mPlayer == null || mDragging)
            return;
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // A duration of 0 or less would divide by zero, so the bar keeps its last position then;
        // e.g. 90,000 ms of 600,000 gives 150.
        if (duration > 0)
            mProgress.setProgress((int) (1000L * position / duration));
        // The buffer percentage from 0 to 100 is scaled by 10 to the bar's 0 to 1000 range.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mEndTime.setText(stringForTime(duration));
        mCurrentTime.setText(stringForTime(position));
    }

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from an hour on.
     */
    private String stringForTime(int timeMs) {
        // For example 3,725,000 ms gives 3,725 s: 1 hour, 2 minutes and 5 seconds, "1:02:05";
        // 95,000 ms gives "1:35".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0)
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        return mFormatter.format("%d:%02d", minutes, seconds).toString();
    }
}
