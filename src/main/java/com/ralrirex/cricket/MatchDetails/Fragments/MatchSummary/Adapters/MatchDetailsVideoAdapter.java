/*
 * Shows timeline video tiles, each sized to a fixed share of the screen width, and opens the video
 * player at the tile whose thumbnail is tapped. The constructor computes the tile width once, and
 * that width sets both the row's layout params and the thumbnail height on every bind. The row
 * layout is chosen from the hosting screen's match state each time a holder is created. A tap
 * passes the whole timeline list and the row position to CommonUtils.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryTimelineItemViewHolder;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.DisplayScreen;

import java.util.List;

public class MatchDetailsVideoAdapter extends RecyclerView.Adapter {

    List<TimeLine> timeLines;
    RequestManager requestManager;
    MatchDetailsScreen activity;
    int itemWidth;
    private LinearLayout.LayoutParams params;

    public MatchDetailsVideoAdapter(List<TimeLine> timeLines, RequestManager requestManager, MatchDetailsScreen activity) {
        this.timeLines = timeLines;
        this.requestManager = requestManager;
        this.activity = activity;
        // Each tile takes the screen width divided by 2.4, so about two and a half tiles fit
        // across; a screen width of 1080 gives a tile width of 450.
        itemWidth = (int) (DisplayScreen.getWidth(activity) / 2.4);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The match state is read only when a holder is created, not on bind, so holders created
        // earlier keep the layout that matched the state at their creation.
        view = activity.getCurrentMatchState().equals(MatchStateEnum.Over) ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_videos_timesline_post, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_videos_timesline, parent, false);
        // The params object is rebuilt on each creation and stored in a field that
        // onBindViewHolder applies to every bound row, so every row gets the same width and the
        // full parent height.
        params = new LinearLayout.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return new SummaryTimelineItemViewHolder(view, requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setLayoutParams(params);

        SummaryTimelineItemViewHolder summaryTimelineItemViewHolder = (SummaryTimelineItemViewHolder) holder;
        // The thumbnail height is 0.568 of the tile width, close to a 16:9 ratio; a 450-wide tile
        // gets 255.6, which the int cast truncates to 255.
        summaryTimelineItemViewHolder.videoHighLight1.getLayoutParams().height = (int) (itemWidth * 0.568);
        summaryTimelineItemViewHolder.bind(getItem(position));

        summaryTimelineItemViewHolder.videoHighLight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player receives the full timeline list together with this row's position
                // rather than the single item.
                CommonUtils.toMatchVideosPlayerActivity(activity, timeLines, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeLines.size();
    }

    private TimeLine getItem(int position) {
        return timeLines.get(position);
    }

}
