/*
 * Shows a list of news or a list of articles inside one row of an outer list. It does this by
 * giving an inner vertical list a new adapter at each bind. The layout manager is set once in the
 * constructor. Nested scrolling is turned off so the inner list moves with its parent and does not
 * scroll on its own. The shared Glide RequestManager goes only to the article adapter; the news
 * adapter gets the item view's context instead.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SeriesSummartMatchNewsAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SeriesSummaryMatchArticleAdapter;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;

import java.util.List;

/**
 * The news or the articles of a match block, as a list.
 */
public class SeriesDetailsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.standAloneRecycler)
    RecyclerView standAloneRecycler;
    RequestManager requestManager;

    public SeriesDetailsItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        standAloneRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        standAloneRecycler.setNestedScrollingEnabled(false);
    }

    public void bindNewsData(List<NewsData> news) {
        standAloneRecycler.setAdapter(new SeriesSummartMatchNewsAdapter(itemView.getContext(), news));
    }

    public void bindArticleData(List<ArticlesData> articles) {
        standAloneRecycler.setAdapter(new SeriesSummaryMatchArticleAdapter(requestManager, articles));
    }
}
