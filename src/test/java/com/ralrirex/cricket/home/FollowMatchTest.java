/*
 * Tests of the bell on the home feed's live cards and of FollowDialog. For a subscribed user, the
 * bell opens the dialog. The chosen switches and Done are then checked twice: in the local map
 * FollowFileWriter saves, keyed by match id, and in the alerts the stub server stores under PHONE.
 * The second test builds the dialog directly from a minimal match parsed with Gson. The third
 * checks that a non-subscriber is sent to subscribe, with no dialog and nothing saved.
 */
package com.ralrirex.cricket.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.follow_file.FollowFileWriter;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;
import com.ralrirex.cricket.follow_dialog.FollowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FollowMatchTest extends HomeTestBase {

    private View firstLiveCard() {
        // Live cards sit in a nested RecyclerView inside feed item 0.
        RecyclerView cards = feedHolder(0).itemView.findViewById(R.id.liveMatchRecycler);
        return cards.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theBellSavesAndSendsTheChosenAlerts() throws Exception {
        subscribe();
        launch(null);
        waitForFeed();
        firstLiveCard().findViewById(R.id.img_follow).performClick();
        run(100);
        FollowDialog dialog = (FollowDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((SwitchCompat) dialog.findViewById(R.id.sw_start)).setChecked(true);
        ((SwitchCompat) dialog.findViewById(R.id.sw_end)).setChecked(true);
        dialog.findViewById(R.id.tv_done).performClick();
        run(100);

        Map<Integer, FollowModel> saved = FollowFileWriter.getMatchMapFromFile(app());
        // The id comes from the feed adapter's first live match, the same card whose bell was
        // clicked.
        int matchId = ((HomeMatchesObject) feedAdapter().getData().get(0)).getLiveMatches().get(0).getId();
        assertEquals(1, saved.get(matchId).isMatchStart());
        assertEquals(1, saved.get(matchId).isMatchEnd());
        // The inning switch was left alone, so it is saved as 0.
        assertEquals(0, saved.get(matchId).isInningAlert());
        // The local file is read straight away, but the server's copy is waited for.
        waitUntil(() -> rule.server.store().matchAlerts.containsKey(PHONE));
        Store.MatchAlerts alerts = rule.server.store().matchAlerts.get(PHONE);
        assertEquals(1, alerts.match_start);
        assertEquals(1, alerts.match_end);
        assertEquals(0, alerts.inning_alert);
    }

    @Test
    public void theSwitchesWorkWithNoSavedChoices() throws Exception {
        // Only id, title and the two short names are set; everything else stays at its default.
        MatchModel match = new Gson().fromJson("{\"id\":1,\"title\":\"1st T20\",\"teamA\":{\"short_name\":\"A\"},"
                + "\"teamB\":{\"short_name\":\"B\"}}", MatchModel.class);
        // The second argument is null, which is the no-saved-choices case the test name covers.
        FollowDialog dialog = new FollowDialog(launch(Host.class, new Intent()), null, match);
        dialog.show();
        SwitchCompat start = dialog.findViewById(R.id.sw_start);
        start.setChecked(true);
        assertTrue(start.isChecked());
    }

    @Test
    public void theBellSendsNonSubscribersToSubscribe() throws Exception {
        appStart();
        launch(null);
        waitForFeed();
        firstLiveCard().findViewById(R.id.img_follow).performClick();
        run(100);
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());
        // instanceof is false when no dialog exists at all, so this holds either way.
        assertFalse(ShadowDialog.getLatestDialog() instanceof FollowDialog);
        // A null read means no follow map was written.
        assertNull(FollowFileWriter.getMatchMapFromFile(app()));
    }
}
