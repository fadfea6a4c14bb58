/*
 * Rebuilds a series card from scratch on each bind. The container is cleared, then each section of
 * the series data becomes views according to its type string. A matches section inflates one match
 * row per entry, and a news section adds an inner vertical list with the news adapter. A videos
 * section hands the whole section to a video holder, and a section of any other type adds nothing.
 * A footer for the series is always added last. The holders made here are not kept; they only fill
 * the views they are given.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters.SeriesNewsAdapter;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesFooterViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesItemViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesMatchViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesVideoViewHolder;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.Series.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.LandingSeriesObject;
import com.ralrirex.cricket.R;

/**
 * Series card: one section per entry of the series' data in server order (its matches, its news
 * headlines, its videos), then the footer with the series' home, videos and points table.
 * "More" opens the series list.
 */
public class LandingSeriesViewHolder extends RecyclerView.ViewHolder {
    /**
     * Section types matched in bindData's switch; a section's type must equal one of these
     * exactly, case included, or the section is skipped.
     */
    public static final String TYPE_MATCHES = "matches";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEOS = "videos";

    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.imgMore) ImageView imgMore;
    @BindView(R.id.seriesContainer) LinearLayout seriesContainer;
    RequestManager requestManager;
    LandingScreenCallBacks landingScreenCallBacks;
    /**
     * Context of the item view, used for the inflater and for the inner news lists' layout
     * managers.
     */
    Context context;

    public LandingSeriesViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.landingScreenCallBacks = landingScreenCallBacks;
        this.context = itemView.getContext();
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingSeriesViewHolder.this.landingScreenCallBacks.onSeriesMoreClick();
            }
        });
    }

    /**
     * The sections are built anew on every bind, so a recycled card shows only this series.
     */
    public void bindData(LandingSeriesObject seriesObject) {
        cardTitle.setText(seriesObject.getTitle());
        seriesContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Datum section : seriesObject.getData()) {
            // A switch on a String compares with equals and throws NullPointerException on a null
            // value, so every section must carry a type.
            switch (section.getType()) {
                case TYPE_MATCHES:
                    // Each match gets its own inflated row, so a section of three matches adds
                    // three rows, in the section's order.
                    for (DatumVideoObject match : section.getData()) {
                        View matchView = inflater.inflate(R.layout.series_match_item, seriesContainer, false);
                        new SeriesMatchViewHolder(matchView, requestManager).bindData(match);
                        seriesContainer.addView(matchView);
                    }
                    break;
                case TYPE_NEWS:
                    View newsView = inflater.inflate(R.layout.standalone_recyclerveiw, seriesContainer, false);
                    SeriesItemViewHolder newsHolder = new SeriesItemViewHolder(newsView);
                    // The holder is new on every bind, so its inner list gets a layout manager
                    // here each time a news section is built.
                    newsHolder.standAloneRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    newsHolder.standAloneRecycler.setAdapter(new SeriesNewsAdapter(context, section.getData()));
                    seriesContainer.addView(newsView);
                    break;
                case TYPE_VIDEOS:
                    View videosView = inflater.inflate(R.layout.series_video_item, seriesContainer, false);
                    new SeriesVideoViewHolder(videosView, requestManager, landingScreenCallBacks).bindVideosData(section);
                    seriesContainer.addView(videosView);
                    break;
            }
        }
        // The footer follows all sections and is added even when the series data has no sections.
        // It is given the series both at construction and at bind.
        View footerView = inflater.inflate(R.layout.series_footer, seriesContainer, false);
        new SeriesFooterViewHolder(footerView, seriesObject.getSeries()).bindData(seriesObject.getSeries());
        seriesContainer.addView(footerView);
    }
}
