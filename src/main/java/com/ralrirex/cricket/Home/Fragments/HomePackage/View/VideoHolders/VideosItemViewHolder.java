/*
 * Shows one video card in a RecyclerView with two layouts chosen by view type. Type 0 puts the
 * match description above a two-line title, and type 1 puts the title above the series name and
 * hides the share icon. Both layouts hide title3. The image comes from the medium URL, or from the
 * large URL when the medium one is empty. The constructor sets text sizes and Roboto faces on
 * title1 and title2 after binding the views, and bindData attaches a share listener for the
 * current video on every bind.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.VideoHolders;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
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

public class VideosItemViewHolder extends RecyclerView.ViewHolder {

    private final int titleHeight;
    private final int descriptionHeight;

    /**
     * Public so that callers can pass it as the view type for the match layout.
     */
    public static final int VIEW_TYPE_VIDEO_MATCH = 1;


    @BindView(R.id.img_main) ImageView img_main;
    @BindView(R.id.img_share) ImageView img_share;
    @BindView(R.id.title1) TextView title1;
    @BindView(R.id.title2) TextView title2;
    @BindView(R.id.title3) TextView title3;
    @BindView(R.id.container) public ConstraintLayout container;

    /**
     * View type for the series layout, handled by the first case in bindData.
     */
    final int VIEW_TYPE_VIDEO_SERIES = 0;


    Activity activity;
    RequestManager requestManager;

    private final Typeface robotoLight;
    private final Typeface robotoMedium;
    /**
     * Density with a floor of 3.5, read once when the class loads.
     */
    private static float DP = Resources.getSystem().getDisplayMetrics().density < 3.5 ? 3.5f : Resources.getSystem().getDisplayMetrics().density;

    public VideosItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);

        titleHeight = (int) (4.5 * DP);
        // At the 3.5 floor this gives (int) 13.125 = 13, against a title size of (int) 15.75 = 15.
        descriptionHeight = (int) (3.75 * DP);

        activity = (Activity) itemView.getContext();
        // Runs before updateTextSizes in this constructor, which needs the bound title fields.
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;

        robotoLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Light_0.ttf");
        robotoMedium = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Medium_0.ttf");

        updateTextSizes();

    }

    public void bindData(final DatumVideoObject video, int viewType) {
        requestManager.
                load(video.getMed_image().equalsIgnoreCase("") ? video.getLargeImage() : video.getMed_image()).
                into(img_main);

        switch (viewType) {
            case VIEW_TYPE_VIDEO_SERIES:
                title1.setText(video.getMatchDesc());
                title2.setText(video.getTitle());
                title2.setMaxLines(2);
                // The two-line cap with an ellipsis keeps a long title from pushing the card
                // taller.
                title2.setEllipsize(TextUtils.TruncateAt.END);
                title3.setVisibility(View.GONE);
                break;

            // getMatchObject() is dereferenced without a check, so videos bound with this type
            // need a match object.
            case VIEW_TYPE_VIDEO_MATCH:
                title1.setText(video.getTitle());
                title2.setText(video.getMatchObject().getSeriesName());

                title3.setVisibility(View.GONE);
                // INVISIBLE keeps the icon's space in the layout, unlike GONE, and the hidden icon
                // receives no clicks.
                img_share.setVisibility(View.INVISIBLE);
                break;
        }

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.shareUrl(video, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * title3 gets no size or face here because both layouts hide it.
     */
    private void updateTextSizes() {
        title1.setTextSize(descriptionHeight);
        title2.setTextSize(titleHeight);

        title1.setTypeface(robotoLight);
        title2.setTypeface(robotoMedium);
    }

}
