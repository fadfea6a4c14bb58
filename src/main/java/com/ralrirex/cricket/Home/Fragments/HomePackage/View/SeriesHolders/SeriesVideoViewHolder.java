/*
 * Shows a block of series videos: the first video of a Datum as a large clickable card and the
 * remaining ones in a horizontal list. bindVideosData splits the list, sending item 0 to bindData
 * and items from index 1 onward to a fresh SeriesVideosAdapter. Tapping the large card posts that
 * video object on the default EventBus for whoever subscribes. Images for both parts go through
 * the one Glide RequestManager passed in by the caller.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters.SeriesVideosAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.Series.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.SeriesVideoSpacing;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesVideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared with each child adapter built in getVideosAdapter, so the top image and the list
     * images load through the same manager.
     */
    RequestManager requestManager;
    LandingScreenCallBacks landingScreenCallBacks;
    Context context;

    @BindView(R.id.videosRecycler)
    RecyclerView videosRecycler;
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.topVideo)
    View topVideo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.tv_match_info)
    TextView tv_match_info;

    /**
     * ButterKnife.bind must run before the layout manager is set, since videosRecycler is null
     * until then.
     */
    public SeriesVideoViewHolder(@NonNull View itemView,
                                 RequestManager requestManager,
                                 LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.requestManager = requestManager;
        this.landingScreenCallBacks = landingScreenCallBacks;
        this.context = itemView.getContext();
        videosRecycler.setLayoutManager(getLinearLayoutManager());

    }

    /**
     * With three videos the top card shows item 0 and the list shows two; with one video the list
     * is hidden; with a null or empty list the list is hidden and the top card is not rebound, so
     * it keeps whatever an earlier bind put there.
     */
    public void bindVideosData(Datum data){
        if(data != null && data.getData() != null
                && data.getData().size() > 0 && data.getData().get(0) != null) {
            bindData(data.getData().get(0));
        }

        if(data != null && data.getData() != null
                && data.getData().size() > 1) {
            // The check keeps the spacing from stacking when the same holder is bound again.
            SeriesVideoSpacing itemDecoration = new SeriesVideoSpacing(context, R.dimen.series_video_spacing);
            if (videosRecycler.getItemDecorationCount() == 0)
                videosRecycler.addItemDecoration(itemDecoration);
            // A new adapter is set on every bind, so a reused holder always shows the current
            // Datum's items.
            videosRecycler.setAdapter(getVideosAdapter(data));
            videosRecycler.setVisibility(View.VISIBLE);
        }else {
            videosRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the list before removing index 0, so the Datum's own list is not changed; remove(0)
     * needs at least one item, which the caller ensures by calling only when the size exceeds 1.
     */
    SeriesVideosAdapter getVideosAdapter(Datum data){
        List<DatumVideoObject> videoObjects = new ArrayList<>();
        videoObjects.addAll(data.getData());
        videoObjects.remove(0);
        return new SeriesVideosAdapter(requestManager,videoObjects);
    }
    /**
     * Created on first use and then reused, so the recycler keeps one horizontal, non-reversed
     * layout manager.
     */
    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL, false);
        }

        return linearLayoutManager;
    }
    /**
     * The click listener is replaced on each bind and captures this call's video, so a recycled
     * holder posts the video it currently shows.
     */
    public void bindData(final DatumVideoObject video){
        topVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(video);
            }
        });
        // Uses the medium image unless that string is empty, in which case the large image is
        // loaded instead.
        requestManager.load(video.getMed_image().equalsIgnoreCase("") ?
                video.getLargeImage() : video.getMed_image())
                .into(imgMain);

        tv_title.setText(video.getTitle());
        // Builds text such as "Final - A vs B" from the match object's title and its two team
        // names.
        String match_info = video.getMatchObject().getTitle() + " - " + video.getMatchObject().getTeamA() + " vs " + video.getMatchObject().getTeamB();
        tv_match_info.setText(match_info);
    }
}
