package com.ralrirex.cricket.container;

import android.content.Intent;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CastButtonTest extends ContainerTestBase {

    /**
     * The cast framework is real, but Google Play services are not here: CastContext cannot start,
     * so the home screen keeps its cast button without cast devices and opens normally.
     */
    @Test
    public void homeOpensWithItsCastButtonWhereCastCannotRun() {
        user(1);
        // Opened as Splash opens it, for a subscribed user (status 1).
        HomeActivity home = launch(HomeActivity.class, new Intent().setAction("splash"));
        View button = home.findViewById(R.id.cast_home_btn);
        // Also fails if the button is missing, because null is no instance.
        assertTrue(button instanceof MediaRouteButton);
        assertFalse(home.isFinishing());
    }
}
