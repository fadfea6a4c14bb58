/*
 * Shows a match's overs as a list of rows, each bound with the shared match model. appendOvers
 * inserts overs at the front of the list. appendBall and appendOver only send change notifications
 * for the last position, so the caller must already have updated oversList, which is the list
 * passed in, before calling them. When no over is selected, those two calls also scroll the
 * attached RecyclerView 200 pixels horizontally. The RecyclerView reference is set in
 * onAttachedToRecyclerView, so the scroll calls need the adapter to be attached first.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.OverItemViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Summary.Overs;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

import java.util.List;

public class OverItemAdapter extends RecyclerView.Adapter {
    List<Overs> oversList;
    MatchModel matchModel;
    Activity activity;
    SummaryContractor.SummaryPresenterContract summaryPresenterContract;
    RecyclerView recyclerView;
    /**
     * -1 means no over is selected; any other value stops the automatic scroll in appendBall and
     * appendOver.
     */
    int selectedOver = -1;

    public OverItemAdapter(MatchModel matchModel, List<Overs> oversList, SummaryContractor.SummaryPresenterContract summaryPresenterContract, Activity activity) {
        this.activity = activity;
        this.oversList = oversList;
        this.matchModel = matchModel;
        this.summaryPresenterContract = summaryPresenterContract;
    }

    public void setSelectedOver(int selectedOver) {
        this.selectedOver = selectedOver;
    }

    public void appendOvers(List<Overs> oversData) {
        // The new overs go in at index 0, and the notified range matches that insert; adding 3
        // overs to a list of 5 shifts the old first over from position 0 to position 3.
        oversList.addAll(0, oversData);
        notifyItemRangeInserted(0, oversData.size());

    }

    public void appendBall(Overs overs) {
        // The last row is rebound from the current contents of oversList, so the new ball must
        // already be in the last over.
        notifyItemChanged(oversList.size() - 1);
        if (selectedOver == -1) {
            recyclerView.smoothScrollBy(200, 0);
        }
    }

    public void appendOver(Overs overs) {
        // The insert is notified at the last index, so the new over must already be at the end of
        // oversList.
        notifyItemInserted(oversList.size() - 1);
        if (selectedOver == -1) {
            recyclerView.smoothScrollBy(200, 0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This reference is kept for the scroll calls in appendBall and appendOver.
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overs_root_viewholder, parent, false);
        return new OverItemViewHolder(view, summaryPresenterContract);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OverItemViewHolder) holder).bind(matchModel, oversList.get(position));
    }

    @Override
    public int getItemCount() {
        return oversList.size();
    }

}
