/*
 * Feeds a RecyclerView with one row per player. Every row holder comes from
 * PlayingXiViewHolder.newInstance, and binding hands the player at that row's position to the
 * holder's loadData, skipping null entries and holders of any other type.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Base.BaseViewHolder;
import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view.PlayingXiViewHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.Player;

import java.util.List;

public class PlayersListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Kept by reference from the constructor, so the rows reflect this same list object.
     */
    List<Player> playerList;
    Context context;

    public PlayersListAdapter(List<Player> playerList, Context context) {
        this.playerList = playerList;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return PlayingXiViewHolder.newInstance(viewGroup, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder  instanceof PlayingXiViewHolder) {
            // A null player at this position leaves the reused holder showing whatever it was last
            // bound to.
            if (playerList  != null && playerList.size() > 0 && playerList.get(position) != null){
                ((PlayingXiViewHolder) baseViewHolder).loadData(playerList.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list yields no rows and onBindViewHolder is
        // never called.
        return playerList.size();
    }
}
