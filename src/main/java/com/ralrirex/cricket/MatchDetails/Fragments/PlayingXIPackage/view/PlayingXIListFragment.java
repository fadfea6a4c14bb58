/*
 * Shows one team's players in a RecyclerView, or a banner in place of the list when there are
 * none. newInstance stores the list in the arguments as a Serializable ArrayList, and onCreate
 * reads it back. The first onCreateView inflates and binds the layout, then fills the list through
 * setUpList.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.adapters.PlayersListAdapter;
import com.ralrirex.cricket.Model.MatchModelObjects.Player;
import com.ralrirex.cricket.R;

import java.util.ArrayList;
import java.util.List;

public class PlayingXIListFragment extends Fragment {

    private View rootView;
    @BindView(R.id.rv_playerList) RecyclerView playerListRV;
    @BindView(R.id.NoInternetBanner) ImageView noInternetIMG;
    /**
     * Null when the fragment was created without arguments.
     */
    List<Player> playersList;

    public PlayingXIListFragment() {}

    public static PlayingXIListFragment newInstance(List<Player> playersList) {
        PlayingXIListFragment fragment = new PlayingXIListFragment();
        Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList, because only then can the list go into
        // the bundle as a Serializable.
        args.putSerializable("playing_xi_list", (ArrayList<Player>) playersList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playersList = (List<Player>) getArguments().getSerializable("playing_xi_list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so setUpList runs only on the first onCreateView.
        if (rootView ==  null)
        {
            rootView = inflater.inflate(R.layout.fragment_playing_list, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        setUpList();
    }
    void setUpList()
    {
        // A null list and an empty list both take the banner branch; for example, a team with zero
        // players shows the banner image and hides the RecyclerView.
        if (playersList != null && playersList.size() > 0) {
            PlayersListAdapter adapter = new PlayersListAdapter(playersList, getActivity());
            playerListRV.setAdapter(adapter);
        } else {
            noInternetIMG.setVisibility(View.VISIBLE);
            playerListRV.setVisibility(View.GONE);
        }
    }
}
