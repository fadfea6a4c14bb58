/*
 * Robolectric checks of shared helpers: the share address picked from the global operator,
 * relative time text, match date reformatting, ordinal card dates, and the saved match-alert map.
 * The operator is the static CricStrings.GLOBAL_TELCO, which shareUrlFor overwrites. So savedTelco
 * captures it when the test instance is built, and restoreTelco puts it back after each test,
 * leaving other tests with the operator they expect.
 */
package com.ralrirex.cricket.core;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.Conts;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.follow_file.FollowFileWriter;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the shared jobs rest on: share address by operator, card dates, saved match alerts. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Read per test instance, before any test in it changes the global.
     */
    private final TelcoEnum savedTelco = CricStrings.GLOBAL_TELCO;

    @After
    public void restoreTelco() {
        CricStrings.GLOBAL_TELCO = savedTelco;
    }

    private static String shareUrlFor(TelcoEnum telco) {
        // Changes global state; restoreTelco undoes this after the test.
        CricStrings.GLOBAL_TELCO = telco;
        return CommonUtils.getShareUrlFromTelco();
    }

    @Test
    public void shareUrlFollowsTheOperator() {
        assertEquals(BuildConfig.SHARE_BASE_ZAIN, shareUrlFor(TelcoEnum.zain));
        assertEquals(BuildConfig.SHARE_BASE_ZAIN_KW, shareUrlFor(TelcoEnum.zain_kw));
        assertEquals(BuildConfig.SHARE_BASE_BATELCO, shareUrlFor(TelcoEnum.batelco_bh));
        assertEquals(BuildConfig.SHARE_BASE_OOREDOO, shareUrlFor(TelcoEnum.ooredoo_kuwait));
        assertEquals(BuildConfig.SHARE_BASE_DIALOG, shareUrlFor(TelcoEnum.dialog_sl));
        // Operators with no share site of their own use the main one.
        assertEquals(BuildConfig.SHARE_BASE_URL, shareUrlFor(TelcoEnum.mobilink));
    }

    @Test
    public void timeAgoPicksTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        // Each offset adds a spare minute past the unit boundary, so time passing between now and
        // the call cannot drop it a unit. For example, 5 h + 60 s still reads "5 hours ago", and
        // 30 s is under a minute, giving "Just now".
        assertEquals("Just now", Conts.getlongtoago(now - 30_000L));
        assertEquals("1 minute ago", Conts.getlongtoago(now - 61_000L));
        assertEquals("5 hours ago", Conts.getlongtoago(now - 5 * 3_600_000L - 60_000L));
        assertEquals("3 days ago", Conts.getlongtoago(now - 3 * 86_400_000L - 60_000L));
    }

    @Test
    public void matchDateIsReformattedOrNull() {
        // Only the yyyy/MM/dd form with slashes is accepted. A dashed, day-first date returns null
        // rather than throwing.
        assertEquals("21 Nov 2018", Conts.changeDateFormat("2018/11/21"));
        assertNull(Conts.changeDateFormat("21-11-2018"));
    }

    @Test
    public void seriesCardDateCarriesTheOrdinal() {
        // getFormattedDate builds a formatter for the given day's ordinal suffix, so the same date
        // goes to both calls. 12 gets "th", not "nd", while 22 gets "nd" and 23 gets "rd".
        assertEquals("1st Mar 2020", CommonUtils.getFormattedDate(day(1)).format(day(1)));
        assertEquals("12th Mar 2020", CommonUtils.getFormattedDate(day(12)).format(day(12)));
        assertEquals("22nd Mar 2020", CommonUtils.getFormattedDate(day(22)).format(day(22)));
        assertEquals("23rd Mar 2020", CommonUtils.getFormattedDate(day(23)).format(day(23)));
    }

    private static java.util.Date day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Noon keeps the date on the intended day if the formatter's zone differs from Calendar's
        // by a few hours.
        calendar.set(2020, Calendar.MARCH, dayOfMonth, 12, 0, 0);
        return calendar.getTime();
    }

    @Test
    public void followedMatchesAreSavedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is saved the read returns null, not an empty map.
        assertNull(FollowFileWriter.getMatchMapFromFile(context));

        Map<Integer, FollowModel> map = new HashMap<>();
        FollowModel alerts = new FollowModel();
        // Only start and highlights are set. The alerts left untouched, like everything on the
        // plain model for match 7, read back as 0.
        alerts.setMatchStart(1);
        alerts.setMatchHighlights(1);
        map.put(42, alerts);
        map.put(7, new FollowModel());
        FollowFileWriter.saveMatchMapToFile(context, map);

        FollowModel back = FollowFileWriter.getMatchMapFromFile(context).get(42);
        assertEquals(1, back.isMatchStart());
        assertEquals(0, back.isInningAlert());
        assertEquals(0, back.isMatchEnd());
        assertEquals(1, back.isMatchHighlights());

        // A later save replaces the file: an unfollowed match is gone.
        map.remove(42);
        FollowFileWriter.saveMatchMapToFile(context, map);
        // Only match 7 remains after the second save.
        assertEquals(map.keySet(), FollowFileWriter.getMatchMapFromFile(context).keySet());
    }
}
