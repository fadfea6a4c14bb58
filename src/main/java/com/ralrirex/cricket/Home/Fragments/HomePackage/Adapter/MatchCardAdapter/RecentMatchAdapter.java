/*
 * Shows the recent-match list of a HomeMatchesObject, one RecentEndMatchViewholder card per entry,
 * with no click handling. The count treats a missing object or list as empty, and null entries are
 * skipped when binding.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder.RecentEndMatchViewholder;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

public class RecentMatchAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero, so getItem is never called on a null object.
     */
    HomeMatchesObject homeMatchesObject;

    RequestManager requestManager;

    Context context;
    private int offset;

    public RecentMatchAdapter(HomeMatchesObject homeMatchesObject,RequestManager requestManager) {
        this.homeMatchesObject = homeMatchesObject;
        this.requestManager  = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // The context is cached here and passed to every holder along with a false flag and the
       // shared Glide request manager.
       context = parent.getContext();
        offset = context.getResources().getDimensionPixelSize(R.dimen.section_space);
        View view = LayoutInflater.from(context).inflate(R.layout.card_recent_end_match, parent, false);
        return new RecentEndMatchViewholder(view, context,false,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so its card keeps the content it was inflated with.
        if(getItem(position) != null) {
            ((RecentEndMatchViewholder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null object or a null recent list both give zero items.
        if(homeMatchesObject == null){
            return 0;
        }
        if(homeMatchesObject.getRecentMatches() == null){
            return 0;
        }
        return homeMatchesObject.getRecentMatches().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }

    private MatchModel getItem(int position){
        // No bounds check; the position must be below getItemCount.
        return homeMatchesObject.getRecentMatches().get(position);
    }
}
