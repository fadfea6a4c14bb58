package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.CardSeriesScheduleHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The match card at the top of a match block: the series schedule card (its layout
 * item_series_summary_matche includes item_series_card_schedule, and ButterKnife binds it through
 * CardSeriesScheduleHolder_ViewBinding). A tap posts the match, so the screen's subscription check
 * decides whether match details open.
 */
public class SeriesSummaryTopViewHolder extends CardSeriesScheduleHolder {

    public SeriesSummaryTopViewHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
    }

    /**
     * The listener is set again on every bind, so a recycled card posts the match it now shows,
     * not an earlier one.
     */
    public void bindData(final MatchModel matchModel) {
        bind(matchModel);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is posted on the default bus. The tap does nothing unless a subscriber
                // takes MatchModel.
                EventBus.getDefault().post(matchModel);
            }
        });
    }
}
