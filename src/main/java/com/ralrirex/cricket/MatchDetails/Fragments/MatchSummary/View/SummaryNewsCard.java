package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.R;

/**
 * News card of the summary with its "more news" button. No summary section creates it.
 */
public class SummaryNewsCard extends RecyclerView.ViewHolder {
    @BindView(R.id.moreNewsButton)
    ImageView moreNewsButton;

    /**
     * An int dimension is bound as whole pixels.
     */
    @BindDimen(R.dimen.section_space)
    int dimension;

    public SummaryNewsCard(View itemView) {
        super(itemView);
        // The item view must contain moreNewsButton, or binding throws.
        ButterKnife.bind(this, itemView);
    }
}
