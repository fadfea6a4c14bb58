package com.ralrirex.cricket.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.AppTestBase;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.HomeFragmentAdapter;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.Before;

/** Starts HomeActivity as Splash does, against the stand-in server. */
abstract class HomeTestBase extends AppTestBase {

    HomeActivity activity;

    /**
     * Static flags outlive a single test, so each test turns the rate-us prompt off and resets its
     * saved counter to -1. A dialog left over from an earlier test then cannot show over the feed
     * or the dialogs read by dialogText.
     */
    @Before
    public void resetFlags() {
        CricStrings.SHOW_RATE_US_DAILOG = false;
        SharedPrefs.save(app(), CricStrings.RATE_US, -1);
    }

    /** A paying subscriber with a phone number. */
    void subscribe() throws Exception {
        // The store is changed before appStart, so the app start that follows already reports this
        // user as subscribed. PHONE is the number the unsubscribe request later has to carry.
        rule.server.store().markSubscribed(udid()).phone = PHONE;
        appStart();
    }

    HomeActivity launch(Bundle extras) {
        Intent intent = new Intent().setAction("splash");
        if (extras != null) intent.putExtras(extras);
        activity = launch(HomeActivity.class, intent);
        return activity;
    }

    RecyclerView feed() {
        return activity.findViewById(R.id.homeRecyclerView);
    }

    HomeFragmentAdapter feedAdapter() {
        return (HomeFragmentAdapter) feed().getAdapter();
    }

    /** Waits for both the live matches and the first feed page from the server. */
    void waitForFeed() {
        // The count and the type of item 0 are checked together. A feed that still lacks either
        // the first page or the live matches is not taken as loaded.
        run(1000);
        waitUntil(() -> feed().getAdapter() != null && feedAdapter().getItemCount() >= 11
                && feedAdapter().getData().get(0) instanceof com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject);
    }

    /** Scrolls the feed to the item and returns its holder. */
    RecyclerView.ViewHolder feedHolder(int position) {
        return holder(feed(), position);
    }
}
