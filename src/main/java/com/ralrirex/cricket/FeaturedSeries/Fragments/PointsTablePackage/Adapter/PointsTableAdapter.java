/*
 * Turns a list of team rows into RecyclerView items: each item inflates item_points_table, and
 * PointsDataViewHolder fills it from the TeamPoints at the same position.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View.PointsDataViewHolder;
import com.ralrirex.cricket.Model.TimeLine.PointsTableFragmentData;
import com.ralrirex.cricket.R;

import java.util.List;

/**
 * Rows of a series points table, one per team.
 */
public class PointsTableAdapter extends RecyclerView.Adapter<PointsDataViewHolder> {

    /**
     * Kept as passed in; the count and binding read it directly, so later changes to the list show
     * only after the adapter is notified.
     */
    private List<PointsTableFragmentData.TeamPoints> rows;
    private LayoutInflater inflater;

    public PointsTableAdapter(List<PointsTableFragmentData.TeamPoints> rows, Context context) {
        this.rows = rows;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PointsDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the layout's own size parameters apply.
        View view = inflater.inflate(R.layout.item_points_table, parent, false);
        return new PointsDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PointsDataViewHolder holder, int position) {
        holder.bindData(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
