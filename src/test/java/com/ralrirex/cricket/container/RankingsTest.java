/*
 * Robolectric tests for the rankings page opened in the container activity, checked against the
 * stub server's store. The first test reads the three tab titles, waits until every format page
 * has an adapter, and confirms one ranking request per format. It then compares the ODI list's
 * rows with the store's data and checks that expanding a second group collapses the first. The
 * second test stops the server before opening the page and waits for the SOMETHING_WRONG snackbar.
 * The list helper finds each format page by the int under "param" in its arguments.
 */
package com.ralrirex.cricket.container;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.View.FormatRankingFragment;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends ContainerTestBase {

    /** The list of the format page made with this FORMAT_* value. */
    private static ExpandableListView list(FragmentActivity a, int format) {
        // The rankings fragment sits in fragmentContainer. Its child fragments are the per-format
        // pages, and the loop tells them apart by their "param" argument.
        Fragment rankings = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        for (Fragment f : rankings.getChildFragmentManager().getFragments())
            if (f.getArguments().getInt("param") == format)
                return f.getView().findViewById(R.id.expandable_list_view);
        // Reached when no child page carries this format value, so the test fails and names the
        // missing format.
        throw new AssertionError("no page " + format);
    }

    @Test
    public void threeFormatTabsEachWithFourGroups() {
        FragmentActivity a = container(SideMenuEnum.RANKINGS, -1);
        TabLayout tabs = page(a).findViewById(R.id.tab_layout);
        assertEquals("ODI", tabs.getTabAt(0).getText().toString());
        assertEquals("T20", tabs.getTabAt(1).getText().toString());
        assertEquals("Test", tabs.getTabAt(2).getText().toString());
        // All three adapters are polled because each page loads its own ranking. The next line
        // then expects one GET for each of odi, t20 and test.
        waitUntil(() -> list(a, FormatRankingFragment.FORMAT_ODI).getExpandableListAdapter() != null
                && list(a, FormatRankingFragment.FORMAT_T20).getExpandableListAdapter() != null
                && list(a, FormatRankingFragment.FORMAT_TEST).getExpandableListAdapter() != null);
        for (String type : new String[]{"odi", "t20", "test"}) assertTrue(requested("GET /api/ranking?type=" + type));

        ExpandableListView odi = list(a, FormatRankingFragment.FORMAT_ODI);
        ExpandableListAdapter adapter = odi.getExpandableListAdapter();
        // Group 0 holds the teams and group 1 the batsmen, as the child views read below show;
        // group 3 is All-Rounders.
        assertEquals(4, adapter.getGroupCount());
        assertEquals("All-Rounders", adapter.getGroup(3));
        assertTrue(odi.isGroupExpanded(0));
        Store.TeamRank top = rule.server.store().teamRanks.get("odi").get(0);
        // The top team is child 1, so one extra row sits at child 0. With 10 ODI teams in the
        // store, the group reports 11 children.
        assertEquals(rule.server.store().teamRanks.get("odi").size() + 1, adapter.getChildrenCount(0));
        View row = adapter.getChildView(0, 1, false, null, odi);
        assertEquals("1", text(row, R.id.tv_rank));
        assertEquals(top.team_name, text(row, R.id.tv_team_name));
        assertEquals("" + top.rating, text(row, R.id.tv_rating));
        Store.PlayerRank bat = rule.server.store().playerRanks.get("odi").get("batsmen").get(0);
        assertEquals(bat.player_name, text(adapter.getChildView(1, 1, false, null, odi), R.id.tv_player_name));

        // Opening group 1 must close group 0, so no more than one group is open at a time.
        odi.expandGroup(1);
        assertFalse(odi.isGroupExpanded(0));
    }

    @Test
    public void aFailedRankingSaysSo() {
        // Stopping the server first makes every ranking request fail.
        rule.server.stop();
        FragmentActivity a = container(SideMenuEnum.RANKINGS, -1);
        waitUntil(() -> SOMETHING_WRONG.equals(snackbar(a)));
    }
}
