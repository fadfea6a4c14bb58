/*
 * Exercises the phone-number and PIN subscription screen against the test server: country from the
 * IP lookup or the picker, number validation, PIN request and confirmation, SMS auto-fill, resend
 * and skip. savedAppStart() stores an app start and grants the SMS permissions before each test.
 * open() builds the screen and waits until the IP lookup replaces the "---" placeholder code.
 * Every helper reads the screen field that open() sets, so each test calls open() first. click()
 * runs the looper briefly after each click so work the click posted has run before the next check.
 */
package com.ralrirex.cricket.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest extends StartTestBase {

    /**
     * Set by open() and read by every helper, which throws NullPointerException if open() has not
     * run.
     */
    private SubscriptionScreen screen;

    @Before
    public void savedAppStart() throws Exception {
        appStart();
        // SMS permissions hold for every test; the phone-state permission is granted only in the
        // header test.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    /** Opens the screen as a gate does and waits for the IP lookup's country. */
    private void open() {
        screen = Robolectric.buildActivity(SubscriptionScreen.class, new Intent(app(), SubscriptionScreen.class)).setup().get();
        waitFor(() -> !"---".equals(text(R.id.phoneCode)));
    }

    private String text(int id) {
        return text(screen, id);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        run(10);
    }

    private boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean saysOnScreen(String message) {
        // Searches all texts under the window's decor view, so messages in views with no known id
        // are found too.
        return texts(screen.getWindow().getDecorView()).contains(message);
    }

    private void getPin(String localNumber) {
        ((EditText) screen.findViewById(R.id.phoneNumberField)).setText(localNumber);
        // Takes the local number without the country code; with +966 chosen, "512345678" becomes
        // "966512345678", as the PIN test checks.
        click(R.id.sendPinButton);
    }

    @Test
    public void countryComesFromTheIpLookupOrThePicker() {
        open();
        assertEquals("+ 966", text(R.id.phoneCode));
        assertEquals("Saudi Arabia", text(R.id.noteTextTVSignUp));
        assertEquals("SAR 1.5/day, auto-renewed", text(R.id.enterPhonePricePointKSA));
        assertEquals("Get PIN", text(R.id.sendPinButton));

        click(R.id.noteTextTVSignUp);
        // The picker is the dialog Robolectric recorded most recently.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // One picker row changes the code, the country label, the price text and the button label
        // together.
        picker.findViewById(R.id.uaeLayout).performClick();
        run(10);
        assertEquals("+ 971", text(R.id.phoneCode));
        assertEquals("UAE", text(R.id.noteTextTVSignUp));
        assertEquals("AED 2/day, auto-renewed", text(R.id.enterPhonePricePointKSA));
        assertEquals("Subscribe", text(R.id.sendPinButton));
    }

    @Test
    public void headerEnrichmentFillsTheNumberOnMobileData() throws Exception {
        // The operator's network adds the subscriber's number to the app's requests.
        Field client = CricketApp.class.getDeclaredField("okHttpClient");
        // The app's OkHttp client is replaced through reflection with one whose interceptor adds
        // an "msisdn" header to every request; clearing the "clients" map afterwards leaves no
        // entry that was built before the swap.
        client.setAccessible(true);
        client.set(app(), new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("msisdn", "966512345678").build())).build());
        Field clients = CricketApp.class.getDeclaredField("clients");
        clients.setAccessible(true);
        ((java.util.Map<?, ?>) clients.get(app())).clear();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone-state permission and an LTE network type put the device on mobile data, the
        // case this test covers.
        shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);

        open();
        waitFor(() -> text(R.id.phoneNumberField).length() > 0);
        // The header's full number is shown without its country code, because +966 is already the
        // chosen code.
        assertEquals("512345678", text(R.id.phoneNumberField));
    }

    @Test
    public void getPinThenSubscribeIsRefusedByTheUnpaidServer() {
        open();
        getPin("512345678");
        waitFor(() -> shown(R.id.enterPinLayout));

        assertTrue(!shown(R.id.enterPhoneLayout));
        assertEquals("966512345678", text(R.id.enteredPhoneTV));
        assertEquals("SAR 1.5/day", text(R.id.enterPinPricePointKSA));
        // Sending the number also switches the global telco to the number's operator.
        assertEquals("stc", CricStrings.GLOBAL_TELCO.name());
        assertTrue(rule.server.requestLog().contains("GET /?n=966512345678"));
        assertTrue(requested("GET /userapi/send_pin_sms?phone=966512345678&udid="));

        ((EditText) screen.findViewById(R.id.pinCodeField)).setText("1234");
        click(R.id.buttonSubscribe);
        // Polls until the server's refusal reaches the dialog, whose text starts with "Invalid".
        waitFor(() -> dialogText().startsWith("Invalid"));
        assertTrue(dialogText().contains("The PIN could not be verified."));
        assertTrue(requested("GET /userapi/confirm/pin?phone=966512345678&pincode=1234"));
    }

    @Test
    public void getPinShowsItsValidationErrors() {
        open();
        // An empty number is rejected at once, so no waitFor is needed.
        getPin("");
        assertTrue(saysOnScreen("Please Enter Number"));
        messageGoes(screen);

        getPin("5123456");  // a known operator, but too short
        waitFor(() -> saysOnScreen(CricStrings.VALID_PHONE_ERROR));
        messageGoes(screen);

        // All three numbers fail before a PIN request, as the last check shows.
        getPin("412345678");  // no operator has this prefix
        waitFor(() -> saysOnScreen(CricStrings.INVALID_NUMBER));
        assertTrue(!shown(R.id.enterPinLayout));
        assertTrue(!requested("GET /userapi/send_pin_sms"));
    }

    @Test
    public void smsCodeFillsThePinAndResendGoesBackToTheNumber() {
        open();
        getPin("512345678");
        waitFor(() -> shown(R.id.enterPinLayout));

        // Imitates a successful SMS Retriever result carrying the message text; the screen must
        // pick the four-digit PIN out of it.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Cricket PIN is 4821\nFA+9qCX9VSu");
        app().sendBroadcast(sms);
        waitFor(() -> "4821".equals(text(R.id.pinCodeField)));

        // Resend goes back to the number step and clears the PIN already typed.
        click(R.id.buttonResend);
        assertTrue(shown(R.id.enterPhoneLayout));
        assertTrue(!shown(R.id.enterPinLayout));
        assertEquals("", text(R.id.pinCodeField));
    }

    @Test
    public void skipClosesTheScreen() {
        open();
        click(R.id.skipSubscription);
        assertTrue(screen.isFinishing());
    }
}
