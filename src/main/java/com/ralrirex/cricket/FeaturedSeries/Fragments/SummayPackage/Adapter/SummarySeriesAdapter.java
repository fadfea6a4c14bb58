/*
 * Builds the mixed list on a series summary screen from SeriesHomeWithType entries, picking a
 * holder by each entry's type string: generic landing content, a single tweet, or a block of
 * matches. Because the view type is the position, onCreateViewHolder and onBindViewHolder both
 * read the entry at that index and switch on the same type string, so the two switches must stay
 * in step. appendData grows the very list object passed to the constructor and then reports the
 * inserted range to RecyclerView.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.SeriesSummaryMatchItemViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingGnericViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesTweetSdkView;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.Datum;
import com.ralrirex.cricket.Model.SereiesHomeModels.SeriesHomeWithType;
import com.ralrirex.cricket.R;

import java.util.List;

public class SummarySeriesAdapter extends RecyclerView.Adapter {

    /**
     * Type strings that both switch statements compare against getType(); as with any String
     * switch, matching is exact and case-sensitive.
     */
    public static final String TYPE_GENERIC_HOME = "generic-home";
    public static final String TYPE_MATCH = "match";
    public static final String TYPE_TWEET = "tweet";



     List<SeriesHomeWithType> seriesHomeWithType;
    RequestManager requestManager;

    public SummarySeriesAdapter(List<SeriesHomeWithType> seriesHomeWithType, RequestManager requestManager) {
        this.seriesHomeWithType = seriesHomeWithType;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // the view type is the adapter position, see getItemViewType
        switch (getItem(viewType).getType()) {
            case TYPE_GENERIC_HOME:
                View view = inflater.inflate(R.layout.landing_gneric_viewholder, parent, false);
                viewHolder = new LandingGnericViewHolder(view, this.requestManager);
                break;

            case TYPE_TWEET:
                View tweetView = inflater.inflate(R.layout.series_tweet_view, parent, false);

                viewHolder = new SeriesTweetSdkView(tweetView);
                break;
            case TYPE_MATCH:
                View matchView = inflater.inflate(R.layout.standalone_recyclerveiw, parent, false);
                viewHolder = new SeriesSummaryMatchItemViewHolder(matchView, this.requestManager);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItem(position).getType()) {

            case TYPE_GENERIC_HOME:
                LandingGnericViewHolder homeViewHolder = (LandingGnericViewHolder) holder;
                homeViewHolder.bindData(getItem(position));
                break;
            case TYPE_TWEET:

                // Only the first object is read; it is cast to the tweet Datum model to get the
                // tweet id, and the bind is skipped when the list or that first element is null.
                if(getItem(position).getObjects()!=null && getItem(position).getObjects().get(0)!=null) {
                    String tweetId = ((Datum) getItem(position).getObjects().get(0)).getTweet_id();
                    ((SeriesTweetSdkView)holder).bindData(tweetId);
                }
                break;
            case TYPE_MATCH:
                SeriesSummaryMatchItemViewHolder matchesHolder = (SeriesSummaryMatchItemViewHolder) holder;
                // The matches holder receives the entry's full object list and its series in one
                // call.
                matchesHolder.bindMatchesData(getItem(position).getObjects(),getItem(position).getSeries());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return seriesHomeWithType.size();
    }

    SeriesHomeWithType getItem(int position) {
        return seriesHomeWithType.get(position);
    }

    public void appendData(List<SeriesHomeWithType> list) {
        // The count is taken before addAll so the insert notice starts at the old end: with 5
        // items and 3 appended, positions 5 to 7 are reported.
        int beforeAppendingCount = getItemCount();
        seriesHomeWithType.addAll(list);
        notifyItemRangeInserted(beforeAppendingCount, list.size());
    }

}
