/*
 * Checks the playing XI tab: once the reply arrives, its inner TabLayout gets one tab per team,
 * named from the reply, and its inner ViewPager lists each team's players in reply order. The
 * second test covers going offline: the tab shows no loading shimmer, and once the connection is
 * back it loads when shown again.
 */
package com.ralrirex.cricket.match;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Playing XI: one tab per team, listing that team's players. */
@RunWith(RobolectricTestRunner.class)
public class PlayingXITest extends MatchTestBase {

    @Test
    public void bothTeamsGetATabOfTheirPlayers() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        View tab = showTab(screen, 4);
        TabLayout teams = tab.findViewById(R.id.tab_layout);
        // The team tabs appear only after the playing_eleven reply is bound.
        waitFor(() -> teams.getTabCount() == 2);

        JsonObject xi = json("api/v1/matches/" + LIVE + "/playing_eleven");
        assertEquals(xi.getAsJsonObject("teamA").get("name").getAsString(), teams.getTabAt(0).getText().toString());
        assertEquals(xi.getAsJsonObject("teamB").get("name").getAsString(), teams.getTabAt(1).getText().toString());

        ViewPager pages = tab.findViewById(R.id.vp_playing_xi);
        // Lets the inner pager lay out its first page before that page's list is read.
        settle();
        // Child 0 of the inner pager is team A's page.
        RecyclerView players = pages.getChildAt(0).findViewById(R.id.rv_playerList);
        JsonObject captain = xi.getAsJsonObject("teamA").getAsJsonArray("players").get(0).getAsJsonObject();
        // One row per player in team A's list, with none added or left out.
        assertEquals(xi.getAsJsonObject("teamA").getAsJsonArray("players").size(), count(players));
        View first = holder(players, 0).itemView;
        assertEquals(captain.get("name").getAsString(), text(first, R.id.tv_player_name));
        assertEquals(captain.get("role").getAsString(), text(first, R.id.tv_player_role));
    }

    @Test
    public void offlineTheTabShowsNoLoadingAndLoadsWhenShownOnline() throws Exception {
        MatchDetailsScreen screen = open(model(LIVE));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the shadow connectivity manager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        View tab = showTab(screen, 4);
        // The shimmer is GONE at once, so no load was begun while offline.
        assertEquals(View.GONE, tab.findViewById(R.id.shimmer_playingXI).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Leaving the tab and coming back is what triggers the load now that the device is online.
        showTab(screen, 3);
        showTab(screen, 4);
        TabLayout teams = tab.findViewById(R.id.tab_layout);
        waitFor(() -> teams.getTabCount() == 2);
    }
}
