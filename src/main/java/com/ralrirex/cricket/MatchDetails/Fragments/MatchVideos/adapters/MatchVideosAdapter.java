/*
 * Lists match video clips in either a grid layout or a list layout, fixed per adapter by the grid
 * flag, and opens the player on the tapped clip. Each holder gets the shared Glide RequestManager
 * and the grid flag, and binding hands it one TimeLine. The list given to the constructor is kept
 * as is, and later pages are appended to it.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;

import java.util.List;

public class MatchVideosAdapter extends RecyclerView.Adapter {

    // Normal
    private Context context;

    // Objects
    private List<TimeLine> timeLines;
    private RequestManager requestManager;

    // Helping Variables
    private boolean isGridView;

    public MatchVideosAdapter(Context context,
                              RequestManager requestManager,
                              List<TimeLine> timeLines,
                              boolean isGridView){
        this.context = context;
        this.requestManager = requestManager;
        this.timeLines = timeLines;
        this.isGridView = isGridView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every holder is a MatchVideosViewHolder and only the inflated layout differs; viewType
        // is ignored because the flag stays the same for the adapter's whole life.
        if(isGridView){
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_match_videos,parent,false);
            return new MatchVideosViewHolder(view,requestManager,isGridView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_match_videos,parent,false);
            return new MatchVideosViewHolder(view,requestManager,isGridView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Setup ViewHolder
        MatchVideosViewHolder matchVideosViewHolder = ((MatchVideosViewHolder) holder);
        matchVideosViewHolder.bindVideoItem(timeLines.get(position));

        // On Item Clicked
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player gets the full list plus the position so it can start at the tapped
                // clip; the position is the one captured when the row was bound.
                CommonUtils.toMatchVideosPlayerActivity(context,timeLines,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeLines.size();
    }

    public void addTimeLines(List<TimeLine> timeLines){
        // Appends into the same list the adapter reads from, without notifying; callers must call
        // notify themselves, as the presenter does.
        this.timeLines.addAll(timeLines);
    }
}
