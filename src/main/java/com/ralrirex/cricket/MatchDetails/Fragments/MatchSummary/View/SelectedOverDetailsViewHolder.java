/*
 * Fills one ball row of the selected over list. updateData always shows the score bubble, over
 * title and commentary. It then shows the end-of-over block only when the ball carries an
 * OverSummary, filling in its two batsmen and two bowlers. The static getScoreColor maps a score
 * string to a colour resource id and is shared with the over strip's ball bubbles.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;
import com.ralrirex.cricket.R;

/**
 * One ball of the selected over: its score bubble, over and ball, commentary, and at the end of an
 * over the batsmen and bowlers standing then.
 */
public class SelectedOverDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.overDetailsLayout)
    protected LinearLayout overDetailsLayout;
    @BindView(R.id.overEndingText)
    TextView overEndingTitle;
    @BindView(R.id.batsman1)
    TextView batsman1Name;
    @BindView(R.id.batsman1Runs)
    TextView batsman1Runs;
    @BindView(R.id.batsman1Boundries)
    TextView batsman1Boundries;
    @BindView(R.id.bowler1)
    TextView bowler1Name;
    @BindView(R.id.bowler1BowlingDetails)
    TextView bowler1BowlingDetails;
    @BindView(R.id.batsman2)
    TextView batsman2Name;
    @BindView(R.id.batsman2Runs)
    TextView batsman2Runs;
    @BindView(R.id.batsman2Boundries)
    TextView batsman2Boundries;
    @BindView(R.id.bowler2)
    TextView bowler2;
    @BindView(R.id.bowler2BowlingDetails)
    TextView bowler2BowlingDetails;
    @BindView(R.id.ballScore)
    TextView ballScore;
    @BindView(R.id.totalOvers)
    protected TextView totalOvers;
    @BindView(R.id.ballDescription)
    protected TextView ballDescription;
    @BindView(R.id.ballBackground)
    protected RelativeLayout ballScoreBackground;

    public SelectedOverDetailsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateData(Ball ball) {
        // Made visible on each bind, whatever state the layout or an earlier bind left it in.
        ballScoreBackground.setVisibility(View.VISIBLE);
        ballScore.setText(ball.getScore());
        ballScoreBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), getScoreColor(ball.getScore())));
        totalOvers.setText(ball.getTitle());
        ballDescription.setText(ball.getCommentary());

        Ball.OverSummary summary = ball.getOverSummary();
        // Without a summary the block is hidden and the method returns early. This also clears a
        // block shown for an earlier ball when the holder is recycled.
        if (summary == null) {
            overDetailsLayout.setVisibility(View.GONE);
            return;
        }
        // Shown again explicitly, because a recycled row may have been hidden by an earlier ball
        // without a summary.
        overDetailsLayout.setVisibility(View.VISIBLE);
        overEndingTitle.setText(summary.getTitle());
        batsman1Name.setText(summary.getBatsman1Name());
        batsman1Runs.setText(summary.getBatsman1Runs());
        batsman1Boundries.setText(summary.getBatsman1Boundaries());
        batsman2Name.setText(summary.getBatsman2Name());
        batsman2Runs.setText(summary.getBatsman2Runs());
        batsman2Boundries.setText(summary.getBatsman2Boundaries());
        bowler1Name.setText(summary.getBowler1Name());
        bowler1BowlingDetails.setText(summary.getBowler1Details());
        bowler2.setText(summary.getBowler2Name());
        bowler2BowlingDetails.setText(summary.getBowler2Details());
    }

    /**
     * Boundaries and wickets stand out; every other ball gets the plain colour.
     */
    public static int getScoreColor(String score) {
        // A missing score falls back to the plain colour instead of failing on the string checks
        // below.
        if (score == null) {
            return R.color.ballDefault;
        }
        // Only exact matches count: "4" or "6" get their colours, while a longer score such as
        // "4lb" falls through to the checks below.
        if (score.equals("4")) {
            return R.color.ballFour;
        }
        if (score.equals("6")) {
            return R.color.ballSix;
        }
        // Any W marks a wicket unless the score also holds "wd", compared without case. So "W" and
        // "1W" get ballWicket, while "WD" or "1wd" stay plain.
        if (score.toUpperCase().contains("W") && !score.toLowerCase().contains("wd")) {
            return R.color.ballWicket;
        }
        return R.color.ballDefault;
    }
}
