package com.ralrirex.cricket.CustomPlayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.Quality;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesSubVideos;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;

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
public class CustomPlayerActivity extends BasePlayerActivity {

    /**
     * Keys for the state saved on rotation; initView and getIntentData read them back.
     */
    private static final String STATE_POSITION = "player_position";
    private static final String STATE_TIMELINE_INDEX = "timeline_index";
    private static final String STATE_QUALITY = "quality";

    RetrofitApi retrofitApi;
    DatumVideoObject video;
    ArrayList<TimeLine> timeLines;
    /**
     * Index into timeLines of the item now playing. It is saved on rotation so that the same item
     * plays again.
     */
    int timeLineIndex;
    /**
     * Milliseconds to seek to once the next source is prepared. 0 means play from the start.
     */
    int playerPosition = 0;
    /**
     * The chosen quality's place in the list, "Auto" being 0.
     */
    int quality = 0;
    /**
     * Set while the screen is rebuilt after a rotation, so the video playing then is not counted
     * again.
     */
    boolean restored = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_player;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initPlayerViews(R.id.videoTitle, R.id.playerError, CricStrings.SOME_THING_WENT_WRONG);
        retrofitApi = ((CricketApp) getApplication()).provideContentRetrofit();
        setPlayerSize();
        setPlayerControls();
        // A non-null bundle means the screen is being rebuilt. Position and quality then come from
        // it, and the current video is not counted again.
        restored = savedInstanceState != null;
        if (restored) {
            playerPosition = savedInstanceState.getInt(STATE_POSITION);
            quality = savedInstanceState.getInt(STATE_QUALITY);
        }
        // Runs after the restore above, since playVideo reads restored and quality.
        getIntentData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void getIntentData(@Nullable Bundle savedInstanceState) {
        if (getIntent().hasExtra(CricStrings.INTENT_VIDEO)) {
            playVideo((DatumVideoObject) getIntent().getSerializableExtra(CricStrings.INTENT_VIDEO));
        } else if (getIntent().hasExtra(CommonUtils.INTENT_TIMELINE_VIDEOS)) {
            timeLines = (ArrayList<TimeLine>) getIntent().getSerializableExtra(CommonUtils.INTENT_TIMELINE_VIDEOS);
            // After a rotation, the saved index wins over the intent's start position. The start
            // position may have pointed at an earlier item that had no video and was skipped.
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
        // -1 marks that no all-digit segment was found. A link such as ".../video/title" shows the
        // error and makes no request.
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
                // The reply can arrive after the screen is closing; nothing is shown then.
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
        // Only when nothing has played yet. Running past the end of a timeline after a video has
        // played leaves that video's controls up.
        if (video == null)
            showError();
        return false;
    }

    private void playVideo(DatumVideoObject videoObject) {
        video = videoObject;
        // video is assigned before this check, so an item without a file still replaces the
        // previous one.
        if (video == null || video.getVideoFile() == null || video.getVideoFile().isEmpty()) {
            showError();
            return;
        }
        titleView.setText(video.getTitle());
        setQualities(getParsedQualities(video));
        // A new video starts at "Auto". After a rotation, the saved choice stays.
        if (!restored)
            quality = 0;
        // Clears the first entry's mark so that only the chosen quality is checked. If quality is
        // 0, the next line checks it again.
        qualities.get(0).setChecked(false);
        qualities.get(quality).setChecked(true);
        setUpPlayer(qualities.get(quality).getUrl());
        // A video replayed after a rotation is not counted. Clearing restored afterwards makes the
        // next timeline video count.
        if (!restored)
            increaseViews(video.getId());
        restored = false;
    }

    /**
     * The video's qualities in the parser's form: one slot for each, and a last one for "Auto".
     */
    private ParsedQualities getParsedQualities(DatumVideoObject videoObject) {
        List<Quality> qualities = videoObject.getQualities() != null ? videoObject.getQualities() : new ArrayList<Quality>();
        // One extra slot, left null, for "Auto". Two qualities give arrays of length 3, and no
        // qualities give a single slot.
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
     * Starts from the saved position (after a quality change or a rotation) once, then from the
     * start.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isFinishing())
            return;
        loading_icon.setVisibility(View.GONE);
        // Seek only when a position was kept. Clearing it afterwards makes the next timeline video
        // start at 0.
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
        // Only while a later index exists. playTimeLine can still return false when every
        // remaining item lacks a video.
        if (timeLines != null && timeLineIndex + 1 < timeLines.size()) {
            resetPlayer();
            if (playTimeLine(timeLineIndex + 1))
                return;
        }
        // When no next video started, the pending hide is dropped so the controls stay on screen
        // with play.
        if (isPrepared) {
            handler.removeCallbacks(hideControls);
            controller.show();
            controller.updatePausePlay();
        }
    }

    /**
     * The last slot becomes "Auto", the video file itself, which plays first (unless the screen is
     * rebuilt with another quality chosen).
     */
    @Override
    public void setQualities(ParsedQualities parsedQualities) {
        fillQualities(parsedQualities, video.getVideoFile());
        // The button appears only when at least one real quality exists besides "Auto".
        if (qualities.size() > 1)
            controller.showSetting();
    }

    /**
     * Goes on from the same point in the chosen quality.
     */
    @Override
    public void qualitySelected(int position) {
        // The position is read before super switches the source, so the new quality resumes at the
        // same point.
        playerPosition = getCurrentPosition();
        quality = position;
        super.qualitySelected(position);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Comes back as playerPosition and is sought to in onPrepared.
        outState.putInt(STATE_POSITION, getCurrentPosition());
        outState.putInt(STATE_TIMELINE_INDEX, timeLineIndex);
        outState.putInt(STATE_QUALITY, quality);
    }
}
