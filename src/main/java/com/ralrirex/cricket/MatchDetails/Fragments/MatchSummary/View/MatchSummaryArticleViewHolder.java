/*
 * Shows one summary section whose inner vertical list holds the match's articles. The holder is
 * built once with the shared Glide request manager and item decoration. Each bind then swaps in a
 * fresh ArticleSummaryItemAdapter over the given list, passing on the request manager and the item
 * view's context.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.ArticleSummaryItemAdapter;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;

import java.util.List;

/**
 * Summary section listing the match's articles one under another.
 */
public class MatchSummaryArticleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.articleRecyclerView)
    RecyclerView articleRecyclerView;

    RequestManager requestManager;

    public MatchSummaryArticleViewHolder(View itemView, RequestManager requestManager, RecyclerView.ItemDecoration itemDecoration) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        articleRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        // Added here rather than in bind, so that rebinding a recycled holder does not stack
        // another decoration on the list.
        articleRecyclerView.addItemDecoration(itemDecoration);
    }

    public void bind(List<ArticlesData> articles) {
        articleRecyclerView.setAdapter(new ArticleSummaryItemAdapter(articles, requestManager, itemView.getContext()));
    }
}
