/*
 * Opens HomeFragmentContainerActivity with a SideMenuEnum in the "fragType" extra and, when given,
 * a "TEAM_ID", then reaches the fragment in R.id.fragmentContainer, its rv_data list, row count
 * and rows. page() needs the fragment to be attached with a view; row() scrolls first so the
 * holder exists.
 */
package com.ralrirex.cricket.container;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.AppTestBase;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;

/** Opens the container's screens as the side menu does, against the stand-in server. */
abstract class ContainerTestBase extends AppTestBase {

    /**
     * A teamId of -1 leaves TEAM_ID out entirely rather than sending -1.
     */
    HomeFragmentContainerActivity container(SideMenuEnum type, int teamId) {
        Intent intent = new Intent().putExtra("fragType", type);
        if (teamId != -1) intent.putExtra("TEAM_ID", teamId);
        return launch(HomeFragmentContainerActivity.class, intent);
    }

    static View page(FragmentActivity activity) {
        // Throws if no fragment is in the container, such as after the activity finished.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return f.getView();
    }

    static RecyclerView list(FragmentActivity a) {
        return page(a).findViewById(R.id.rv_data);
    }

    static int count(FragmentActivity a) {
        return count(list(a));
    }

    /** The row at the position, scrolled into view. */
    static View row(FragmentActivity a, int position) {
        return holder(list(a), position).itemView;
    }

    /**
     * The text the screens use for server failures.
     */
    static final String SOMETHING_WRONG = CricStrings.SOME_THING_WENT_WRONG;
}
