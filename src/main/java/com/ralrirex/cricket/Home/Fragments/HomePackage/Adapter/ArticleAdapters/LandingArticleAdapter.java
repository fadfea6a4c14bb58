/*
 * Shows a list of articles as cards and posts the tapped article on the default EventBus.
 * onCreateViewHolder inflates the card and caches the context and a spacing dimension in offset,
 * which onBindViewHolder then uses to size the card container. Each bind and click reads the
 * shared list by position. Bind errors are caught and printed, leaving that item unbound.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.ArticleAdapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.ArticleItemHolder.ArticleItemViewHolder;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LandingArticleAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the caller, with no null check, so it must be non-null before
     * getItemCount runs.
     */
    List<ArticlesData> articlesData;

    RequestManager requestManager;

    /**
     * Pixel value of the section spacing, set in onCreateViewHolder; RecyclerView always creates a
     * holder before binding it, so it is set by the first bind.
     */
    private int offset;

    Context context;

    public LandingArticleAdapter(List<ArticlesData> articlesData,RequestManager requestManager) {
        this.articlesData = articlesData;
        this.requestManager  = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_article, parent, false);
        context = parent.getContext();
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        return new ArticleItemViewHolder(view, requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            ((ArticleItemViewHolder) holder).container.getLayoutParams().width = DisplayScreen.getWidth((Activity) holder.itemView.getContext()) - (4 * offset);
            ((ArticleItemViewHolder) holder).bindData(articlesData.get(position), 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at click time with the captured position, so the article
                    // posted is whatever sits at that index then.
                    ArticlesData article = articlesData.get(position);
                    EventBus.getDefault().post(article);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return articlesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }
}
