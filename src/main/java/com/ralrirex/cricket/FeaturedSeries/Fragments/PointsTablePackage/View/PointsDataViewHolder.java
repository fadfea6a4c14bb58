/*
 * Holds the text views of one points table row, bound by ButterKnife from the item layout;
 * bindData writes one TeamPoints into them.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Model.TimeLine.PointsTableFragmentData;
import com.ralrirex.cricket.R;

/**
 * One team's row of the points table.
 */
public class PointsDataViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_matches)
    TextView tvMatches;
    @BindView(R.id.tv_won)
    TextView tvWon;
    @BindView(R.id.tv_lost)
    TextView tvLost;
    @BindView(R.id.tv_tied)
    TextView tvTied;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_net_rr)
    TextView tvNetRR;

    public PointsDataViewHolder(View itemView) {
        super(itemView);
        // Must run in the constructor so the BindView fields are set before bindData is first
        // called.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(PointsTableFragmentData.TeamPoints teamPoints) {
        tvTeamName.setText(teamPoints.getTeam_name());
        // String.valueOf keeps a numeric value from being taken as a string resource id by
        // setText(int).
        tvMatches.setText(String.valueOf(teamPoints.getMatches()));
        tvWon.setText(String.valueOf(teamPoints.getWon()));
        tvLost.setText(String.valueOf(teamPoints.getLost()));
        tvTied.setText(String.valueOf(teamPoints.getTied()));
        tvNoResult.setText(String.valueOf(teamPoints.getNo_result()));
        tvPoints.setText(String.valueOf(teamPoints.getPoints()));
        tvNetRR.setText(teamPoints.getNet_run_rate());
    }
}
