package com.ralrirex.cricket.match;

import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void smoke() throws Exception {
        MatchModel live = MatchScreen.model(server, MatchScreen.LIVE);
        MatchDetailsScreen screen = MatchScreen.open(live);
        assertEquals(5, MatchScreen.pager(screen).getAdapter().getCount());
        assertEquals(2, MatchScreen.pager(screen).getCurrentItem());
        System.out.println("TITLE " + MatchScreen.text(screen.getWindow().getDecorView(), R.id.screen_title_text));
    }
}
