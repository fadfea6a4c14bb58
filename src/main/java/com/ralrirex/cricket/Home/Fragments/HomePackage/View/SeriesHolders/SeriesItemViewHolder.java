package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.R;

/**
 * A section of a series card that is one list (layout standalone_recyclerveiw); the series card
 * sets its layout manager and adapter.
 */
public class SeriesItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so the series card can set this list's layout manager and adapter. Until it does, the
     * row shows nothing.
     */
    @BindView(R.id.standAloneRecycler)
    public RecyclerView standAloneRecycler;

    public SeriesItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
