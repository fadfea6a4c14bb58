/*
 * Shows one article row of a RecyclerView. The constructor binds the row's views, keeps the
 * hosting Activity and the shared Glide RequestManager, and sets text sizes and Roboto typefaces
 * once, so each later bindData call only loads the image and fills in text. For the series view
 * type, the byline joins the author with a relative age, worked out by parsing the created_at
 * string into epoch milliseconds.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.ArticleItemHolder;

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
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArticleItemViewHolder extends RecyclerView.ViewHolder {

    private final int titleHeight;
    private final int descriptionHeight;
    /**
     * System display density, raised to at least 3.5: a density of 2.0 gives 3.5, while 4.0 stays
     * 4.0.
     */
    private static float DP = Resources.getSystem().getDisplayMetrics().density < 3.5 ? 3.5F : Resources.getSystem().getDisplayMetrics().density;


    /**
     * Only this viewType value makes bindData fill the titles and hide the secondary views.
     */
    final int VIEW_TYPE_ARTICLE_SERIES = 1;
    private final Typeface robotoLight;
    private final Typeface robotoMedium;

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.img_main)
    public ImageView img_main;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.playButton)
    ImageView playButton;
    @BindView(R.id.container)
    public ConstraintLayout container;


    RequestManager requestManager;


    Activity activity;

    public ArticleItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        // Binding must come before updateTextSizes below, since title1 and title2 stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, itemView);
        // The item view's context must be an Activity, or this cast throws ClassCastException; it
        // is kept for the share action.
        this.activity = (Activity) itemView.getContext();
        this.requestManager = requestManager;

        // Uses the floored density: with DP 3.5 this gives (int) 15.75 = 15 and (int) 12.25 = 12,
        // and with DP 4.0 it gives 18 and 14.
        titleHeight = (int) (4.5 * DP);
        descriptionHeight = (int) (3.5 * DP);
        robotoLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Light_0.ttf");
        robotoMedium = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Medium_0.ttf");


        updateTextSizes();

    }

    public void bindData(ArticlesData article, int viewType) {
        requestManager.load(article.getImage()).into(img_main);
        if (viewType == VIEW_TYPE_ARTICLE_SERIES) {
            title1.setText(article.getTitle());
            title2.setText("By " + article.getBy() + " | " + Conts.getlongtoago(stringToLong(article.getCreated_at())));
            title3.setVisibility(View.GONE);
            img_share.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        }


        // A new listener replaces the old one on every bind, so a recycled holder shares the
        // article it was last bound to; any exception while sharing is only printed.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.shareArticle(article, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void updateTextSizes() {

        // setTextSize with one argument reads the value as scaled pixels.
        title1.setTextSize(titleHeight);
        title2.setTextSize(descriptionHeight);
        title1.setTypeface(robotoMedium);
        title2.setTypeface(robotoLight);
    }


    /**
     * Expects text like "yyyy/MM/dd HH:mm:ss" followed by a zone offset; a null or unparsable date
     * gives 0, which is then passed to getlongtoago as the epoch.
     */
    private long stringToLong(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ZZZ");
        Date d = null;
        if (date == null) return 0L;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return d.getTime();
    }


}
