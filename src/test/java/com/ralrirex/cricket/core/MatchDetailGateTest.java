/*
 * Tests of CommonUtils.toMatchDetailActivity, which uses the stored app-start user to decide
 * whether a match opens MatchDetailsScreen, sends the user to SubscriptionScreen, or shows a
 * dialog. hostWithUser builds a Host and writes app-start JSON with status_code 1 and the given
 * user under PREF_KEY_APPSTART, so each test sets exactly the user state it needs. A scheduled
 * match opens for an unsubscribed user. A live match sends that user to subscribe unless free
 * seconds remain, and status 3 gets a dialog with no activity started.
 */
package com.ralrirex.cricket.core;

import android.content.Intent;

import com.ralrirex.cricket.AppTestBase.Host;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series match row opens match details only as far as the subscription allows. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailGateTest {

    private Host hostWithUser(String userJson) {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // Saved after setup, so this is what the gate reads when it is called, not what the
        // activity saw at creation.
        SharedPrefs.save(activity, SharedPrefs.PREF_KEY_APPSTART, "{\"status_code\":1,\"user\":" + userJson + "}");
        return activity;
    }

    @Test
    public void scheduledMatchOpensForAnyone() {
        Host activity = hostWithUser("{\"subscribe_status\":0}");
        CommonUtils.toMatchDetailActivity(activity, 12, MatchStateEnum.Scheduled);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailsScreen.class.getName(), next.getComponent().getClassName());
        // The match id reaches the details screen as the MATCH_ID extra.
        assertEquals(12, next.getExtras().getInt("MATCH_ID"));
    }

    @Test
    public void liveMatchSendsAnUnsubscribedUserToSubscribe() {
        Host activity = hostWithUser("{\"subscribe_status\":0}");
        CommonUtils.toMatchDetailActivity(activity, 12, MatchStateEnum.Live);
        assertEquals(SubscriptionScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveMatchOpensOnFreeTrialAndLowBalanceGetsTheNotice() {
        // With free_secs_remaining at 60, a status-0 user still gets into a live match.
        Host trial = hostWithUser("{\"subscribe_status\":0,\"free_secs_remaining\":60}");
        CommonUtils.toMatchDetailActivity(trial, 12, MatchStateEnum.Live);
        assertEquals(MatchDetailsScreen.class.getName(),
                shadowOf(trial).getNextStartedActivity().getComponent().getClassName());

        Host lowBalance = hostWithUser("{\"subscribe_status\":3}");
        CommonUtils.toMatchDetailActivity(lowBalance, 12, MatchStateEnum.Over);
        // For status 3 on a finished match, no activity starts and a dialog shows instead.
        assertNull(shadowOf(lowBalance).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
