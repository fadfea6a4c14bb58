/*
 * Shows one match block's mixed list of objects inside a row of the outer list, through an inner
 * vertical list whose adapter is replaced on each bind. The constructor sets the layout manager
 * once and turns off nested scrolling, so the parent list scrolls the whole block. bindMatchesData
 * passes the shared Glide RequestManager, the objects and the series to one item adapter, which
 * decides how each object is shown.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SeriesSumaryMatcheItemAdapter;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.R;

import java.util.List;

/**
 * A match block of the series summary: its parts (match card, videos, news, articles, footer)
 * stacked in an inner list.
 */
public class SeriesSummaryMatchItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.standAloneRecycler)
    RecyclerView standAloneRecycler;
    RequestManager requestManager;

    public SeriesSummaryMatchItemViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        standAloneRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        standAloneRecycler.setNestedScrollingEnabled(false);
    }

    public void bindMatchesData(List<Object> objects, Series series) {
        standAloneRecycler.setAdapter(new SeriesSumaryMatcheItemAdapter(requestManager, objects, series));
    }
}
