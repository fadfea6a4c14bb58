/*
 * Feeds a list of matches to a RecyclerView as series schedule cards. getItemViewType sorts each
 * match by state and format into upcoming, live Test, live other format, or result. Every type
 * currently inflates the same card layout and holder, and onBindViewHolder passes the match at
 * that position to the holder's bind. The adapter keeps the caller's list and appends to it in
 * addNewItems.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View.CardSeriesScheduleHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;

import java.util.ArrayList;

public class SeriesScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * These view-type codes only need to differ from each other, because only this adapter produces
   * and reads them.
   */
  private final int UPCOMMING = 101;
  private final int LIVE_TEST = 201;
  private final int LIVE_T20 = 301;
  private final int RESULT = 401;
  private ArrayList<MatchModel> matches;
  private Context context;
  private RequestManager requestManager;

  public SeriesScheduleAdapter(ArrayList<MatchModel> matches, Context context) {
    this.matches = matches;
    this.context = context;
    int placeholderDrawableResID = R.drawable.placeholder_16_9;
    int errorDrawableResID = R.drawable.placeholder_16_9;
    // The Glide request manager comes from the application object, with the same 16:9 placeholder
    // used for both loading and error images. The context's application must therefore be
    // CricketApp.
    this.requestManager = ((CricketApp) context.getApplicationContext()).provideGlide(placeholderDrawableResID, errorDrawableResID);

  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case UPCOMMING:
        View root = inflater.inflate(R.layout.item_series_card_schedule, parent, false);
        viewHolder = new CardSeriesScheduleHolder(root, requestManager);
        break;
      case LIVE_TEST:
      case LIVE_T20:
        root = inflater.inflate(R.layout.item_series_card_schedule, parent, false);
        viewHolder = new CardSeriesScheduleHolder(root, requestManager);
        break;
      case RESULT:
        root = inflater.inflate(R.layout.item_series_card_schedule, parent, false);
        viewHolder = new CardSeriesScheduleHolder(root, requestManager);
        break;
    }
    // getItemViewType returns only these four codes, so one of the cases always sets viewHolder.
    return viewHolder;
  }


  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case UPCOMMING:
      case RESULT:
      case LIVE_T20:
      case LIVE_TEST:
        CardSeriesScheduleHolder cardSeriesScheduleHolder = (CardSeriesScheduleHolder) holder;
        cardSeriesScheduleHolder.bind(matches.get(position));
        break;
    }

  }


  public void addNewItems(ArrayList<MatchModel> list) {
    // This appends to the same list object the constructor received. notifyDataSetChanged redraws
    // every row because no inserted range is reported.
    matches.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    MatchModel matchModel = matches.get(position);
    // Trace: a null or Scheduled state gives UPCOMMING. Live with format "test" in any letter case
    // gives LIVE_TEST, and Live with any other format gives LIVE_T20. Any other non-null state,
    // such as Over, gives RESULT.
    if (matchModel.getMatch_state() != null && !matchModel.getMatch_state().equals(MatchStateEnum.Scheduled)) {
      if (matchModel.getMatch_state().equals(MatchStateEnum.Live)) {
        if (matchModel.getFormat().equalsIgnoreCase("Test")) {
          return LIVE_TEST;
        } else {
          return LIVE_T20;
        }
      } else
        return RESULT;
    } else
      return UPCOMMING;
  }

  @Override
  public int getItemCount() {
    return matches.size();
  }
}
