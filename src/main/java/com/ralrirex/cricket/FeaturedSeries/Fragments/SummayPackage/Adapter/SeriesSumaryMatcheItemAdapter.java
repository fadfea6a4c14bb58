/*
 * Adapts a mixed list of summary rows to a RecyclerView. Each element in objects is either a match
 * or a list of videos, news or articles. Each element is classified by its class, or by the class
 * of its first element for lists, and gets a matching holder. One extra footer row sits after all
 * elements and is bound to the first match found. Because the view type equals the position,
 * creation and binding both classify by position and always agree on the holder class.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.MatchFooterViewHolder;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.SeriesDetailsItemViewHolder;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.SeriesSummaryMatchVideoViewHolder;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.SeriesSummaryTopViewHolder;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;

import java.util.List;

public class SeriesSumaryMatcheItemAdapter extends RecyclerView.Adapter {
    /**
     * Tags returned by getType; the switches compare them by string value.
     */
    final String TYPE_MATCH_OBJECT = "match_object";
    final String TYPE_VIDEOS = "videos";
    final String TYPE_NEWS = "news";
    final String TYPE_ARTICLES = "articles";
    RequestManager requestManager;
    /**
     * Must hold only MatchModel items or lists; any other element gets no type.
     */
    List<Object> objects;
    Series series;

    public SeriesSumaryMatcheItemAdapter(RequestManager requestManager, List<Object> objects, Series series) {
        this.requestManager = requestManager;
        this.objects = objects;
        this.series = series;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // The view type is the position, so viewType == getItemCount() - 1 picks the footer; for
        // example, with three objects, type 3 is the footer.
        if (viewType == getItemCount() - 1) {
            View view = layoutInflater.inflate(R.layout.match_card_footer, parent, false);
            viewHolder = new MatchFooterViewHolder(view, series);
        } else
            switch (getType(viewType)) {
                case TYPE_MATCH_OBJECT:
                    viewHolder = new SeriesSummaryTopViewHolder(layoutInflater.inflate(R.layout.item_series_summary_matche, parent, false), requestManager);
                    break;
                case TYPE_VIDEOS:
                    viewHolder = new SeriesSummaryMatchVideoViewHolder(layoutInflater.inflate(R.layout.home_videos_view, parent, false), requestManager);
                    break;
                case TYPE_NEWS:
                    viewHolder = new SeriesDetailsItemViewHolder(layoutInflater.inflate(R.layout.standalone_recyclerveiw, parent, false), requestManager);
                    break;
                case TYPE_ARTICLES:
                    viewHolder = new SeriesDetailsItemViewHolder(layoutInflater.inflate(R.layout.standalone_recyclerveiw, parent, false), requestManager);
                    break;
            }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position objects.size() is the footer and has no element in objects, so it is handled
        // before getType would index past the end.
        if (position == getItemCount() - 1) {
            ((MatchFooterViewHolder) holder).bindData(getMatch());
        } else {
            switch (getType(position)) {
                case TYPE_MATCH_OBJECT:
                    ((SeriesSummaryTopViewHolder) holder).bindData((MatchModel) objects.get(position));
                    break;
                case TYPE_VIDEOS:
                    ((SeriesSummaryMatchVideoViewHolder) holder).bindVideosData((List<DatumVideoObject>) objects.get(position));
                    break;
                case TYPE_NEWS:
                    ((SeriesDetailsItemViewHolder) holder).bindNewsData((List<NewsData>) objects.get(position));
                    break;
                case TYPE_ARTICLES:
                    ((SeriesDetailsItemViewHolder) holder).bindArticleData((List<ArticlesData>) objects.get(position));
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are never shared
        // between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // One more than the element count, for the footer.
        return objects.size() + 1;
    }

    String getType(int position) {
        Object object = objects.get(position);
        if (object instanceof MatchModel) {
            return TYPE_MATCH_OBJECT;
        } else if (object instanceof List) {
            List list = (List) object;
            // Lists are told apart only by their first element; an empty list matches none of
            // these branches.
            if (list.size() > 0 && list.get(0) instanceof DatumVideoObject) {
                return TYPE_VIDEOS;
            } else if (list.size() > 0 && list.get(0) instanceof NewsData) {
                return TYPE_NEWS;
            } else if (list.size() > 0 && list.get(0) instanceof ArticlesData) {
                return TYPE_ARTICLES;
            }
        }
        return "";
    }

    public boolean isPositionOFOversViewHolder(int position) {
        if (objects == null)
            return false;
        // The footer position has no element, so it returns false before any list lookup.
        if (position == objects.size())
            return false;
        if (objects.get(position) instanceof MatchModel) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first MatchModel in objects; with none, or if the scan throws, it returns a
     * newly built empty MatchModel.
     */
    private MatchModel getMatch() {
        MatchModel match = new MatchModel();
        try {
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) instanceof MatchModel) {
                    match = (MatchModel) objects.get(i);
                    return match;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;
    }
}
