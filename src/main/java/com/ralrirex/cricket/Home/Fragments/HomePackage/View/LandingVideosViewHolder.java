/*
 * Sets up a horizontal video carousel once per holder, then swaps only the title and adapter on
 * each bind. The constructor attaches a PagerSnapHelper, so a fling settles on one item at a time.
 * It also wires the more button to the screen's timeline callback. The layout manager is created
 * on first request and reused, so every call on the same holder returns the same instance.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.VideoAdapters.LandingVideoAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingVideoObject;
import com.ralrirex.cricket.R;

/**
 * Row holding a horizontal, page-snapping carousel of videos, with a title and a "more" button
 * that opens the Videos tab.
 */
public class LandingVideosViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.topView) RelativeLayout topView;
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.imgMore) ImageView imgMore;
    @BindView(R.id.videosRecycler) RecyclerView videosRecycler;
    RequestManager requestManager;
    Context context;
    LandingScreenCallBacks landingScreenCallBacks;
    private LinearLayoutManager linearLayoutManager;

    public LandingVideosViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.context = itemView.getContext();
        this.landingScreenCallBacks = landingScreenCallBacks;
        SnapHelper snapHelper = new PagerSnapHelper();
        videosRecycler.setLayoutManager(getLinearLayoutManager());
        // The layout manager is set before the snap helper is attached, as the helper uses it to
        // find the view to settle on.
        snapHelper.attachToRecyclerView(videosRecycler);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingVideosViewHolder.this.landingScreenCallBacks.onTimelineMoreClick();
            }
        });
    }

    public void bindData(LandingVideoObject videoObject) {
        cardTitle.setText(videoObject.getTitle());
        videosRecycler.setAdapter(new LandingVideoAdapter(videoObject, requestManager));
    }

    /**
     * Returns this holder's single manager. A LayoutManager can belong to only one RecyclerView,
     * so it must not be handed to another list.
     */
    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }
        return linearLayoutManager;
    }
}
