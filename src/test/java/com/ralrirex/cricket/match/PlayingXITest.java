package com.ralrirex.cricket.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralrirex.cricket.match.MatchScreen.count;
import static com.ralrirex.cricket.match.MatchScreen.waitFor;
import static org.junit.Assert.assertEquals;

/** Playing XI: one tab per team, listing that team's players. */
@RunWith(RobolectricTestRunner.class)
public class PlayingXITest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void bothTeamsGetATabOfTheirPlayers() throws Exception {
        MatchDetailsScreen screen = MatchScreen.open(MatchScreen.model(server, MatchScreen.LIVE));
        View tab = MatchScreen.showTab(screen, 4);
        TabLayout teams = tab.findViewById(R.id.tab_layout);
        waitFor(() -> teams.getTabCount() == 2);

        JsonObject xi = MatchScreen.json(server, "api/v1/matches/" + MatchScreen.LIVE + "/playing_eleven");
        assertEquals(xi.getAsJsonObject("teamA").get("name").getAsString(), teams.getTabAt(0).getText().toString());
        assertEquals(xi.getAsJsonObject("teamB").get("name").getAsString(), teams.getTabAt(1).getText().toString());

        ViewPager pages = tab.findViewById(R.id.vp_playing_xi);
        MatchScreen.settle();
        RecyclerView players = pages.getChildAt(0).findViewById(R.id.rv_playerList);
        JsonObject captain = xi.getAsJsonObject("teamA").getAsJsonArray("players").get(0).getAsJsonObject();
        assertEquals(xi.getAsJsonObject("teamA").getAsJsonArray("players").size(), count(players));
        View first = MatchScreen.holder(players, 0).itemView;
        assertEquals(captain.get("name").getAsString(), MatchScreen.text(first, R.id.tv_player_name));
        assertEquals(captain.get("role").getAsString(), MatchScreen.text(first, R.id.tv_player_role));
    }
}
