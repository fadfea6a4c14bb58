/*
 * Shows the videos card of a match summary. The first timeline entry becomes a large thumbnail
 * with its title, and tapping the card opens the video player on the whole list from position 0.
 * The constructor binds the views through ButterKnife and prepares an inflater, the section_space
 * offset and full-width, wrap-height layout params from the item view's context. getVideosAdpater
 * builds an adapter for a given list with the same RequestManager and context.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.VideosSummaryItemAdapter;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.util.List;

public class SummaryVideosViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.summaryVideosCard)
    LinearLayout summaryVideosCard;
    @BindView(R.id.videosRecycler)
    RecyclerView videosRecycler;
    @BindView(R.id.img_main)
    public ImageView img_main;
    private final LinearLayout.LayoutParams params;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.container)
    ConstraintLayout container;
    private final LayoutInflater inflater;
    RequestManager requestManager;
    private final int offset;
    Context context;

    public SummaryVideosViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager=requestManager;
        context=itemView.getContext();
        inflater = LayoutInflater.from(context);
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void bind(final MatchDetailVideos matchDetailVideos){
        // A null or empty timeline list skips the thumbnail, so a recycled card keeps whatever
        // image and title it showed before.
        if(matchDetailVideos.getTimeLines()!=null&& matchDetailVideos.getTimeLines().size()>0){
            bindTopVideo(matchDetailVideos.getTimeLines().get(0));
        }
        // The listener is set even when there are no timelines, and getTimeLines() is read again
        // at click time and passed on as is.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.toMatchVideosPlayerActivity(context,matchDetailVideos.getTimeLines(),0);
            }
        });
    }

    private void bindTopVideo(TimeLine item) {
            // Without a video object the image and title are left unchanged.
            if(item.getDatumVideoObject() != null){
                // The medium image is used unless it is the empty string, in which case the large
                // image is loaded; a medium value of "" loads getLargeImage().
                requestManager.load(item.getDatumVideoObject().getMed_image().equalsIgnoreCase("")?item.getDatumVideoObject().getLargeImage():item.getDatumVideoObject().getMed_image()).into(img_main);
                title1.setText(item.getDatumVideoObject().getTitle());
            }
    }

    /**
     * The context cast requires the item view to come from an Activity; otherwise this throws
     * ClassCastException.
     */
    VideosSummaryItemAdapter getVideosAdpater(List<TimeLine> items) {
        return new VideosSummaryItemAdapter(items,requestManager,(Activity) context);
    }
}
