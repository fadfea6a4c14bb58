package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.OverBallItemAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.Model.MatchDetails.Summary.Overs;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

/**
 * One over card of the overs strip: its title and its balls. The balls arrive newest first, so the
 * row is laid out from the end to read oldest to newest.
 */
public class OverItemViewHolder extends RecyclerView.ViewHolder {
    TextView overTitle;
    RecyclerView ballsRecycler;
    SummaryContractor.SummaryPresenterContract summaryPresenterContract;

    public OverItemViewHolder(View itemView, SummaryContractor.SummaryPresenterContract summaryPresenterContract) {
        super(itemView);
        this.summaryPresenterContract = summaryPresenterContract;
        overTitle = itemView.findViewById(R.id.overTitle);
        ballsRecycler = itemView.findViewById(R.id.overBallsRecycler);
        // reverseLayout is true. The first ball in the list, which is the newest, is drawn at the
        // far end of the row. With false, the newest ball would come first.
        ballsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true));
    }

    public void bind(MatchModel matchModel, Overs overs) {
        overTitle.setText(overs.getTitle());
        // The item view's context must be an Activity, or this cast throws. A new adapter on every
        // bind keeps a recycled card from showing the previous over's balls.
        ballsRecycler.setAdapter(new OverBallItemAdapter(matchModel, overs.getBalls(), summaryPresenterContract, (Activity) itemView.getContext()));
    }
}
