/*
 * Shows timeline videos as a list of rows, binds each TimeLine through
 * SummaryVideosItemViewHolder, and opens the video player when a row is tapped. The constructor
 * removes the first element of the given list, so the rows show only the remaining entries.
 * Because the rows and the list given to the player are the same shortened list, a row's position
 * indexes it directly.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SummaryVideosItemViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.util.List;

public class VideosSummaryItemAdapter extends RecyclerView.Adapter{
    RequestManager requestManager;
    Activity activity;
    List<TimeLine> shownTimeLines;
    List<TimeLine> timeLines;

    public VideosSummaryItemAdapter(List<TimeLine> timeLines, RequestManager requestManager, Activity activity) {
        this.requestManager = requestManager;
        this.activity= activity;
        this.timeLines = timeLines;

        // Both fields point to the same list, so the remove below also drops the first item from
        // timeLines and from the caller's list.
        this.shownTimeLines = timeLines;
        //Drop the first element (same list instance as timeLines)
        if (shownTimeLines != null && shownTimeLines.size() > 0)
            shownTimeLines.remove(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_summary_videos_item,parent,false);
        return new SummaryVideosItemViewHolder(view,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SummaryVideosItemViewHolder summaryVideosViewHolder =  (SummaryVideosItemViewHolder) holder;
        summaryVideosViewHolder.bind(this.shownTimeLines.get(position));
        if(position == getItemCount()-1){
            summaryVideosViewHolder.seprator.setVisibility(View.GONE);
        }

        summaryVideosViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player receives the list without its first element, with the position
                // counted in that list; for example, with 5 items given, 4 rows show, and tapping
                // row 0 passes index 0, which now holds the originally second item.
                CommonUtils.toMatchVideosPlayerActivity(activity,timeLines,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return shownTimeLines.size();
    }
}
