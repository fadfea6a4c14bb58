/*
 * Shows one video card in a RecyclerView. The card's medium image is loaded through the
 * RequestManager the caller passes in, three text lines are filled from the video and its match,
 * and the share icon is wired to the current video. The constructor binds the views before
 * updateTextSizes, which sets sizes and the two Roboto faces on them. Only view type 1 sets text
 * and visibility in bindData. Any other type loads the image and sets the share listener but
 * leaves the texts and icons as the holder last had them.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.TimeliveVideoHolder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimelineVideoItemViewHolder extends RecyclerView.ViewHolder {
    private final int titleHeight;
    private final int descriptionHeight;

    @BindView(R.id.img_main) public ImageView img_main;
    @BindView(R.id.img_share) ImageView img_share;
    @BindView(R.id.playButton) ImageView playButton;
    @BindView(R.id.title1) TextView title1;
    @BindView(R.id.title2) TextView title2;
    @BindView(R.id.title3) TextView title3;
    @BindView(R.id.container) public ConstraintLayout container;

    /**
     * The only view type that bindData's switch handles.
     */
    final int VIEW_TYPE_ARTICLE_SERIES = 1;

    Activity activity;
    RequestManager requestManager;

    private final Typeface robotoLight;
    private final Typeface robotoMedium;
    /**
     * Screen density with a floor of 3.5, read once from the system resources when the class
     * loads. A density of 2.0 gives 3.5, and a density of 4.0 stays 4.0.
     */
    private static float DP = Resources.getSystem().getDisplayMetrics().density < 3.5 ? 3.5f : Resources.getSystem().getDisplayMetrics().density;

    public TimelineVideoItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);

        // At the 3.5 floor the title size is (int) 15.75 = 15 and the description size is (int)
        // 12.25 = 12. At density 4.0 they are 18 and 14. setTextSize reads both as sp.
        titleHeight = (int) (4.5 * DP);
        descriptionHeight = (int) (3.5 * DP);

        // Must run before updateTextSizes below, since the title fields are only filled here.
        ButterKnife.bind(this, itemView);

        // The item view's context must be an Activity or this cast throws. The Activity is later
        // passed to the share helper.
        activity = (Activity) itemView.getContext();
        this.requestManager = requestManager;

        robotoLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Light_0.ttf");
        robotoMedium = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Medium_0.ttf");

        updateTextSizes();

    }

    public void bindData(final DatumVideoObject video, int viewType) {
        requestManager.
                load(video.getMed_image()).
                into(img_main);

        switch (viewType) {
            case VIEW_TYPE_ARTICLE_SERIES:
                title1.setText(video.getTitle());
                // Cleared first so that a recycled row shows no series or match text when this
                // video has no match object.
                title2.setText("");
                title3.setText("");
                if (video.getMatchObject() != null) {
                    String seriesName = null;
                    // Prefers the short series name and falls back to the full name; title2 stays
                    // empty when both are null.
                    if (video.getMatchObject().getSeriesShortName() != null) {
                        seriesName = video.getMatchObject().getSeriesShortName();
                    } else {
                        seriesName = video.getMatchObject().getSeriesName();
                    }
                    if (seriesName != null) {
                        title2.setText(seriesName);
                    }

                    // Builds text such as "Final - A vs B". A null part shows as the word "null"
                    // through string concatenation.
                    String matchName = video.getMatchObject().getTitle() + " - "
                            + video.getMatchObject().getTeamA() + " vs "
                            + video.getMatchObject().getTeamB();

                    title3.setText(matchName);

                }
                img_share.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                break;

        }

        // A new listener is set on every bind so the share action always uses the current video.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures in the share helper are printed and swallowed, so a tap never throws
                // out of the click handler.
                try {
                    CommonUtils.shareUrl(video, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * title2 gets the larger size and the medium face. title1 and title3 get the smaller size and
     * the light face.
     */
    private void updateTextSizes() {
        title1.setTextSize(descriptionHeight);
        title2.setTextSize(titleHeight);
        title3.setTextSize(descriptionHeight);

        title1.setTypeface(robotoLight);
        title2.setTypeface(robotoMedium);
        title3.setTypeface(robotoLight);
    }


    /**
     * Parses a "yyyy/MM/dd HH:mm:ss ZZZ" string into epoch milliseconds. A string that fails to
     * parse leaves lastDate null, so the return line throws NullPointerException.
     */
    private long stringToLong(String dateinString) {

        Date lastDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ZZZ");
        try {
            lastDate = sdf.parse(dateinString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lastDate.getTime();
    }

}
