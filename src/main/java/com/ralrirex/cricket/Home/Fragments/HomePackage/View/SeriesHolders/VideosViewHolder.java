/*
 * Shows one video card: it loads the thumbnail and, for view type 0, fills the title and the match
 * line. Icon size, text sizes and typeface are set once in the constructor from a density value
 * with a floor of 3.5, so cards on lower-density screens are scaled as if at 3.5.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;

public class VideosViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.playButton)
    ImageView playButton;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.tv_title)
    TextView title1;
    @BindView(R.id.tv_match_info)
    TextView title2;

    RequestManager requestManager;
    Activity activity;
    /**
     * Only this view type fills the two text views; for other types bindData loads the image alone
     * and the texts keep earlier values.
     */
    final int VIEW_TYPE_VIDEO_SERIES = 0;
    private final Typeface robotoLight;
    private final Typeface robotoRegular;
    // Screen density, never below 3.5
    private static float DP = (Resources.getSystem().getDisplayMetrics().density < 3.5 ?
                                    (float) 3.5 :
                                    Resources.getSystem().getDisplayMetrics().density);
    /**
     * With density 3.0 the floor gives DP 3.5, so the play button is 91 px, the title 14 and the
     * description 10 after int truncation of 10.5; with density 4.0 they are 104, 16 and 12.
     */
    private final int playButtonDimen = (int) (26*DP);
    private final int titleHeight = (int) (4*DP);
    private final int descriptionHeight = (int) (3*DP);
    public VideosViewHolder(@NonNull View itemView,
                            RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        // Throws ClassCastException if the item view's context is not an Activity.
        this.activity = (Activity) itemView.getContext();
        this.robotoLight = Typeface.createFromAsset(itemView.getContext().getAssets(),"fonts/Roboto-Light_0.ttf");
        this.robotoRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Regular_0.ttf");
        // Must follow ButterKnife.bind and the typeface loads, since it uses the bound views and
        // robotoRegular.
        updateTextSizes();


    }

    public void bindData(final DatumVideoObject video, int viewType) {

        requestManager.load(video.getMed_image().equalsIgnoreCase("") ? video.getLargeImage() : video.getMed_image()).into(imgMain);
        if (viewType == VIEW_TYPE_VIDEO_SERIES) {
            title1.setText(video.getTitle());
            String match_info = video.getMatchObject().getTitle() + " - " + video.getMatchObject().getTeamA() + " vs " + video.getMatchObject().getTeamB();
            title2.setText(match_info);
        }
    }

    private void updateTextSizes() {
        playButton.getLayoutParams().width = playButtonDimen;
        playButton.getLayoutParams().height = playButtonDimen;
        // setTextSize treats these values as scaled pixels, so titleHeight 14 means 14 sp.
        title1.setTextSize(titleHeight);
        title2.setTextSize(descriptionHeight);
        title1.setTypeface(robotoRegular);
        title2.setTypeface(robotoRegular);
    }
}
