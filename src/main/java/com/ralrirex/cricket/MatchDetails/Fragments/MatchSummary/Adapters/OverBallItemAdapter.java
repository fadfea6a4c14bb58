/*
 * Lists the balls of an over, one row per Ball inflated from item_over, and binds each row through
 * OverBallsViewHolder. Every row also receives the match model and the summary presenter contract.
 * The ball list and the match model are fixed at construction, and the row count follows the
 * list's size.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.OverBallsViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

import java.util.List;

public class OverBallItemAdapter extends RecyclerView.Adapter {
    List<Ball> balls;
    MatchModel matchModel;
    Activity activity;
    SummaryContractor.SummaryPresenterContract summaryPresenterContract;


    public OverBallItemAdapter(MatchModel matchModel, List<Ball> balls, SummaryContractor.SummaryPresenterContract summaryPresenterContract, Activity activity) {
        this.activity = activity;
        this.balls = balls;
        this.matchModel = matchModel;
        this.summaryPresenterContract = summaryPresenterContract;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over, parent, false);
        return new OverBallsViewHolder(view, summaryPresenterContract);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OverBallsViewHolder) holder).bind(matchModel, balls.get(position));
    }

    @Override
    public int getItemCount() {
        return balls.size();
    }
}
