/*
 * Drives the app under Robolectric from the manifest's launcher activity to a Home screen whose
 * feed has rows, with a Pusher stub running on the test server until the finally block stops it.
 * Robolectric records started activities instead of opening them, so the loop waits on the main
 * looper for the current screen to start another, then builds that activity itself with open().
 * The loop ends only when the current activity is HomeActivity and feedLoaded() holds. print() and
 * the bitmap then dump that final screen.
 */
package com.ralrirex.cricket;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Home.Activity.View.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubpusher.PusherStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: the stand-in server and Pusher on this machine, then the manifest's
 * launcher activity, following each screen it opens until Home has loaded its feed. Prints the text on
 * the screen and writes a picture of it to target/run/home.png.
 * Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Stopped in the finally block, so a failed wait or a missing launcher does not leave it
        // running.
        PusherStub pusher = PusherStub.start(rule.server, 0);
        try {
            // A MAIN/LAUNCHER query limited to this package finds the manifest's launcher; get(0)
            // throws if no activity matches.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app().getPackageName());
            List<ResolveInfo> launchers = app().getPackageManager().queryIntentActivities(launch, 0);
            Intent intent = launch.setClassName(app(), launchers.get(0).activityInfo.name);
            Activity activity = open(intent);
            // Any screen other than a loaded Home is followed to whatever it starts; Home itself
            // also loops while its feed is still filling.
            while (!(activity instanceof HomeActivity) || !feedLoaded(activity.getWindow().getDecorView())) {
                Activity current = activity;
                // peek leaves the intent queued for the getNextStartedActivity call below; waitFor
                // fails with "timed out" after 15 s of wall time.
                waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || (current instanceof HomeActivity && feedLoaded(current.getWindow().getDecorView())));
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Null when the wait ended because Home's feed loaded; the while condition then
                // ends the loop.
                if (next != null) {
                    System.out.println("opens " + next.getComponent().getClassName());
                    activity = open(next);
                }
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("---- " + activity.getClass().getSimpleName() + " ----");
            print(screen);
            // setup() has laid out the window, so the decor view's width and height size the
            // bitmap, and NATIVE graphics mode makes draw() produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Relative path, resolved against the working directory; mkdirs creates target/run
            // when it is missing.
            File out = new File("target/run/home.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("picture: " + out.getAbsolutePath());
        } finally {
            pusher.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by its name from the intent's component, which is why the cast is
        // unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean feedLoaded(View view) {
        RecyclerView feed = view.findViewById(R.id.homeRecyclerView);
        // More than one child is required, so a single laid-out row does not count as loaded;
        // isShown also needs every ancestor to be visible.
        return feed != null && feed.isShown() && feed.getChildCount() > 1;
    }

    private static void print(View view) {
        // Depth-first, so texts print in view-tree order; hidden or empty TextViews are skipped,
        // while hidden groups are still descended into and their children fail their own isShown
        // check.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
