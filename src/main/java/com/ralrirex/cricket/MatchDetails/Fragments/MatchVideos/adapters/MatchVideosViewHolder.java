/*
 * Binds one video of the videos tab from a TimeLine and its video object. Glide loads the
 * thumbnail, the duration is shown as minutes and seconds, and the title prefers the timeline's
 * own. The ball's over and score show only when the timeline is tied to a ball, and are hidden
 * otherwise so that a recycled row drops them.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.R;

import java.util.Locale;

/**
 * One video of the videos tab: thumbnail, length, title, and for a ball its over and score.
 */
public class MatchVideosViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_comment)
    TextView commentTV;
    @BindView(R.id.tv_score)
    TextView scoreTV;
    @BindView(R.id.tv_ball)
    TextView ballTV;
    @BindView(R.id.tv_length)
    TextView lengthTV;
    @BindView(R.id.img_video)
    ImageView videoIMG;

    private RequestManager requestManager;
    private boolean isGridView;

    public MatchVideosViewHolder(View itemView, RequestManager requestManager, boolean isGridView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.isGridView = isGridView;
    }

    /**
     * The presenter only passes items that carry a video.
     */
    public void bindVideoItem(TimeLine timeLine) {
        // Read without a null check, relying on the rule above that every item carries a video.
        DatumVideoObject video = timeLine.getDatumVideoObject();
        requestManager.load(video.getMed_image()).into(videoIMG);
        // Seconds are split into minutes and two-digit seconds: 125 becomes 125 / 60 = 2 and 125 %
        // 60 = 5, shown as "2:05". Locale.US keeps the digits Western whatever the device
        // language.
        lengthTV.setText(String.format(Locale.US, "%d:%02d", video.getDuration() / 60, video.getDuration() % 60));
        commentTV.setText(timeLine.getTitle() != null ? timeLine.getTitle() : video.getTitle());
        if (timeLine.getBall() != null) {
            ballTV.setText(timeLine.getBall().getTitle());
            scoreTV.setText(timeLine.getBall().getScore());
            ballTV.setVisibility(View.VISIBLE);
            scoreTV.setVisibility(View.VISIBLE);
        } else {
            ballTV.setVisibility(View.GONE);
            scoreTV.setVisibility(View.GONE);
        }
    }
}
