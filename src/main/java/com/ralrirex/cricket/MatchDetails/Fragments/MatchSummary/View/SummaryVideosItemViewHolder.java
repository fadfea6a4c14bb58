/*
 * Binds one timeline video row. The image box is sized from the screen width on each bind. The
 * thumbnail and title then come from the item's video when it has one; otherwise only the item's
 * own title is shown.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

/**
 * One video row of the summary videos card: thumbnail and title, in the article row's layout.
 */
public class SummaryVideosItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_img)
    ImageView news_img;

    @BindView(R.id.seprator)
    public ImageView seprator;

    @BindView(R.id.news_title)
    TextView news_title;

    @BindView(R.id.imageContainer)
    RelativeLayout imageContainer;

    RequestManager requestManager;

    public SummaryVideosItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
    }

    /**
     * Same sizing as the article rows: 37% of the screen width at about 16:9.
     */
    public void bind(TimeLine item) {
        // For a screen 1080 px wide this gives 1080 × .37 = 399.6, cut to 399 px.
        imageContainer.getLayoutParams().width = (int) ((DisplayScreen.getWidth((Activity) itemView.getContext())) * .37);
        // The height follows the width: 399 × .563 ≈ 224 px, close to a 16:9 box.
        imageContainer.getLayoutParams().height = (int) (imageContainer.getLayoutParams().width * .563);
        if (item.getDatumVideoObject() != null) {
            requestManager.load(item.getDatumVideoObject().getMed_image()).into(news_img);
            news_title.setText(item.getDatumVideoObject().getTitle());
        } else {
            news_title.setText(item.getTitle());
        }
    }
}
