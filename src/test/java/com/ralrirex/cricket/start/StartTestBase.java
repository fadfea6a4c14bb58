/*
 * Puts two static globals, the telco and the auto-PIN flag, back before every test, so values set
 * in one test never carry into the next.
 */
package com.ralrirex.cricket.start;

import com.ralrirex.cricket.AppTestBase;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;

import org.junit.Before;

/** The stand-in server and the app's own start state. */
abstract class StartTestBase extends AppTestBase {

    @Before
    public void resetGlobals() {
        CricStrings.GLOBAL_TELCO = TelcoEnum.valueOf(BuildConfig.Telco);
        CricStrings.AUTO_PIN_SEND = false;
    }
}
