/*
 * Renders the video objects of a TimeLineModel as item_video_article cards. Each card's width is
 * the screen width minus twice the section_space dimension. A tap posts that DatumVideoObject on
 * the default EventBus. Each position has its own view type, so holders are not shared between
 * positions.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.TimelineAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.TimeliveVideoHolder.TimelineVideoItemViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.TimeLine.TimeLineModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import org.greenrobot.eventbus.EventBus;

public class LandingTimeLineVideoAdapter extends RecyclerView.Adapter {

    TimeLineModel timeLineModel;
    Context context;

    private int lastPosition = -1;
    private int offset;

    RequestManager requestManager;

    public LandingTimeLineVideoAdapter(TimeLineModel timeLineModel,RequestManager requestManager) {
        this.timeLineModel = timeLineModel;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_article, parent, false);
        // context and offset are set only when a holder is created; binding relies on a prior
        // creation to have set offset.
        context = parent.getContext();
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        return new TimelineVideoItemViewHolder(root,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            ((TimelineVideoItemViewHolder)holder).container.getLayoutParams().width =
                    DisplayScreen.getWidth((Activity) holder.itemView.getContext()) - (offset*2);
            ((TimelineVideoItemViewHolder)holder).bindData(timeLineModel.getDatumVideoObjects().get(position),1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at click time using the position captured when the
                    // row was bound.
                    DatumVideoObject object = timeLineModel.getDatumVideoObjects().get(position);
                    EventBus.getDefault().post(object);
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // A null model or a null video list counts as no items instead of throwing.
        if (timeLineModel == null)
            return 0;

        if (timeLineModel.getDatumVideoObjects() == null )
            return 0;

        return timeLineModel.getDatumVideoObjects().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type puts each position in its own recycle pool, so a
        // holder is only reused at the same position.
        return position;
    }
}
