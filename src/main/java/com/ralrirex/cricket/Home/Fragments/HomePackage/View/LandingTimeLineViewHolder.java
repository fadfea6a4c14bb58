package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.TimelineAdapter.LandingTimeLineVideoAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.TimeLine.TimeLineModel;

/**
 * The timeline-videos row: the same carousel, title and "more" button as the video row (and its
 * layout ids, bound by LandingVideosViewHolder_ViewBinding), filled with timeline videos.
 */
public class LandingTimeLineViewHolder extends LandingVideosViewHolder {

    public LandingTimeLineViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView, requestManager, landingScreenCallBacks);
    }

    /**
     * Only the title and the adapter change. The horizontal layout and page snapping set up by the
     * parent constructor stay in place.
     */
    public void bindData(TimeLineModel timeLineModel) {
        cardTitle.setText(timeLineModel.getTitle());
        videosRecycler.setAdapter(new LandingTimeLineVideoAdapter(timeLineModel, requestManager));
    }
}
