/*
 * Shows a match summary list in a RecyclerView fed by a presenter. When the match is not over and
 * has a live stream URL, it also shows an inline MediaPlayer video panel above the list.
 * onViewCreated builds the presenter, seeds the list with the argument model (except for scheduled
 * matches) and requests a fetch. The presenter answers through populateAdapter, updateViews or
 * onFailure, and the first populateAdapter decides via streamShowOrHide whether the player is
 * shown. Playback state is shared by player, controller, holder, isPrepared and updateTimer:
 * preparePlayer starts async preparation, onPrepared starts playback and sets isPrepared, and
 * releasePlayer or reset_player tear it down.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.CustomParser.SummaryParser;
import com.ralrirex.cricket.CustomPlayer.Custom_VideoControllerView;
import com.ralrirex.cricket.LiveStream.LiveStreamInterface;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualities;
import com.ralrirex.cricket.LiveStream.QualityAdapter.LiveStreamQualityAdapter;
import com.ralrirex.cricket.LiveStream.UrlParser.LiveStreamParser;
import com.ralrirex.cricket.LiveStream.UrlParser.ParsedQualities;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.MatchSummaryAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Presenter.SummaryPresenter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.DisplayScreen;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.MatchHomeOffsetDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MatchSummaryFragment
        extends Fragment
        implements SummaryContractor.SummaryViewContract,
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, Custom_VideoControllerView.MediaPlayerControl,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, LiveStreamInterface {
    /**
     * Bundle key under which newInstance stores the serialized MatchModel and getExtra reads it
     * back.
     */
    static final String PARAM = "matchModel";
    /**
     * Created in onViewCreated; stays null until then.
     */
    SummaryContractor.SummaryPresenterContract mPresenter;

    @BindView(R.id.summaryRecycler)
    RecyclerView summaryRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    RetrofitApi retrofitApi;
    RequestManager requestManager;

    @BindView(R.id.nodata)
    TextView nodata;

    @BindDimen(R.dimen.section_space)
    int sectionSpace;

    @BindView(R.id.videoSurface)
    SurfaceView videoSurface;
    MediaPlayer player;
    Custom_VideoControllerView controller;
    @BindView(R.id.video_loading_progressBar)
    ProgressBar loading_icon;

    /**
     * Set true only in onPrepared and cleared by releasePlayer; gates toggleControlsVisibility,
     * getCurrentPosition and getDuration so they never query a player that is not ready.
     */
    public boolean isPrepared=false;
    private MatchHomeOffsetDecoration itemDecorator;
    /**
     * Last buffering percentage from onBufferingUpdate, returned to the controller by
     * getBufferPercentage; starts at 0.
     */
    public int percent=0;
    @BindView(R.id.videoSurfaceContainer)
    RelativeLayout root;
    /**
     * Assigned in setPlayerControls and surfaceCreated; preparePlayer attaches it to the player
     * only when it is non-null.
     */
    SurfaceHolder holder=null;

    //Player Controls view
    @BindView(R.id.sec_header_tools)RelativeLayout controls_root;
    @BindView(R.id.img_play)ImageView imgPlay;
    @BindView(R.id.img_pause)ImageView imgPause;
    @BindView(R.id.cross)ImageView cross;
    @BindView(R.id.liveStreamView)RelativeLayout liveStreamView;
    @BindView(R.id.quality_listview)
    ListView quality_listview;
    LiveStreamQualityAdapter qualityAdapter;
    /**
     * Non-null while an auto-hide of the controls is pending, which keeps toggleControlsVisibility
     * to one scheduled hide at a time.
     */
    Timer updateTimer;
    /**
     * Quality entries in display order with Auto first; qualitySelected indexes into this list by
     * adapter position.
     */
    private ArrayList<LiveStreamQualities> streamQualities;


    private View rootView;
    /**
     * onPrepared seeks to playerPosition when it is nonzero and then zeroes it, so the next
     * prepare starts without seeking.
     */
    private int  playerPosition,position;
    private Uri contentUri;

    /**
     * Stores the match in the fragment arguments, which Android keeps when it recreates the
     * fragment; getExtra reads it back from there.
     */
    public static MatchSummaryFragment newInstance(MatchModel matchModel) {
        Bundle args = new Bundle();
        MatchSummaryFragment fragment = new MatchSummaryFragment();
        args.putSerializable(PARAM, matchModel);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.summaryShimmer) ShimmerFrameLayout shimmerFrameLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned again if onCreateView runs a second time, so
        // the same bound view tree is reused.
        if(rootView==null)
            rootView = inflater.inflate(R.layout.fragment_match_summary, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        retrofitApi = ((CricketApp) getActivity().getApplication()).provideHomeContentRetrofit();
        requestManager = ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_16_9,R.drawable.placeholder_16_9);
        itemDecorator = new MatchHomeOffsetDecoration(getContext(), R.dimen.section_space);
        // The @BindView fields stay null until this bind, so it must run before the presenter is
        // created and before any view is touched.
        ButterKnife.bind(this, view);

        mPresenter = new SummaryPresenter(this, requestManager, retrofitApi, getParse(), getActivity());

        // Scheduled matches only fetch and attach the refresh listener, then return: there is no
        // seeded list, no shimmer and no swipe colours.
        if(getExtra()!=null){
            if(getExtra().getMatch_state()== MatchStateEnum.Scheduled) {
                mPresenter.fetchSummary(getExtra());
                initSwipeListner();
                return;
            }
            // For other states the adapter is built straight away from a one-entry map holding the
            // argument model, so the list has data before the fetch completes.
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("match", getExtra());
            populateAdapter(mPresenter.getAdapter(linkedHashMap), mPresenter.getLinearLayoutManager());
        }
        startShimmer();
        mPresenter.fetchSummary(getExtra());
        //Implemented the Swipe Listners
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        initSwipeListner();
    }

    @Override
    public void showErrorSnackBar(String error) {
        SnakbarHandler.ErrorSnakbar(getView(), getActivity(), error);
    }

    @Override
    public void populateAdapter(MatchSummaryAdapter adapter, LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller) {
        // Presenter callbacks can arrive after the fragment has detached; with no context the
        // result is dropped.
        if (getContext() == null)
            return;
        swipeRefreshLayout.setRefreshing(false);
        summaryRecycler.setLayoutManager(linearLayoutManagerWithSmoothScroller);

        // Only the first result installs the adapter and runs streamShowOrHide, so player
        // visibility is decided once. Later refreshes swap in the new adapter with
        // removeAndRecycleExistingViews set to true, which recycles the existing item views.
        if (summaryRecycler.getAdapter() == null) {
            summaryRecycler.setAdapter(adapter);
            streamShowOrHide();
        }
        else {
            stopShimmer();
            summaryRecycler.swapAdapter(adapter, true);
        }

    }

    private void initSwipeListner() {
        // Each pull-to-refresh fetches again; the spinner is cleared by populateAdapter or
        // onFailure.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.fetchSummary(getExtra());
            }
        });
    }

    /**
     * If there is a stream and the player was not hidden by the user, the player is shown, started
     * only if the page is user-visible (setUserVisibleHint starts it later otherwise), and the
     * list scrolls to the top. If the user hid it, the collapsed placeholder shows instead. With
     * no stream, the player is hidden.
     */
    private void streamShowOrHide(){

        if(hasLiveStream(getExtra())) {

            if (!getPlayerShowState()) { //If Manually not hided
                root.setVisibility(View.VISIBLE);
                if(getUserVisibleHint())
                    playVideoAndSetData();

                scrollTop();

            } else {
                liveStreamView.setVisibility(View.VISIBLE);
                if(root.getVisibility()==View.VISIBLE)
                    root.setVisibility(View.GONE);
            }
        }
        else {
            root.setVisibility(View.GONE);
        }

        //To Show no data
        if (summaryRecycler.getAdapter().getItemCount() == 0){
            nodata.setVisibility(View.VISIBLE);
            stopShimmer();
        }
        else{
            nodata.setVisibility(View.GONE);
            stopShimmer();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Assumes the host activity is a BaseActivity.
        return ((BaseActivity) getActivity()).isConnectionAvailable();
    }

    @Override
    public void onMatchNotLive() {
        // Removes both the player panel and the collapsed placeholder.
        root.setVisibility(View.GONE);
        liveStreamView.setVisibility(View.GONE);
    }

    @Override
    public void updateViews(LinkedHashMap<String, Object> hashMap) {
        ((MatchSummaryAdapter) summaryRecycler.getAdapter()).updateDataSet(hashMap);
    }

    @Override
    public void onFailure() {
        swipeRefreshLayout.setRefreshing(false);
        // The no-data label appears only when no list was ever shown; a failed refresh keeps the
        // current list.
        if (summaryRecycler.getAdapter() == null) {
            nodata.setVisibility(View.VISIBLE);
        }
        stopShimmer();
    }

    private MatchModel getExtra() {
        return (MatchModel) getArguments().getSerializable(PARAM);
    }

    SummaryParser getParse() {
        return new SummaryParser(getContext());
    }

    private boolean hasLiveStream(MatchModel model){
      // True when the match is not Over and the URL is non-empty, ignoring case. For example, a
      // Scheduled match with a URL gives true, and an Over match with a URL gives false.
      return !model.getMatch_state().equals(MatchStateEnum.Over) && !model.getLive_stream_url().equalsIgnoreCase("");
    }

    private void playVideoAndSetData(){

        // Playback requires a subscription; otherwise hideStreamView collapses to the placeholder.
        // LiveStreamParser runs asynchronously and reports through setQualities, while the player
        // is prepared on the default URL at the same time.
        if(((BaseActivity) getActivity()).isSubscribed()){
            try {
                // Raises the quality dropdown above the video surface in the container's drawing
                // order.
                quality_listview.bringToFront();
                new LiveStreamParser(this,getExtra().getLive_stream_url()).execute();
            }catch (Exception e){
                e.printStackTrace();
            }
            setUpPlayer(getExtra().getLive_stream_url());
            setPlayerControls();
            addListeners();
        }
        else {
            hideStreamView();
        }
    }

    private void setPlayerControls(){
            // Each call builds a fresh controller anchored to main_controls and registers this
            // fragment as the surface callback again.
            controller = new Custom_VideoControllerView(getContext(),getActivity());
            controller.setAnchorView(rootView.findViewById(R.id.main_controls));
            controller.setEnabled(true);
            controller.showSetting();
            holder = videoSurface.getHolder();
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        if(holder == null)
            player.setDisplay(holder);

            // Any touch on the video container toggles the controls on ACTION_DOWN and reports a
            // click on ACTION_UP. Returning true consumes the whole gesture.
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                        toggleControlsVisibility();
                    }
                    else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }

                    return true;
                }
            });
    }

    private void setUpPlayer(String url) {
        try {
            // Failures are printed and otherwise ignored, so playVideoAndSetData still sets up the
            // controls and listeners.
            preparePlayer(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addListeners() {

        // The overlay buttons drive this fragment's start and pause and then refresh the
        // controller's own play/pause icon.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPause();
                start();
                if(controller!=null)
                controller.updatePausePlay();
            }
        });

        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlay();
                pause();
                if(controller!=null)
                controller.updatePausePlay();
            }
        });

    }


    /**
     * Playing state: only the pause button is visible.
     */
    public void showPause(){
        imgPlay.setVisibility(View.GONE);
        imgPause.setVisibility(View.VISIBLE);
    }

    /**
     * Paused state: only the play button is visible.
     */
    public void showPlay(){
        imgPlay.setVisibility(View.VISIBLE);
        imgPause.setVisibility(View.GONE);
    }

    /**
     * Does nothing until onPrepared. Visible controls are hidden together with the controller and
     * the dropdown, and any pending auto-hide is cancelled. Hidden controls are shown, and one
     * hide is scheduled 3000 ms later. The Timer runs on a background thread, so the hide is
     * posted to the UI thread and skipped if the fragment has detached.
     */
    public void toggleControlsVisibility() {
        if (!isPrepared) return;
        if (controls_root.getVisibility() == View.VISIBLE) {
            fade_out();
            controller.fade_out();
            closeQualityDropdown();
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }
        } else {
            controls_root.setVisibility(View.VISIBLE);
            controller.show();
            if (updateTimer == null) {
                updateTimer = new Timer("");
                // hide the controls again after a few seconds
                updateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity()==null)
                            return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fade_out();
                                controller.fade_out();
                                // Clearing the field lets the next show schedule a fresh timer.
                                if (updateTimer != null) updateTimer.cancel();
                                updateTimer = null;

                            }
                        });

                    }
                }, 3000);
            }
        }
    }

    private void releasePlayer() {
        // isPrepared is cleared first so position and control queries stop touching the player.
        // The controller timer is stopped before release, and nulling player makes preparePlayer
        // build a new instance next time.
        isPrepared=false;

        if (player != null) {
            if(controller!=null)
                controller.stop_timer();

            player.release();
            player = null;
        }
    }
    public void fade_out() {
        // Tolerates calls made before the views are bound.
        if(controls_root == null) {return;}
        controls_root.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // Ignores a prepare callback that arrives after the fragment has detached.
        if(getActivity()==null)
            return;

        if(mp==null)
            return;

        loading_icon.setVisibility(View.GONE);
        if(playerPosition!=0 && player!=null)
            player.seekTo(playerPosition);
        playerPosition=0;
        // Once video is ready the orientation follows the sensor, so rotating the device resizes
        // the player through onConfigurationChanged.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mp.start();
        controller.setMediaPlayer(this);
        // The current time and end time labels are hidden for the stream.
        controller.mCurrentTime.setVisibility(View.INVISIBLE);
        controller.mEndTime.setVisibility(View.INVISIBLE);
        isPrepared=true;
        // Starting from hidden controls, this shows them and schedules the 3-second auto-hide.
        toggleControlsVisibility();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {



    }

    @Override
    public int getBufferPercentage() {
        return percent;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Cached so the controller can read it through getBufferPercentage.
        this.percent=percent;
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface can appear before or after the player exists. This attaches it to an
        // existing player; otherwise the cached holder is attached by preparePlayer.
        if (player!=null)
            player.setDisplay(surfaceHolder);
        holder=surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}

    @Override
    public int getCurrentPosition() {
        // Returns 0 until prepared.
        if(player!=null && isPrepared)
            return player.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // In landscape the player fills the screen minus the status bar, and the cross is hidden.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            // Landscape fills the screen: height is the DisplayScreen height minus the top of the
            // visible window frame, and width is the full screen width with no margins.
            params.height = DisplayScreen.getHeight(getActivity()) - getStatusBarHeight();
            params.width = DisplayScreen.getWidth(getActivity());
            params.setMargins(0, 0, 0, 0);

            root.setLayoutParams(params);
            root.invalidate();

            ((MatchDetailsScreen) getActivity()).inFullScreen(true);
            cross.setVisibility(View.INVISIBLE);
        }

        else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            // In portrait, height is 0.568 of the screen width and width is reduced by a section
            // space on each side. For example, a 1080 px width and 16 px spacing give 1048 by 613.
            params.height = (int) (DisplayScreen.getWidth(getActivity()) * 0.568);
            params.width = (DisplayScreen.getWidth(getActivity()) - (2 * (sectionSpace)));
            params.setMargins(sectionSpace, sectionSpace, sectionSpace, 0);

            root.setLayoutParams(params);

            ((MatchDetailsScreen) getActivity()).inFullScreen(false);
            cross.setVisibility(View.VISIBLE);
        }
        // Lets the controller refresh its full-screen state for the new orientation.
        if(controller!=null)
            controller.updateFullScreen();


    }

    @Override
    public void seekTo(int pos) {
        if(player!=null)
            player.seekTo(pos);
    }

    @Override
    public void start() {

        if(player!=null) {
            player.start();
            showPause();
        }
    }

    @Override
    public void pause() {
        if(player!=null) {
            player.pause();
            showPlay();
        }
    }

    @Override
    public int getDuration() {
        if(player!=null && isPrepared)
            return player.getDuration();
        else
            return 0;
    }

    @Override
    public boolean isPlaying() {
        if(player!=null)
            return player.isPlaying();
        else
            return false;
    }

    @Override
    public boolean isFullScreen() {
        // True when the display is rotated 90 or 270 degrees, as mapped by getScreenOrientation.
        return getScreenOrientation()!=0;
    }

    @Override
    public void toggleFullScreen() {
        if(getActivity()==null)
            return;

        // Forces the opposite fixed orientation; set_rotation_normal hands control back to the
        // sensor two seconds later.
        if (getScreenOrientation() == 0)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        set_rotation_normal();
    }

    @Override
    public void qualityPressed() {
        // The dropdown closes on its own 2000 ms later, whether or not a quality was picked.
        openQualityDropdown();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeQualityDropdown();
            }
        },2000);
    }

    private void preparePlayer(String url) throws Exception {
        // The existing player is reused when present; setDataSource needs MediaPlayer's Idle
        // state, which a new player or reset_player provides.
        if(player==null) {
            player = new MediaPlayer();

        }

        contentUri=Uri.parse(url);
        try {
            // An IOException is printed, and the method still goes on to prepareAsync.
            player.setDataSource(getContext(), contentUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setOnCompletionListener(this);
        if(holder!=null)
        player.setDisplay(holder);

        // The spinner shows until onPrepared hides it; prepareAsync returns at once.
        loading_icon.setVisibility(View.VISIBLE);
        player.prepareAsync();
    }

    public void set_rotation_normal(){
        // The 2-second delay lets the forced orientation apply before the sensor takes over again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity()!=null)
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        },2000);
    }

    /**
     * Maps display rotation to 0 for 0 and 180 degrees, and to 1 for 90, 270 or any other value.
     * Rotation is measured from the device's natural orientation.
     */
    public int getScreenOrientation(){

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int orientation;

        switch(rotation) {
            case Surface.ROTATION_0:orientation=0;  break;
            case Surface.ROTATION_90:orientation=1;break;
            case Surface.ROTATION_180:orientation=0; break;
            case Surface.ROTATION_270:orientation=1;break;
            default:orientation=1;  break;
        }

        return orientation;
    }

    private int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the window's visible display frame is the space taken by the status bar when
        // it is shown.
        return rectangle.top;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When paged away, this forces portrait and releases the player. When paged back with the
        // player container visible, it rebuilds the controller and prepares the stream again. root
        // is null if this runs before the view is bound.
        super.setUserVisibleHint(isVisibleToUser);
            if(!isVisibleToUser){
                if(getActivity()!=null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    releasePlayer();

                }
            }
            else {
                if(root!=null && root.getVisibility()==View.VISIBLE){
                    playVideoAndSetData();
                    try {
                        // Reattaches the cached surface to the player.
                        if(holder!=null)
                        player.setDisplay(holder);
                    }catch (Exception e){e.printStackTrace();}
                }
            }

    }

    @Override
    public boolean canPause() {
        // The controller is always told that pause and seeking are allowed.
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

    @OnClick(R.id.cross)
    public void onCrossClick(){
        // Stores the hidden flag under one preference key that is not tied to a match, so
        // streamShowOrHide shows the placeholder instead of auto-playing.
        SharedPrefs.savePref(getContext(),SharedPrefs.PREF_KEY_PLAYER_HIDE,true);
        hideStreamView();
    }

    private void hideStreamView(){
        // Forcing portrait first lets a landscape player collapse back into the normal layout.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        root.setVisibility(View.GONE);
        liveStreamView.setVisibility(View.VISIBLE);
        releasePlayer();
    }
    @OnClick(R.id.liveStreamView)
    public void onLiveStreamViewClick(){

        // Subscribers get the player expanded and started. Non-subscribers see the low-balance
        // dialog when the user status is 3, and the subscription screen otherwise.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        if(((BaseActivity) getActivity()).isSubscribed()) {
            root.setVisibility(View.VISIBLE);
            liveStreamView.setVisibility(View.GONE);
            playVideoAndSetData();
            scrollTop();
        }
       else {

            if(((BaseActivity) getActivity()).getAppStart().getUser().getStatus()==3)
           CommonUtils.showLowBalance(getActivity());
            else
            ((BaseActivity) getActivity()).goToSubscription();
        }
    }
    private boolean getPlayerShowState(){
        // Defaults to false, so the player is shown until the user closes it.
        return SharedPrefs.getBoolean(getContext(), SharedPrefs.PREF_KEY_PLAYER_HIDE,false);
    }


    /**
     * Hides the loading placeholder and stops its animation.
     */
    void stopShimmer() {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    /**
     * Shows the loading placeholder and starts its animation.
     */
    void startShimmer() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    /**
     * Pausing the fragment only pauses playback; the player is released in setUserVisibleHint,
     * hideStreamView or onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the MediaPlayer when the fragment is destroyed.
        releasePlayer();
    }


    private void scrollTop(){
        try {
            // Scrolls after 500 ms, and only if the list then has items.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (summaryRecycler != null && summaryRecycler.getAdapter()!=null && summaryRecycler.getAdapter().getItemCount() > 0) {
                        summaryRecycler.smoothScrollToPosition(0);
                    }

                }
            }, 500);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setQualities(ParsedQualities parseQualities) {
        // The last parsed entry is renamed Auto and given the match's own stream URL, and entries
        // are then added in reverse. For example, parsed entries 0, 1 and 2 become Auto, 1, 0, and
        // the boolean passed is true only for Auto. Any exception is printed and leaves the
        // previous adapter in place.
        if(parseQualities==null)
            return;
        try {
            parseQualities.setName(parseQualities.getSize() - 1, "Auto");
            parseQualities.setUrl(parseQualities.getSize() - 1,getExtra().getLive_stream_url());

            ArrayList<LiveStreamQualities> streamQualities = new ArrayList<>();

            for (int i = parseQualities.getSize() - 1; i >= 0; i--) {
                streamQualities.add(new LiveStreamQualities(parseQualities.getUrl(i), parseQualities.getName(i), i == parseQualities.getSize() - 1));
            }
            this.streamQualities=streamQualities;
            qualityAdapter = new LiveStreamQualityAdapter(getContext(), R.layout.include_livestream_quality, streamQualities, this);
            quality_listview.setAdapter(qualityAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void qualitySelected(int position) {


        try {
            reset_player();
            preparePlayer(streamQualities.get(position).getUrl());
            closeQualityDropdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openQualityDropdown() {
        if(quality_listview.getVisibility()!=View.VISIBLE)
            quality_listview.setVisibility(View.VISIBLE);
    }

    private void closeQualityDropdown(){
        if(quality_listview.getVisibility()==View.VISIBLE)
            quality_listview.setVisibility(View.GONE);
    }

    private void reset_player(){

        // Keeps the same MediaPlayer but returns it to Idle. The controller's player reference is
        // cleared so it stops querying until onPrepared calls setMediaPlayer again, and the
        // overlay controls are hidden.
        if(player!=null){

            if(controller!=null) {
                controller.stop_timer();
                controller.mPlayer=null;
                controller.hide();
            }
            if(controls_root!=null)
            controls_root.setVisibility(View.GONE);
            player.reset();
        }
    }
}
