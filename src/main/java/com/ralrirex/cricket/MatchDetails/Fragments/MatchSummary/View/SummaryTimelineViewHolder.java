/*
 * Shows one summary section holding a horizontal strip of timeline videos. The layout manager is
 * set once in the constructor. Each bind builds a MatchDetailsVideoAdapter over the timelines,
 * with the shared request manager and the hosting MatchDetailsScreen.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.MatchDetailsVideoAdapter;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.R;

/**
 * Summary section with a horizontal strip of the match's timeline videos.
 */
public class SummaryTimelineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.standAloneRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;

    RequestManager requestManager;

    public SummaryTimelineViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        // Horizontal and not reversed, so the first timeline item sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * The item view's context must be the match details screen, which the cards ask for the match
     * state.
     */
    public void bind(MatchDetailVideos matchDetailVideos) {
        // With no timelines no adapter is set, and the strip is left as it was.
        if (matchDetailVideos.getTimeLines() != null) {
            // The cast throws ClassCastException if the item view was inflated under any other
            // context.
            recyclerView.setAdapter(new MatchDetailsVideoAdapter(matchDetailVideos.getTimeLines(), requestManager, (MatchDetailsScreen) itemView.getContext()));
        }
    }
}
