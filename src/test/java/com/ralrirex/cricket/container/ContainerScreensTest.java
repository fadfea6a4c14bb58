/*
 * Covers the container's Results, team matches, Trivia and Profile screens, the case of a stopped
 * server and a menu type with no screen. Expected rows are rebuilt from the server's Store with
 * the filters and orders each screen should show, and counts are capped at 10, one page. The saved
 * user status decides what a clicked match opens: for status 0 a scheduled match opens
 * MatchDetailsScreen and a live one SubscriptionScreen. Trivia and Profile changes are checked
 * both on screen and in the store's quiz user for PHONE.
 */
package com.ralrirex.cricket.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Subscription.View.SubscriptionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContainerScreensTest extends ContainerTestBase {

    @Test
    public void resultsShowTheRecentMatchCards() {
        Store st = rule.server.store();
        // Finished matches, newest start first, so over.get(0) is the match expected in row 0.
        List<Store.Match> over = st.matches.values().stream().filter(m -> Store.OVER.equals(m.match_state))
                .sorted((x, y) -> y.match_start.compareTo(x.match_start)).collect(Collectors.toList());
        FragmentActivity a = container(SideMenuEnum.RESULTS, -1);
        assertEquals("Results", text(a, R.id.containerTitle));
        // Only the first page loads, at most 10 rows.
        waitUntil(() -> count(a) == Math.min(10, over.size()));
        assertTrue(requested("GET /api/v2/main/recent_matches/1"));
        row(a, 0).performClick();
        // The row's click puts its MatchModel under "MATCH_MODEL"; its id ties row 0 to the newest
        // finished match.
        MatchModel opened = (MatchModel) nextStarted().getSerializableExtra("MATCH_MODEL");
        assertEquals(over.get(0).id, opened.getId());
    }

    @Test
    public void aTeamsMatchesOpenWithTheHomeChecks() {
        // Status 0 is a user without a subscription, which is what sends the live row to
        // SubscriptionScreen.
        user(0);
        Store st = rule.server.store();
        // Team 1's matches that are not over, soonest first, in the order the screen lists them.
        List<Store.Match> coming = st.matches.values().stream()
                .filter(m -> (m.team_1_id == 1 || m.team_2_id == 1) && !Store.OVER.equals(m.match_state))
                .sorted((x, y) -> x.match_start.compareTo(y.match_start)).collect(Collectors.toList());
        FragmentActivity a = container(SideMenuEnum.TEAM_UPCOMMING, 1);
        waitUntil(() -> count(a) == Math.min(10, coming.size()));
        assertTrue(requested("GET /api/v1/teams/1?page=1&per_page=10"));

        // Both states must be in the team's list or indexOf fails the test; row() scrolls each
        // into view before the click.
        int scheduled = indexOf(coming, Store.SCHEDULED), live = indexOf(coming, Store.LIVE);
        row(a, scheduled).performClick();
        assertEquals(MatchDetailsScreen.class.getName(), nextStarted().getComponent().getClassName());
        row(a, live).performClick();
        assertEquals(SubscriptionScreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The list position of the first match in that state, equal to its row since both use the same
     * order.
     */
    private static int indexOf(List<Store.Match> l, String state) {
        for (int i = 0; i < l.size(); i++) if (state.equals(l.get(i).match_state)) return i;
        throw new AssertionError("no " + state + " match");
    }

    @Test
    public void aTeamWithoutMatchesSaysSo() {
        // A team with only an id and no matches gives the screen an empty list and its empty text.
        Store.Team t = new Store.Team();
        t.id = 99;
        rule.server.store().teams.put(99, t);
        FragmentActivity a = container(SideMenuEnum.TEAM_UPCOMMING, 99);
        TextView empty = page(a).findViewById(R.id.emptyView);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No coming matches for this team", empty.getText().toString());
    }

    @Test
    public void triviaQuestionsAreAnsweredOnce() {
        user(1);
        Store st = rule.server.store();
        FragmentActivity a = container(SideMenuEnum.TRIVIA, -1);
        LinearLayout questions = page(a).findViewById(R.id.questionsLayout);
        // Waits for three question views; each is matched back to its Store.Question by its text.
        waitUntil(() -> questions.getChildCount() == 3);

        View first = questions.getChildAt(0);
        String text = text(first, R.id.tv_question);
        Store.Question q = st.questions.values().stream().filter(x -> x.question.equals(text)).findFirst().get();
        ViewGroup answers = first.findViewById(R.id.answersLayout);
        assertEquals(4, answers.getChildCount());
        View right = null;
        // Answer views carry answer ids as Integer tags; the one equal to answerId is clicked, and
        // right stays null and the click throws if none matches.
        for (int i = 0; i < 4; i++) if ((Integer) answers.getChildAt(i).getTag() == q.answerId) right = answers.getChildAt(i);
        right.performClick();
        TextView result = first.findViewById(R.id.tv_result);
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("Correct!", result.getText().toString());
        // A right answer must add 10 points to the quiz user on the server and disable the answer.
        assertEquals(10, st.quizUser(PHONE).points);
        assertFalse(right.isEnabled());
        closeActivities();

        // Opened again, the answered question shows its answer and takes no other.
        FragmentActivity again = container(SideMenuEnum.TRIVIA, -1);
        LinearLayout shown = page(again).findViewById(R.id.questionsLayout);
        waitUntil(() -> shown.getChildCount() == 3);
        // Only the first answer of each view is checked: disabled for the answered question,
        // enabled for the second.
        assertFalse(((ViewGroup) shown.getChildAt(0).findViewById(R.id.answersLayout)).getChildAt(0).isEnabled());
        assertTrue(((ViewGroup) shown.getChildAt(1).findViewById(R.id.answersLayout)).getChildAt(0).isEnabled());
    }

    @Test
    public void profileShowsTheQuizUserAndChangesTheName() {
        user(1);
        FragmentActivity a = container(SideMenuEnum.PROFILE, -1);
        TextView name = page(a).findViewById(R.id.userName);
        // The name arrives from the server after the screen opens, so the wait is on non-empty
        // text.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals(rule.server.store().quizUser(PHONE).name, name.getText().toString());

        ((EditText) page(a).findViewById(R.id.nameEdit)).setText("Nadia Saleh");
        // Saving must change both the shown name and the stored quiz user's name.
        page(a).findViewById(R.id.saveButton).performClick();
        waitUntil(() -> "Nadia Saleh".equals(name.getText().toString()));
        assertEquals("Nadia Saleh", rule.server.store().quizUser(PHONE).name);
    }

    @Test
    public void screensWithoutTheServerSaySo() {
        // With the server stopped, each screen must show SOMETHING_WRONG in its own view
        // (errorView for Profile, emptyView otherwise) and in a snackbar.
        rule.server.stop();
        for (SideMenuEnum type : new SideMenuEnum[]{SideMenuEnum.RESULTS, SideMenuEnum.TRIVIA, SideMenuEnum.PROFILE}) {
            FragmentActivity a = container(type, -1);
            int id = type == SideMenuEnum.PROFILE ? R.id.errorView : R.id.emptyView;
            waitUntil(() -> text(page(a), id).equals(SOMETHING_WRONG));
            assertEquals(SOMETHING_WRONG, snackbar(a));
            // Closed each round so the next screen's snackbar is not queued behind this one.
            closeActivities();
        }
    }

    @Test
    public void aTypeWithoutAScreenCloses() {
        // HOME has no screen in the container, so the activity is finishing right after setup.
        FragmentActivity a = container(SideMenuEnum.HOME, -1);
        assertTrue(a.isFinishing());
    }
}
