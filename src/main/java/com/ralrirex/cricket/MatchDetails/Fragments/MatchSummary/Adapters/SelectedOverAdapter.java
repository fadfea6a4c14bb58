/*
 * Shows the balls of one selected over, one card per Ball. setNewOverForDetails replaces the list
 * unconditionally. updateOverDetail replaces it only when the match id matches and either the
 * shown over has the same over number or no over is selected. getItem clamps a position past the
 * end to the last ball, and onBindViewHolder catches and prints any exception raised while
 * binding.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SelectedOverDetailsViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;
import com.ralrirex.cricket.R;

import java.util.List;

public class SelectedOverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Ball> balls;
    /**
     * A selectedOver of -1 means no over is chosen, which lets updateOverDetail accept any over of
     * the same match.
     */
    int matchId,selectedOver =-1;
    Context context;

    public SelectedOverAdapter(List<Ball> balls, int matchId, Context context) {
        this.balls = balls;
        this.matchId = matchId;
        this.context = context;
    }

    public void setSelectedOver(int selectedOver) {
        this.selectedOver = selectedOver;
    }

    public void setNewOverForDetails(List<Ball> overBalls, int matchId){
        this.matchId = matchId;
        this.balls = overBalls;
        notifyDataSetChanged();
    }
    public void updateOverDetail(List<Ball> overBalls, int matchId) {
        // Nothing changes while the current list is null or empty, so the first over has to come
        // through setNewOverForDetails.
        if (balls != null && balls.size()>0) {
            if (this.matchId == matchId){
                // The first ball of each list decides the match. Example: while over 12 is shown
                // with selectedOver set to 12, an update for over 13 is ignored; with selectedOver
                // at -1, the same update replaces the list.
                if (balls.get(0).getOverNumber() == overBalls.get(0).getOverNumber() || selectedOver == -1) {
                    this.matchId = matchId;
                    this.balls = overBalls;
                    notifyDataSetChanged();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ball_by_ball_over_summary, parent, false);
        return new SelectedOverDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectedOverDetailsViewHolder selectedOverDetailsViewHolder = (SelectedOverDetailsViewHolder) holder;
        // A binding error is printed and swallowed, so the row keeps its previous content.
        try {
            selectedOverDetailsViewHolder.updateData(getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return balls.size();
    }



    public Ball getItem(int position) throws IndexOutOfBoundsException {
        int newPos = position;
        // Example: with 6 balls, position 7 reads the ball at index 5; any position below the size
        // passes through unchanged.
        if (balls != null && newPos >= balls.size()) {
            newPos = balls.size() - 1;
        }
        return balls.get(newPos);
    }


}
