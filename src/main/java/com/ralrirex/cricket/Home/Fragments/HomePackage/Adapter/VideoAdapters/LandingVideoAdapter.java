/*
 * Renders a LandingVideoObject's data list as item_video_article cards sized to the screen width
 * minus twice section_space. A tap posts the tapped DatumVideoObject on the default EventBus. It
 * matches the timeline adapter except that it passes 0 to bindData and does no null checks when
 * counting items.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.VideoAdapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.VideoHolders.VideosItemViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import org.greenrobot.eventbus.EventBus;

public class LandingVideoAdapter extends RecyclerView.Adapter {

    LandingVideoObject landingVideoObject;
    Context context;

    private int offset;

    RequestManager requestManager;

    public LandingVideoAdapter(LandingVideoObject landingVideoObject,RequestManager requestManager) {
        this.landingVideoObject = landingVideoObject;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_article, parent, false);
        context = parent.getContext();
        // offset is taken from section_space when a holder is created and is used by every later
        // bind.
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        return new VideosItemViewHolder(root,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            ((VideosItemViewHolder)holder).container.getLayoutParams().width =
                    DisplayScreen.getWidth((Activity) holder.itemView.getContext()) - (offset*2);
            ((VideosItemViewHolder)holder).bindData(landingVideoObject.getData().get(position),0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data list is read at click time with the position captured at bind time.
                    DatumVideoObject object = landingVideoObject.getData().get(position);
                    EventBus.getDefault().post(object);
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // With no null checks, a null landingVideoObject or null data list throws here.
        return landingVideoObject.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never recycled across positions.
        return position;
    }
}
