/*
 * Builds a team table on each bind. It clears a LinearLayout, then inflates one row per entry of
 * the rankings' team list, in list order. Each row shows the one-based position, the flag loaded
 * with the shared Glide RequestManager, the team name and the rating. The card title comes from
 * the caller, not from the rankings object. The more button's callback is wired once in the
 * constructor.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.FormatRankingFragmentData;
import com.ralrirex.cricket.Model.TeamRank;
import com.ralrirex.cricket.R;

/**
 * Rankings card: the team table of one format, one row per team (position, flag, name, rating).
 * "More" opens the full rankings screen.
 */
public class LandingRankingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.imgMore) ImageView imgMore;
    @BindView(R.id.rankingContainer) LinearLayout rankingContainer;
    RequestManager requestManager;
    LandingScreenCallBacks landingScreenCallBacks;

    public LandingRankingViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        this.landingScreenCallBacks = landingScreenCallBacks;
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingRankingViewHolder.this.landingScreenCallBacks.onRankingMoreClick();
            }
        });
    }

    public void bindData(FormatRankingFragmentData rankings, String title) {
        cardTitle.setText(title);
        // Clearing first stops rows from an earlier bind piling up when the holder is recycled. An
        // empty team list leaves the container empty.
        rankingContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // The list order is taken as the rank order, and the position shown is the index plus one,
        // so the third team in the list shows 3.
        for (int i = 0; i < rankings.getTeams().size(); i++) {
            TeamRank team = rankings.getTeams().get(i);
            // Passing the container with attachToRoot false gives the row the container's layout
            // params without adding it; addView below attaches it.
            View row = inflater.inflate(R.layout.item_landing_ranking, rankingContainer, false);
            ((TextView) row.findViewById(R.id.rankPosition)).setText(String.valueOf(i + 1));
            requestManager.load(team.getTeam_flag()).into((ImageView) row.findViewById(R.id.rankFlag));
            ((TextView) row.findViewById(R.id.rankTeam)).setText(team.getTeam_name());
            ((TextView) row.findViewById(R.id.rankRating)).setText(String.valueOf(team.getRating()));
            rankingContainer.addView(row);
        }
    }
}
