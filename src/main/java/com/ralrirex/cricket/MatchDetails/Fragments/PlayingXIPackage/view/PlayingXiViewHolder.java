/*
 * Inflates the playing XI row layout and binds a Player's name and role into its two text views.
 * The constructor is private, so newInstance is the only way to build one, and the views are
 * looked up once through initHolder.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrirex.cricket.Base.BaseViewHolder;
import com.ralrirex.cricket.Model.MatchModelObjects.Player;
import com.ralrirex.cricket.R;

/**
 * Row for one player of a playing XI: name and role.
 */
public class PlayingXiViewHolder extends BaseViewHolder<Player> {

    private TextView tvName, tvRole;
    Context context;

    public static PlayingXiViewHolder newInstance(ViewGroup viewGroup, Context context) {
        // Inflated with the parent's context and attachToRoot false, so the RecyclerView attaches
        // the row itself; the context argument is only stored.
        View holderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playing_xi, viewGroup, false);
        return new PlayingXiViewHolder(holderView, context);
    }

    private PlayingXiViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Looking the views up once here means binding a recycled row only sets text.
        initHolder(itemView);
    }

    @Override
    public void initHolder(View view) {
        tvName = view.findViewById(R.id.tv_player_name);
        tvRole = view.findViewById(R.id.tv_player_role);
    }

    @Override
    public void loadData(int index, Player player) {
    }

    @Override
    public void loadData(Player player) {
        tvName.setText(player.getName());
        tvRole.setText(player.getRole());
    }
}
