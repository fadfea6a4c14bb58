/*
 * Binds one ball of an over strip: its score text, on a background colour picked by
 * SelectedOverDetailsViewHolder.getScoreColor, so that balls here and in the selected over list
 * follow one colour rule.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

/**
 * One ball bubble of an over card, coloured like the selected over's balls.
 */
public class OverBallsViewHolder extends RecyclerView.ViewHolder {
    TextView ballText;
    SummaryContractor.SummaryPresenterContract summaryPresenterContract;

    public OverBallsViewHolder(View itemView, SummaryContractor.SummaryPresenterContract summaryPresenterContract) {
        super(itemView);
        this.summaryPresenterContract = summaryPresenterContract;
        ballText = itemView.findViewById(R.id.overBallText);
    }

    public void bind(MatchModel matchModel, Ball ball) {
        ballText.setText(ball.getScore());
        // getScoreColor returns a colour resource id, which ContextCompat turns into the actual
        // colour; for example, a score of "6" gets ballSix.
        ballText.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), SelectedOverDetailsViewHolder.getScoreColor(ball.getScore())));
    }
}
