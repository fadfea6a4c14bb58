/*
 * Lists series articles, each bound through a shared article holder. A tap posts a new
 * ArticlesData carrying only the article id on the default EventBus. Subscribers then decide what
 * happens next.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesArticlesViewHolder;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesSummaryMatchArticleAdapter extends RecyclerView.Adapter {

    RequestManager requestManager;
    /**
     * Kept by reference; its size sets the item count.
     */
    List<ArticlesData> datum;
    private int offset;
    Context context;

    public SeriesSummaryMatchArticleAdapter(RequestManager requestManager, List<ArticlesData> articles){
        this.requestManager = requestManager;
        datum = articles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_article, parent, false);
        // Context and offset are reread from each parent in which a holder is created.
        context=parent.getContext();
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        return new SeriesArticlesViewHolder(view, requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((SeriesArticlesViewHolder) holder).bindData(datum.get(position), 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is copied, so subscribers get an otherwise empty article.
                ArticlesData article = new ArticlesData();
                // The position is captured when the row is bound, so the lookup reads whatever the
                // list holds at that index when the tap happens.
                article.setId(datum.get(position).getId());
                EventBus.getDefault().post(article);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datum.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets its own view type, even though all rows use the same layout.
        return position;
    }
}
