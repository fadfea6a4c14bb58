/*
 * Checks the path a live ball takes from the test server through PusherStub into HomeActivity's
 * live cards, the EventBus, the saved match cache and an open MatchDetailsScreen. Tests add a ball
 * to the server's Store after the app has subscribed to the Pusher channel, then wait for the
 * visible score or partnership to match what the Store computes. Other tests switch a card between
 * upcoming and live layouts and check that live cards leave the EventBus when their activity
 * closes.
 */
package com.ralrirex.cricket.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter.LandingMatchAdapter;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardLiveMatchT20Home;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardLiveMatchTestHome;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder.CardUpcomingViewHolder;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.PusherBallByBallUpdate;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import stubpusher.PusherStub;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LiveUpdatesTest extends HomeTestBase {

    /**
     * Records, in order of arrival, the timeline of every PusherBallByBallUpdate posted on the
     * default EventBus while registered.
     */
    public static class BallListener {
        final List<TimeLine> balls = new ArrayList<>();

        @Subscribe
        public void onBall(PusherBallByBallUpdate update) {
            balls.add(update.getTimeLine());
        }
    }

    /** The live card of the match. */
    private View card(int matchId) {
        HomeMatchesObject matches = (HomeMatchesObject) feedAdapter().getData().get(0);
        // The live card's position in the inner list is taken to equal the match's index in
        // getLiveMatches; an id not in the list runs past its end and throws.
        int position = 0;
        while (matches.getLiveMatches().get(position).getId() != matchId) position++;
        return holder(feedHolder(0).itemView.findViewById(R.id.liveMatchRecycler), position).itemView;
    }

    private static String score(Store store, int matchId) {
        Store.Match match = store.match(matchId);
        // Score of the last innings as runs/wickets, for example "124/3", in the form the live
        // card is checked against.
        Store.Innings innings = match.innings.get(match.innings.size() - 1);
        return innings.runs() + "/" + innings.wickets();
    }

    @Test
    public void aNewBallUpdatesTheLiveCardAndReachesTheBallByBallList() throws Exception {
        // Both the PusherStub and the listener are released in finally, so a failed wait does not
        // leave them for later tests.
        PusherStub pusher = PusherStub.start(rule.server, 0);
        BallListener listener = new BallListener();
        try {
            appStart();
            launch(null);
            waitForFeed();
            Store store = rule.server.store();
            int matchId = store.liveMatches().get(0).id;
            assertTrue(texts(card(matchId)).contains(score(store, matchId)));
            // The ball is only added once the app has subscribed to the channel, or the push could
            // go out before anyone listens.
            waitUntil(() -> pusher.subscribers(PusherStub.CHANNEL) > 0);
            EventBus.getDefault().register(listener);

            // Adds a ball worth 4 runs, as the partnership test's arithmetic assumes, and keeps it
            // to compare its id with the pushed one.
            Store.Ball ball = store.addBall(matchId, 4, false);
            String newScore = score(store, matchId);
            waitUntil(() -> texts(card(matchId)).contains(newScore) && !listener.balls.isEmpty());
            assertEquals(matchId, listener.balls.get(0).getMatch());
            assertEquals(ball.id, listener.balls.get(0).getBall().getId());
            // The saved match cache must carry the new run total; for "124/3" it must contain
            // "runs":124.
            assertTrue(SharedPrefs.getString(app(), SharedPrefs.PREFS_MATCH_CACHE)
                    .contains("\"runs\":" + newScore.split("/")[0]));
        } finally {
            EventBus.getDefault().unregister(listener);
            pusher.stop();
        }
    }

    @Test
    public void aNewBallChangesThePartnershipOnTheOpenMatchScreen() throws Exception {
        PusherStub pusher = PusherStub.start(rule.server, 0);
        try {
            // A subscriber is needed for the card tap to start MatchDetailsScreen.
            subscribe();
            launch(null);
            waitForFeed();
            int matchId = rule.server.store().liveMatches().get(0).id;
            waitUntil(() -> pusher.subscribers(PusherStub.CHANNEL) > 0);
            card(matchId).performClick();
            // Robolectric only records the started intent, so the screen is built from it here.
            MatchDetailsScreen screen = launch(MatchDetailsScreen.class, nextStarted());
            waitUntil(() -> screen.findViewById(R.id.summaryRecycler) != null && count(screen.findViewById(R.id.summaryRecycler)) > 1);
            View matchCard = holder(screen.findViewById(R.id.summaryRecycler), 0).itemView;
            // Splitting "Partnership 24 (12)" on non-digits gives "", "24" and "12", so index 1 is
            // runs and index 2 is balls.
            String[] stand = text(matchCard, R.id.partnershipText).split("\\D+"); // "Partnership 24 (12)"

            rule.server.store().addBall(matchId, 4, false);
            // One more ball of 4 runs turns "Partnership 24 (12)" into "Partnership 28 (13)".
            String expected = "Partnership " + (Integer.parseInt(stand[1]) + 4) + " (" + (Integer.parseInt(stand[2]) + 1) + ")";
            waitUntil(() -> expected.equals(text(matchCard, R.id.partnershipText)));
        } finally {
            pusher.stop();
        }
    }

    @Test
    public void aListedMatchThatStartsTakesTheLiveCard() throws Exception {
        appStart();
        launch(null);
        waitForFeed();
        HomeMatchesObject matches = (HomeMatchesObject) feedAdapter().getData().get(0);
        matches.getLiveMatches().get(0).setMatch_state(MatchStateEnum.Scheduled);
        // Rebinding the feed row makes the inner list pick a holder from the changed state, here
        // the upcoming card.
        feedAdapter().notifyItemChanged(0);
        RecyclerView cards = feedHolder(0).itemView.findViewById(R.id.liveMatchRecycler);
        assertEquals(CardUpcomingViewHolder.class, holder(cards, 0).getClass());

        matches.getLiveMatches().get(0).setMatch_state(MatchStateEnum.Live);
        ((LandingMatchAdapter) cards.getAdapter()).updateDataSet(matches);
        assertEquals(CardLiveMatchT20Home.class, holder(cards, 0).getClass());
    }

    @Test
    public void liveCardsLeaveTheBusWithTheirScreen() throws Exception {
        appStart();
        launch(null);
        waitForFeed();
        RecyclerView cards = feedHolder(0).itemView.findViewById(R.id.liveMatchRecycler);
        // Position 0 is a T20 live card and position 1 a Test one, which the class assertion below
        // checks for the Test card.
        RecyclerView.ViewHolder test = holder(cards, 1), t20 = holder(cards, 0);
        assertEquals(CardLiveMatchTestHome.class, test.getClass());
        assertTrue(EventBus.getDefault().isRegistered(t20));

        // Closing the activities must unregister both live cards from the EventBus.
        closeActivities();
        assertFalse(EventBus.getDefault().isRegistered(t20));
        assertFalse(EventBus.getDefault().isRegistered(test));
    }
}
