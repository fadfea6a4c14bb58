/*
 * Backs a two-page pager: position 0 is the match header and position 1 is the chart. The view
 * type equals the position, so both switches can map 0 and 1 straight to their holders. The chart
 * model arrives later through setChartModel. Until then, page 1 shows an unbound chart holder. The
 * caller must notify the adapter so that page 1 rebinds.
 */
package com.ralrirex.cricket.MatchDetails.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.MatchCard.ChartViewHolder;
import com.ralrirex.cricket.MatchDetails.MatchCard.MatchCardDetailViewHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

public class MatchCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MatchModel matchModel;
    private MatchModel chartModel;
    private RequestManager requestManager;
    /**
     * Stays -1 until the header is bound. After that it holds the header's layout-params height.
     */
    int height = -1;

    public MatchCardAdapter(MatchModel matchModel, RequestManager requestManager) {
        this.matchModel = matchModel;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_details_header, parent, false);
                holder = new MatchCardDetailViewHolder(view, this.requestManager, false, true);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false);
                holder = new ChartViewHolder(view);
                break;
            // This branch is not reached while getItemCount is 2 and getItemViewType returns the
            // position, because the only types are then 0 and 1.
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the position is valid here only because the view type equals the position.
        switch (position) {
            case 0:
                // With no match model, the header holder stays unbound and height stays unchanged.
                if (matchModel != null) {
                    ((MatchCardDetailViewHolder) holder).bind(matchModel);
                    height = holder.itemView.getLayoutParams().height;
                }
                break;
            case 1:
                // Before setChartModel is called, the chart holder is left unbound.
                if (chartModel != null) {
                    ((ChartViewHolder) holder).bind(this.chartModel, matchModel);
                }
                break;
        }
    }


    /**
     * This only stores the model. The fragment's updateChartModel calls notifyDataSetChanged
     * afterwards so that page 1 rebinds.
     */
    public void setChartModel(MatchModel chartModel) {
        this.chartModel = chartModel;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two pages, even when either model is null.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
