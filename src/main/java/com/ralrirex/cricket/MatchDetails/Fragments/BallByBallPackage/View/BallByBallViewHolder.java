package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View;

import android.view.View;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View.SelectedOverDetailsViewHolder;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;

/**
 * A timeline row: a ball is shown like a ball of the selected over; any other event (a break, a
 * milestone) shows its title only.
 */
public class BallByBallViewHolder extends SelectedOverDetailsViewHolder {

    public BallByBallViewHolder(View itemView) {
        super(itemView);
    }

    public void updateData(TimeLine timeLine) {
        if (timeLine.getBall() != null) {
            updateData(timeLine.getBall());
            return;
        }
        // Non-ball rows hide the score and over views and clear the over text, so a recycled ball
        // row leaves none of its values behind.
        ballScoreBackground.setVisibility(View.GONE);
        overDetailsLayout.setVisibility(View.GONE);
        totalOvers.setText("");
        ballDescription.setText(timeLine.getTitle());
    }
}
