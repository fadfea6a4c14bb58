package com.ralrirex.cricket.series;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrirex.cricket.AppTestBase;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;

import static org.junit.Assert.assertEquals;

/** Shared steps for the news, series and featured-series tests, against the stand-in server. */
abstract class SeriesTestBase extends AppTestBase {

    /** Hosts a home tab's fragment, as the home pager does. */
    public static class HostActivity extends AppCompatActivity {
    }

    /** Adds the fragment to a host and makes it the visible page, as FragmentPagerAdapter does. */
    HostActivity host(Fragment fragment) {
        HostActivity host = launch(HostActivity.class, new Intent());
        // Hidden while it is added and shown only after commitNow, so the fragment sees its hint
        // go from false to true once attached, as on a pager page.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return host;
    }

    /** A series as the server lists it, optionally with changed fields. */
    Series series(int id, String changes) {
        String json = new Gson().toJson(rule.server.store().series.get(id));
        // Drops the closing brace and appends the changes as more members, so changes must be bare
        // members such as "\"name\":\"x\"" with no braces or leading comma. A field named again is
        // read last, so its new value wins.
        if (changes != null) json = json.substring(0, json.length() - 1) + "," + changes + "}";
        return new Gson().fromJson(json, Series.class);
    }

    /** Scrolls the list to its end, which is where the screens ask for their next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        run(100);
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    /** A finger tap on the row at the position. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's left and top are relative to the list, so this is the row's centre in the
        // list's coordinates, which is what the list's own dispatch expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point 40 ms later, so it reads as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        // A null intent fails as a mismatch against the expected name, not with a
        // NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }
}
