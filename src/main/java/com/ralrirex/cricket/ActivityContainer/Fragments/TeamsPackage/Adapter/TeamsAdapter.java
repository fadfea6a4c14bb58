/*
 * RecyclerView adapter that holds a list of teams which grows as setData appends each page. Each
 * row is a TeamsViewHolder built with the shared Glide RequestManager and the follow callback.
 * setFollowCallBack has to be called before rows are created, because onCreateViewHolder hands
 * each new holder whatever callback is set at that moment.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.View.TeamsViewHolder;
import com.ralrirex.cricket.Base.BaseViewHolder;
import com.ralrirex.cricket.CallBacks.FollowCallBack;
import com.ralrirex.cricket.Model.TeamModel;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty and only grows. setData never removes or replaces items.
     */
    private List<TeamModel.data> teams;
    private FollowCallBack followCallBack;
    RequestManager requestManager;

    public TeamsAdapter(RequestManager rm) {
        teams = new ArrayList<>();
        requestManager = rm;
    }

    /**
     * Appends a page and notifies the RecyclerView of the inserted rows. An empty batch inserts a
     * range of size 0.
     */
    public void setData(List<TeamModel.data> data) {
        // Both branches insert the range the batch now fills. If the list is empty and 12 teams
        // arrive, rows 0 to 11 are inserted. With 12 already present, a further 12 bring the size
        // to 24 and insert 12 rows from position 12.
        if (teams.size() == 0) {
            teams.addAll(data);
            notifyItemRangeInserted(0, teams.size());
        } else {
            teams.addAll(data);
            notifyItemRangeInserted(teams.size() - data.size(), data.size());
        }
    }

    /**
     * Returns the live list, not a copy. Changes a caller makes bypass the notify calls in
     * setData.
     */
    public List<TeamModel.data> getData() {
        return teams;
    }

    public void setFollowCallBack(FollowCallBack followCallBack) {
        this.followCallBack = followCallBack;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The callback and request manager are read when the holder is created, so holders made
        // earlier keep their old callback.
        return TeamsViewHolder.newInstance(viewGroup, followCallBack,requestManager);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // A holder of any other type is left unbound.
        if (baseViewHolder instanceof TeamsViewHolder) {
            TeamsViewHolder teamsViewHolder = (TeamsViewHolder) baseViewHolder;
            teamsViewHolder.loadData(teams.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // teams is set in the constructor, so the null branch gives 0 only if that field is
        // cleared elsewhere.
        return (null != teams ? teams.size() : 0);
    }
}
