/*
 * Runs one activity, named by the activity property, under Robolectric with native graphics and
 * writes a picture of its window. StandIn is started first, and then an Intent is built from the
 * extras property and handed to the activity controller's setup. The window's decor view is then
 * redrawn thirty times into a single bitmap, so the file holds the last frame. Between draws, the
 * main looper is advanced and real time is allowed to pass.
 */
package com.dorvatra.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not a test of the suite: runs an activity (-Dactivity, default
 * IndexActivity, with -Dextras=key=value,...) under Robolectric against the API stand-in, and
 * saves what it shows to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so that requests the activity makes during setup
        // can be answered.
        StandIn.start();
        String name = System.getProperty("activity", "com.dorvatra.shoppingguide.page.index.aindex.IndexActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // An empty property splits into one empty string, which has no '=' and adds nothing.
        // Entries are separated by commas, so a value cannot itself contain a comma.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                // The key ends at the first '=', so "q=a=b" puts key "q" with value "a=b". Every
                // extra is added as a String.
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The size is read once, right after setup has laid out the window, and every later draw
        // reuses this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Thirty rounds give about 3 s of looper time and 3 s of wall time for loading to settle
        // before the final draw.
        for (int i = 0; i < 30; i++) {
            // Runs main-thread work that is due within the next 100 ms, including results posted
            // from other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real sleep lets work on background threads make progress, since idling the looper
            // does not wait for them.
            Thread.sleep(100);
            decor.draw(new Canvas(bitmap));
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screenshot.png of " + name);
    }
}
