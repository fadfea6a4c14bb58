/*
 * Supplies the horizontal strip of video cards in a series summary. Each item inflates
 * single_video_item into a VideosViewHolder, is sized to a share of the screen width and, when
 * tapped, posts its DatumVideoObject on the default EventBus to any subscriber of that type.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.VideosViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesSummaryMatchVideosAdapter extends RecyclerView.Adapter {

     List<DatumVideoObject> datum;
    RequestManager requestManager;

    public SeriesSummaryMatchVideosAdapter(RequestManager requestManager, List<DatumVideoObject> datum) {
        this.requestManager = requestManager;
        this.datum = datum;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled per position rather than
        // shared, and the viewType argument below goes unread.
        return position;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_video_item, parent, false);
        return new VideosViewHolder(view, this.requestManager);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VideosViewHolder videosHolder = (VideosViewHolder) holder;
        // The holder's context is cast to Activity to read the screen width, so this adapter only
        // works inside an Activity; a card takes 40% of that width, e.g. 1080 px gives 432 px.
        videosHolder.container.getLayoutParams().width = (int) (DisplayScreen.getWidth((Activity)holder.itemView.getContext()) * 0.4);

        videosHolder.bindData(datum.get(position), 0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(datum.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datum.size();
    }
}
