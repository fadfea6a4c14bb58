/*
 * Shows a list of articles in a RecyclerView, one row per ArticlesData item, with each row
 * inflated from the match summary item layout. Each row is bound through
 * SummaryArticleItemViewHolder, which also receives the shared Glide request manager for its
 * images. The row count follows the size of the list given at construction, and only the last row
 * hides its separator.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryArticleItemViewHolder;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;

import java.util.List;

public class ArticleSummaryItemAdapter extends RecyclerView.Adapter{
    RequestManager requestManager;
    Activity activity;
    List<ArticlesData> articles;

    /**
     * The context must be an Activity because it is cast to one directly; any other Context throws
     * ClassCastException here.
     */
    public ArticleSummaryItemAdapter(List<ArticlesData> articles, RequestManager requestManager, Context activity) {
        this.requestManager = requestManager;
        this.activity= (Activity) activity;
        this.articles = articles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_summary_videos_item,parent,false);
        return new SummaryArticleItemViewHolder(view,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SummaryArticleItemViewHolder articleViewHolder =  (SummaryArticleItemViewHolder) holder;
        // The position indexes the article list directly, so binding stays in step with
        // getItemCount, which returns the size of the same list.
        articleViewHolder.bind(this.articles.get(position));
        // Set on every bind, so a recycled holder shows its separator again on a non-last row.
        articleViewHolder.seprator.setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
