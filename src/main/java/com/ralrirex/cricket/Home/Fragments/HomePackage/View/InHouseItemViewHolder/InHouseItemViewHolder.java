/*
 * Fills one video row from a DatumVideoObject: Glide loads a thumbnail into the image view, and
 * the title and formatted length are set as text.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.InHouseItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;

/**
 * One row of the in-house video list: thumbnail, title and the video's length.
 */
public class InHouseItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_img)
    ImageView img_main;
    @BindView(R.id.news_title)
    TextView news_title;
    @BindView(R.id.show_time)
    TextView show_time;

    RequestManager requestManager;

    public InHouseItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
    }

    /**
     * The length is given in seconds and shown as minutes:seconds, e.g. 125 as 2:05.
     */
    public void bindData(DatumVideoObject video, int viewType) {
        // An empty medium-image string, compared ignoring case, falls back to the large image.
        // equalsIgnoreCase is called on the medium image itself, so that value must not be null.
        requestManager.load(video.getMed_image().equalsIgnoreCase("") ? video.getLargeImage() : video.getMed_image())
                .into(img_main);
        news_title.setText(video.getTitle());
        // Integer division gives whole minutes and % 60 the leftover seconds, padded to two
        // digits: 59 shows as 0:59 and 3600 as 60:00.
        show_time.setText(String.format("%d:%02d", video.getDuration() / 60, video.getDuration() % 60));
    }
}
