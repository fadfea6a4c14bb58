/*
 * Turns a list of match models into upcoming-match cards. Each card is inflated from one layout,
 * and each holder gets the same Glide request manager, built once in the constructor with the 16:9
 * placeholder. Binding sets the card's header visibility, fills the card from its match and
 * installs the tap handler.
 */
package com.ralrirex.cricket.Home.Fragments.UpcomingMatchesPackage.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardUpcomingViewHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Upcoming-match cards. On the home screen (isHome) the list has its own "Upcoming" header
 * above it, so each card's header is hidden. A tap posts the match on the default EventBus.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<CardUpcomingViewHolder> {

    /**
     * Held as passed in, not copied; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<MatchModel> matches;
    Context context;
    boolean isHome;
    RequestManager requestManager;

    public UpcomingMatchesAdapter(ArrayList<MatchModel> matches, Context context, boolean isHome) {
        this.matches = matches;
        this.context = context;
        this.isHome = isHome;
        // The application context must be a CricketApp, or this cast throws.
        requestManager = ((CricketApp) context.getApplicationContext()).provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9);
    }

    @NonNull
    @Override
    public CardUpcomingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_upcoming_match, parent, false);
        return new CardUpcomingViewHolder(view, requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull CardUpcomingViewHolder holder, int position) {
        // Final so the click listener posts the match bound now; the listener is replaced on every
        // bind, so a recycled holder never posts its previous match.
        final MatchModel matchModel = matches.get(position);
        // Set both ways on every bind, because a recycled holder keeps whatever visibility it had
        // before.
        holder.topHeader.setVisibility(isHome ? View.GONE : View.VISIBLE);
        holder.updateView(matchModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(matchModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
