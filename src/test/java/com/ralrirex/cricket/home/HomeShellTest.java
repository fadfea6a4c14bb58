/*
 * Tests of the home activity's shell: five tabs over a ViewPager, the navigation drawer, back
 * handling, drawer entries that depend on subscription state, and the forced update dialog. Views
 * are not drawn here, so settleDrawer steps the drawer's slide by hand, and menu() fires an item
 * then settles. Tests set the user with appStart or subscribe before launch(). closeActivities
 * comes between two launches in one test so each launch starts from the new state.
 */
package com.ralrirex.cricket.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.HomeFragments;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFragment;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesHomeActivity;
import com.ralrirex.cricket.Home.Fragments.VideosPackage.View.VideosFragment;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.ForceUpdateChecker;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest extends HomeTestBase {

    private TabLayout tabs() {
        return activity.findViewById(R.id.sliding_tabs);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.homeViewPager);
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawerLayout);
    }

    private void menu(int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(itemId, 0);
        settleDrawer();
    }

    /** Runs the drawer's slide to its end (views are not drawn here, so it is stepped by hand). */
    private void settleDrawer() {
        // 40 steps of 16 ms give 640 ms of simulated time, enough for every slide in these tests
        // to finish.
        for (int i = 0; i < 40; i++) {
            run(16);
            // computeScroll moves the drawer one step along its slide. Without these calls,
            // isDrawerOpen would see it stuck mid-way.
            drawer().computeScroll();
        }
    }

    @Test
    public void tabsDrawerAndBack() throws Exception {
        appStart();
        launch(null);

        assertEquals(5, tabs().getTabCount());
        assertEquals("Home Series Videos News More", String.join(" ", tabTitles(tabs())));
        // Before any tab change, HomeFragments is the first fragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragments);

        // Tab 2 moves the pager and also sets the homeTitle text.
        tabs().getTabAt(2).select();
        assertEquals(2, pager().getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideosFragment));
        assertEquals("Videos", text(activity, R.id.homeTitle));

        tabs().getTabAt(3).select();
        assertEquals(3, pager().getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsFragment));

        // Series opens its own screen and the News tab stays selected.
        tabs().getTabAt(1).select();
        // The Series tab starts SeriesHomeActivity without moving the pager, and the selection
        // returns to News at 3.
        assertEquals(SeriesHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, tabs().getSelectedTabPosition());

        // More opens the drawer; the drawer's entries go where the side menu sends them.
        tabs().getTabAt(4).select();
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        // The More tab likewise only opens the drawer and keeps the selection at 3.
        assertEquals(3, tabs().getSelectedTabPosition());
        menu(R.id.nav_rankings);
        // Choosing an entry closes the drawer before the next screen starts.
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        Intent container = nextStarted();
        assertEquals(HomeFragmentContainerActivity.class.getName(), container.getComponent().getClassName());
        assertEquals(SideMenuEnum.RANKINGS, container.getSerializableExtra("fragType"));
        // Home and Videos move the pager to 0 and 2 instead of starting an activity.
        menu(R.id.nav_home);
        assertEquals(0, pager().getCurrentItem());
        menu(R.id.nav_videos);
        assertEquals(2, pager().getCurrentItem());

        // Back closes the drawer first, then returns to Home, then leaves.
        activity.findViewById(R.id.menuIcon).performClick();
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        // The pager is on Videos at 2 here. The first back closes the drawer, the second returns
        // to 0, and the third finishes the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        assertEquals(0, pager().getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followingAndSubscriptionFollowTheUsersState() throws Exception {
        appStart();
        launch(null);
        drawer().openDrawer(GravityCompat.START);
        settleDrawer();
        NavigationView nav = activity.findViewById(R.id.navigationView);
        // For a non-subscriber the item reads Subscribe and the number is hidden with INVISIBLE.
        // Following and the subscription item both lead to SubscriptionScreen.
        assertEquals("Subscribe", nav.getMenu().findItem(R.id.nav_subscription).getTitle().toString());
        assertEquals(View.INVISIBLE, nav.getHeaderView(0).findViewById(R.id.subNumber).getVisibility());
        menu(R.id.nav_following);
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());
        menu(R.id.nav_subscription);
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());
        closeActivities();

        subscribe();
        launch(null);
        drawer().openDrawer(GravityCompat.START);
        settleDrawer();
        nav = activity.findViewById(R.id.navigationView);
        assertEquals("Unsubscribe", nav.getMenu().findItem(R.id.nav_subscription).getTitle().toString());
        // Trimmed because the header text may carry spaces around the number.
        assertEquals(PHONE, text(nav.getHeaderView(0), R.id.subNumber).trim());
        menu(R.id.nav_following);
        Intent following = nextStarted();
        assertEquals(HomeFragmentContainerActivity.class.getName(), following.getComponent().getClassName());
        assertEquals(SideMenuEnum.FOLLOWING, following.getSerializableExtra("fragType"));
        closeActivities();

        // Status 3 (last charge failed) gets the low balance notice instead.
        rule.server.store().subUser(udid(), null).subscribe_status = 3;
        appStart();
        launch(null);
        menu(R.id.nav_following);
        assertTrue(dialogText().contains(activity.getString(R.string.low_balance_message)));
    }

    @Test
    public void forceUpdateDialogOpensTheStore() throws Exception {
        appStart();
        // The update flag, version and store address are all saved before launch, so the dialog is
        // up as soon as the activity starts.
        SharedPrefs.savePref(app(), ForceUpdateChecker.KEY_UPDATE_REQUIRED, true);
        SharedPrefs.save(app(), ForceUpdateChecker.KEY_CURRENT_VERSION, "9.9");
        SharedPrefs.save(app(), ForceUpdateChecker.KEY_UPDATE_URL, "market://details?id=test");
        launch(null);
        assertTrue(dialogText().contains("Update Available"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=test", store.getDataString());
    }
}
