/*
 * Runs the unsubscribe flow from HomeActivity's navigation menu: the subscription item opens a
 * confirm dialog, its positive button calls the server's unsubscribe API, and the outcome is read
 * from the saved app start, the server Store and the dialogs shown. One test has the server refuse
 * and checks that the saved subscription stays.
 */
package com.ralrirex.cricket.home;

import android.app.Dialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnsubscribeTest extends HomeTestBase {

    private int savedStatus() {
        // Reads the user status from the app start JSON saved in SharedPrefs; the tests expect 1
        // while subscribed and 0 after a successful unsubscribe.
        return new Gson().fromJson(SharedPrefs.getString(app(), SharedPrefs.PREF_KEY_APPSTART), AppStartModel.class).getUser().getStatus();
    }

    private void confirmUnsubscribe() {
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_subscription, 0);
        // Gives the confirm dialog time to appear before its text is read.
        run(300);
        assertTrue(dialogText().contains("Are you sure you want to unsubscribe the service?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveIB).performClick();
    }

    @Test
    public void confirmedUnsubscribeSavesANewAppStart() throws Exception {
        subscribe();
        launch(null);
        confirmUnsubscribe();
        waitUntil(() -> savedStatus() == 0);
        assertTrue(dialogText().contains("You have successfully unsubscribed the service."));
        assertEquals(0, rule.server.store().subUser(udid(), null).subscribe_status);
        // The trailing "&" makes the phone parameter match exactly and not just as a prefix of a
        // longer number.
        assertTrue(requested("GET /userapi/api_unsubscribe?phone=" + PHONE + "&"));
    }

    @Test
    public void refusedUnsubscribeKeepsTheSubscription() throws Exception {
        subscribe();
        // The Store already holds the user as unsubscribed while the app's saved app start still
        // says subscribed, so the call is answered without the success the app waits for.
        rule.server.store().markUnsubscribed(udid());
        launch(null);
        confirmUnsubscribe();
        waitUntil(() -> requested("GET /userapi/api_unsubscribe"));
        run(500);
        Dialog last = ShadowDialog.getLatestDialog();
        // The latest dialog may be showing, but not with the success message.
        assertFalse(last.isShowing() && dialogText().contains("successfully unsubscribed"));
        assertEquals(1, savedStatus());
    }
}
