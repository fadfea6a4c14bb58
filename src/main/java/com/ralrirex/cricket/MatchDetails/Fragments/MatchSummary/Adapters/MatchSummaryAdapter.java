/*
 * Builds the match summary screen as a RecyclerView with one row per key of an ordered map. The
 * key names the section (match card, overs, tweet, videos, articles, timeline videos) and the
 * value holds that section's data. A position is turned into a key by indexing the map's key
 * order, and the key's place in SECTIONS becomes the view type, which onCreateViewHolder maps back
 * to a layout and a holder. onBindViewHolder casts each value to the type its holder expects, so
 * every value must match its key. updateDataSet swaps the whole map, while getMatchObj and
 * isPositionOFOversViewHolder let callers read the match entry and find the overs row.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesTweetSdkView;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.MatchSummaryArticleViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.OverViewSummaryHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryTimelineViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryVideosViewHolder;
import com.ralrirex.cricket.MatchDetails.MatchCard.MatchCardDetailViewHolder;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.Datum;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.MatchSummaryVideoOffsetDecoration;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class MatchSummaryAdapter extends RecyclerView.Adapter {
    /**
     * The map's insertion order is the on-screen row order, and every key must be one of the
     * SECTIONS entries for the view type lookup to work.
     */
    LinkedHashMap<String, Object> landingMap;
    RequestManager requestManager;
    Activity activity;
    RetrofitApi retrofitApi;
    SummaryContractor.SummaryPresenterContract summaryPresenterContract;
    /**
     * Every section key the summary can hold; a key's index is its view type.
     */
    private static final List<String> SECTIONS = Arrays.asList("match", "overs", "tweet", "videos", "articles", "timeline_videos");

    public MatchSummaryAdapter(LinkedHashMap<String, Object> landingMap, RetrofitApi retrofitApi, RequestManager requestManager, Activity activity,
                               SummaryContractor.SummaryPresenterContract summaryPresenterContract) {
        this.landingMap = landingMap;
        this.requestManager = requestManager;
        this.activity = activity;
        this.retrofitApi = retrofitApi;
        this.summaryPresenterContract = summaryPresenterContract;
    }

    // Each section has its own view type, so a refreshed list that keeps the view pool gets back
    // holders of the same section even when the sections move
    @Override
    public int getItemViewType(int position) {
        // Example: with keys "match" then "articles", position 1 resolves to "articles", which
        // sits at index 4 in SECTIONS, so the view type is 4.
        return SECTIONS.indexOf(this.landingMap.keySet().toArray()[position].toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type names the section.
        switch (SECTIONS.get(viewType)) {
            case "match":
                view = inflater.inflate(R.layout.match_details_header, parent, false);
                // The match card is built with both flags false, and its partnership part is set
                // up once here at creation rather than on each bind.
                viewHolder = new MatchCardDetailViewHolder(view, requestManager, false, false);
                ((MatchCardDetailViewHolder) viewHolder).initPartnerShip();
                break;

            case "overs":
                view = inflater.inflate(R.layout.over_summary_recycler, parent, false);
                viewHolder = new OverViewSummaryHolder(retrofitApi, view, summaryPresenterContract);
                break;

            case "tweet":
                view = inflater.inflate(R.layout.series_tweet_view, parent, false);
                viewHolder = new SeriesTweetSdkView(view);
                break;

            case "videos":
                view = inflater.inflate(R.layout.summary_videos_card, parent, false);
                viewHolder = new SummaryVideosViewHolder(view, requestManager);
                break;

            case "articles":
                view = inflater.inflate(R.layout.match_article, parent, false);
                // Each articles holder gets its own spacing decoration, built from the
                // series_match_spacing dimension.
                viewHolder = new MatchSummaryArticleViewHolder(view, requestManager, getArticleItemDecoration());
                break;

            case "timeline_videos":
                view = inflater.inflate(R.layout.standalone_recyclerveiw, parent, false);
                viewHolder = new SummaryTimelineViewHolder(view, requestManager);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The key is found by the same positional lookup that getItemViewType uses, so the holder
        // created for this position belongs to the section bound here.
        String key = this.landingMap.keySet().toArray()[position].toString();
        // A String value leaves the row unbound, so a recycled holder keeps whatever it showed
        // before.
        if (!(this.landingMap.get(key) instanceof  String)) {
            switch (key) {
                case "match":
                    // The instanceof checks guard each cast, so a holder from another section is
                    // never bound with this section's data.
                    if (holder instanceof MatchCardDetailViewHolder) {
                        MatchModel model = (MatchModel) this.landingMap.get(key);
                        ((MatchCardDetailViewHolder) holder).bind(model);
                    }
                    break;

                case "overs":
                    if (holder instanceof OverViewSummaryHolder) {
                        // The overs row also needs the match model, so it reads the "match" entry
                        // alongside its own list value.
                        MatchModel model = (MatchModel) this.landingMap.get("match");
                        ((OverViewSummaryHolder) holder).bind(model, (List) this.landingMap.get(key));
                    }
                    break;

                case "tweet":
                    if (holder instanceof SeriesTweetSdkView) {
                        // Only the tweet id taken from the Datum reaches the holder.
                        Datum model = (Datum) this.landingMap.get("tweet");
                        ((SeriesTweetSdkView) holder).bindData(model.getTweet_id());
                    }
                    break;

                case "videos":
                    if (holder instanceof SummaryVideosViewHolder) {
                        ((SummaryVideosViewHolder) holder).bind((MatchDetailVideos) this.landingMap.get(key));
                    }
                    break;

                case "articles":
                    if (holder instanceof MatchSummaryArticleViewHolder) {
                        ((MatchSummaryArticleViewHolder) holder).bind((List) this.landingMap.get(key));
                    }
                    break;

                case "timeline_videos":
                    if (holder instanceof SummaryTimelineViewHolder) {
                        ((SummaryTimelineViewHolder) holder).bind((MatchDetailVideos) this.landingMap.get(key));
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return landingMap.size();
    }

    private RecyclerView.ItemDecoration getArticleItemDecoration() {
        // series_match_spacing is passed as a resource id for the decoration to resolve against
        // the activity.
        return new MatchSummaryVideoOffsetDecoration(activity, R.dimen.series_match_spacing);
    }

    private boolean hasLiveStream(MatchModel match) {
        // True only when the match state is not Over and the live stream URL is non-empty,
        // compared case-insensitively.
        return !(match.getMatch_state().equals(MatchStateEnum.Over)) && !match.getLive_stream_url().equalsIgnoreCase("");
    }

    /**
     * Replaces the whole map and rebinds everything, because keys may change order.
     */
    public void updateDataSet(LinkedHashMap<String, Object> landingMap) {
        this.landingMap = landingMap;
        notifyDataSetChanged();
    }

    public MatchModel getMatchObj() {
        // HashMap.get returns null when the map has no "match" key, so this returns null in that
        // case.
        return (MatchModel) landingMap.get("match");
    }

    public boolean isPositionOFOversViewHolder(int position) {
        // Only a null map is guarded here; the position must still lie within the map's key count.
        if (landingMap == null) {
            return false;
        }
        // The key at this position is compared case-insensitively, telling callers whether this
        // row is the overs section.
        return landingMap.keySet().toArray()[position].toString().equalsIgnoreCase("overs");
    }
}
