/*
 * Covers the web-billing path: a number entered on the PIN screen for one country leads to
 * VivaSubscriptionScreen, whose WebView page reports back through a JavaScript interface
 * registered as "Android". bridge() calls that interface's getSubsribtionStatus on a separate
 * thread and joins it, as a WebView calls its bridge off the main thread. openPage() sets the
 * global telco and a saved app start before building the screen. The tests follow a reported
 * number to the phone update, the logs and a second app start, reject a report made while the view
 * shows another host, show the server's message for an empty number, and type an SMS PIN into the
 * page.
 */
package com.ralrirex.cricket.start;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Subscription.VivaSubscription.Handler.JsHandler;
import com.ralrirex.cricket.Subscription.VivaSubscription.View.VivaSubscriptionScreen;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VivaSubscriptionTest extends StartTestBase {

    @Test
    public void aWebBillingNumberIsSentToTheVivaScreen() throws Exception {
        appStart();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        // Built with no intent; the wait lets the first dialog close before the country picker is
        // opened.
        SubscriptionScreen screen = Robolectric.buildActivity(SubscriptionScreen.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.noteTextTVSignUp).performClick();
        run(10);
        // Choosing this row switches the screen to a country whose billing runs through the web
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.kuwaitLayout).performClick();
        run(10);
        ((EditText) screen.findViewById(R.id.phoneNumberField)).setText("50012345");
        screen.findViewById(R.id.sendPinButton).performClick();
        // The PIN screen finishes itself after starting the web screen, so once it is finishing
        // the intent is already queued.
        waitFor(screen::isFinishing);

        assertEquals(VivaSubscriptionScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TelcoEnum.viva_kw, CricStrings.GLOBAL_TELCO);
    }

    /** The page's answer, on another thread as Android's JavaScript bridge delivers it. */
    private static void bridge(WebView web, String status, String msisdn) throws InterruptedException {
        // getJavascriptInterface("Android") returns the object the screen registered under that
        // name, and the cast requires it to be a JsHandler.
        Thread page = new Thread(() -> ((JsHandler) shadowOf(web).getJavascriptInterface("Android")).getSubsribtionStatus(status, msisdn));
        page.start();
        // join returns once the call has ended on its thread; work the handler posts still needs
        // the looper, so tests then wait with waitFor.
        page.join();
    }

    private VivaSubscriptionScreen openPage() throws Exception {
        // The telco is set before the screen is built because the page URL it loads contains the
        // telco name.
        CricStrings.GLOBAL_TELCO = TelcoEnum.viva_kw;
        appStart();
        return Robolectric.buildActivity(VivaSubscriptionScreen.class,
                new Intent(app(), VivaSubscriptionScreen.class)).setup().get();
    }

    @Test
    public void thePageReportsThroughTheBridgeThenAppStartRunsAgain() throws Exception {
        VivaSubscriptionScreen viva = openPage();
        WebView web = viva.findViewById(R.id.signUpView);
        // The page URL is the server's base, then "cg/", the telco name and this device's udid.
        assertEquals(rule.server.baseUrl() + "cg/viva_kw?udid=" + udid(), shadowOf(web).getLastLoadedUrl());

        bridge(web, "1", "96550012345");
        // The test server records the reported number as the phone of this udid's subscriber.
        waitFor(() -> "96550012345".equals(rule.server.store().subUser(udid(), null).phone));
        waitFor(() -> requested("POST /api/v1/cpi_logs"));
        // Counted before the wait, so the check below requires exactly one more app start.
        int before = (int) requests("GET /userapi/appstart");
        run(10000);  // the new app start waits 10 s
        waitFor(viva::isFinishing);

        assertEquals(before + 1, requests("GET /userapi/appstart"));
        // The phone update carries the udid, the reported number, the status "1" and the telco.
        assertTrue(requested("GET /userapi/update_phone_by_udid?udid=" + udid()
                + "&phone=96550012345&status=1&telco=viva_kw"));
        // Still unpaid, so the PIN screen opens instead of this page again.
        Intent next = shadowOf(viva).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), next.getComponent().getClassName());
        // The PIN screen is started with the action "splash", the same action Splash gives Home.
        assertEquals("splash", next.getAction());
    }

    @Test
    public void aPageOffTheBillingHostCannotReportThroughTheBridge() throws Exception {
        VivaSubscriptionScreen viva = openPage();
        WebView web = viva.findViewById(R.id.signUpView);
        // Saved so the billing page can be loaded again after the detour.
        String billing = shadowOf(web).getLastLoadedUrl();
        web.loadUrl("http://offers.example/win");  // a page the view went on to
        // This report arrives while the last loaded URL is off the billing host; run(0) lets work
        // it posted run before the next report.
        bridge(web, "1", "96599999999");
        run(0);

        web.loadUrl(billing);
        bridge(web, "1", "96550012345");
        waitFor(() -> requested("POST /api/v1/cpi_logs"));
        // Only one phone update reached the server, so only the report from the billing page was
        // acted on.
        assertEquals(1, requests("GET /userapi/update_phone_by_udid"));
    }

    @Test
    public void anEmptyNumberFromThePageShowsTheServersMessage() throws Exception {
        VivaSubscriptionScreen viva = openPage();
        // Status "0" with an empty number.
        bridge(viva.findViewById(R.id.signUpView), "0", "");
        waitFor(() -> dialogText().contains("Subscription Failed"));
        assertTrue(dialogText().contains("Phone required"));

        // Closing the failure dialog with its positive button sends the user to the PIN screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveIB).performClick();
        assertEquals(SubscriptionScreen.class.getName(), shadowOf(viva).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSmsCodeIsTypedIntoThePinPage() throws Exception {
        CricStrings.GLOBAL_TELCO = TelcoEnum.viva_kw;
        appStart();
        VivaSubscriptionScreen viva = Robolectric.buildActivity(VivaSubscriptionScreen.class).setup().get();
        WebView web = viva.findViewById(R.id.signUpView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The view's client is handed a navigation to the billing page's second step before the
        // SMS arrives.
        client.shouldOverrideUrlLoading(web, "http://galaxylp.idextelecom.com/Home/Second?msisdn=96550012345");

        // Unlike the PIN screen's SMS, this message has no "<#>" prefix and no trailing hash, only
        // the PIN text.
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your PIN is 0482"));
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // The PIN reaches the page as a loaded javascript: URL that calls setPin with the digits
        // quoted as a string.
        assertEquals("javascript:setPin('0482');", shadowOf(web).getLastLoadedUrl());
    }
}
