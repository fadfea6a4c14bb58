/*
 * Holds one article row of a series list. The constructor binds the three views and keeps the
 * supplied RequestManager. bindData then loads the image through that manager and writes the title
 * and author text.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;

/**
 * One article row of a series: image, title and author.
 */
public class SeriesArticlesViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_title)
    TextView txtTitle;
    @BindView(R.id.by)
    TextView by;
    @BindView(R.id.news_img)
    ImageView imgIcon;

    /**
     * Shared with the creator; every image load in bindData goes through it.
     */
    RequestManager requestManager;

    public SeriesArticlesViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
    }

    public void bindData(ArticlesData article, int viewType) {
        // Runs on every bind, so a reused row replaces the previous article's image.
        requestManager.load(article.getImage()).into(imgIcon);
        txtTitle.setText(article.getTitle());
        by.setText(article.getBy());
    }
}
