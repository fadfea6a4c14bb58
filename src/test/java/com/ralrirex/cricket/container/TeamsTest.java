/*
 * Robolectric tests of the team list and the following list in the container activity, run against
 * the stub server's store. Each test seeds the store's teams or follows, sets up a user through
 * user(), opens the page and waits for a row count. It then checks both the screen and what the
 * store recorded. follows() reads the store's follow set for PHONE, so the follow assertions test
 * the server side rather than the icons. The last test checks that users 0 and 3 are stopped
 * before any follow request is sent.
 */
package com.ralrirex.cricket.container;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.TreeSet;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest extends ContainerTestBase {

    private Set<Integer> follows() {
        // Gives an empty set while PHONE has no entry, so contains() checks work before the first
        // follow.
        return rule.server.store().teamFollows.getOrDefault(PHONE, new TreeSet<>());
    }

    @Test
    public void teamsPageFollowAndOpenTheirMatches() {
        // The store begins with six teams, the count the last test sees. Adding ids 7 to 20 makes
        // 6 + 14 = 20, which is 12 rows on page one and 8 on page two.
        for (int i = 7; i <= 20; i++) {
            Store.Team t = new Store.Team();
            t.id = i;
            t.name = "Team " + i;
            rule.server.store().teams.put(i, t);
        }
        user(1);
        FragmentActivity a = container(SideMenuEnum.TEAM, -1);
        // 12 matches the per_page=12 page size asserted for the second request.
        waitUntil(() -> count(a) == 12);
        run(100);
        assertEquals("Riyadh Falcons", text(row(a, 0), R.id.tv_name));

        row(a, 0).findViewById(R.id.img_follow).performClick();
        waitUntil(() -> follows().contains(1));
        assertTrue(requested("GET /api/following/follow/team?msisdn=" + PHONE + "&id=1"));
        // Rebinds row 0 so it picks up the follow made on the server, after which the un-follow
        // icon shows.
        list(a).getAdapter().notifyItemChanged(0);
        run(50);
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.img_un_follow).getVisibility());

        // Reaching row 11, the last row of the first page, is what loads page 2. The next lines
        // wait for 20 rows and the page=2 request.
        row(a, 11);
        waitUntil(() -> count(a) == 20);
        assertTrue(requested("GET /api/teams?msisdn=" + PHONE + "&page=2&per_page=12"));
        assertEquals("Team 20", text(row(a, 19), R.id.tv_name));

        // Row 2 is the team with id 3. It opens the container with TEAM_UPCOMMING and TEAM_ID 3.
        row(a, 2).performClick();
        Intent next = nextStarted();
        assertEquals(HomeFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SideMenuEnum.TEAM_UPCOMMING, next.getSerializableExtra("fragType"));
        assertEquals(3, next.getIntExtra("TEAM_ID", -1));
    }

    @Test
    public void followingListsTheFollowedTeamsAndUnfollows() {
        // Teams 2 and 5 are followed, so two rows show and team 5 (Doha Oryx) is row 1.
        rule.server.store().teamFollows.put(PHONE, new TreeSet<>(java.util.Arrays.asList(2, 5)));
        user(1);
        FragmentActivity a = container(SideMenuEnum.FOLLOWING, -1);
        waitUntil(() -> count(a) == 2);
        run(100);
        assertEquals("Doha Oryx", text(row(a, 1), R.id.tv_name));
        row(a, 1).findViewById(R.id.img_un_follow).performClick();
        // Once team 5 is unfollowed, its row stays in place and the follow icon returns.
        waitUntil(() -> !follows().contains(5));
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.img_follow).getVisibility());
    }

    @Test
    public void noFollowedTeamsSaysSo() {
        user(1);
        FragmentActivity a = container(SideMenuEnum.FOLLOWING, -1);
        // The empty-state text is shown in the view with id no_videos.
        TextView empty = page(a).findViewById(R.id.no_videos);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("You are not following any team yet", empty.getText().toString());
    }

    @Test
    public void othersAreAskedToSubscribeOrToTopUp() {
        // With user(0) a follow click opens SubscriptionScreen instead of following.
        user(0);
        FragmentActivity a = container(SideMenuEnum.TEAM, -1);
        waitUntil(() -> count(a) == 6);
        run(100);
        row(a, 0).findViewById(R.id.img_follow).performClick();
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());

        // With user(3) the same click shows a dialog. No follow is stored and no follow request
        // reaches the server.
        user(3);
        row(a, 0).findViewById(R.id.img_follow).performClick();
        run(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(follows().contains(1));
        assertFalse(requested("GET /api/following/follow"));
    }
}
