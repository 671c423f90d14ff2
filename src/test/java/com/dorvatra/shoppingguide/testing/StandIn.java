/*
 * Helper for the page tests. start() runs one ApiServer for the whole JVM and points the app's
 * ApiClient at it through a system property, while offline() points it at an address with no
 * listener. waitFor() turns answers that arrive in the background into test steps by idling
 * Robolectric's main looper in a polling loop. start() must run before the page under test is
 * built, and again after offline() to restore the address. pull() and signIn() drive the UI the
 * way a user would.
 */
package com.dorvatra.shoppingguide.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.personal.login.UserLoginActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** The API stand-in inside the tests, and waiting on the main looper for its answers. */
public final class StandIn {

    /**
     * Kept for the whole JVM: start() creates it once and never stops it, so its address stays
     * valid for every later test.
     */
    private static ApiServer server;

    private StandIn() {
    }

    /** Starts the stand-in once and points the app at it. */
    public static ApiServer start() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // Set on every call, not only the first, so that it also undoes an earlier offline().
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // Glide outlives a test; a load left running for the last test's looper would hold later
        // loads of the same picture, so Glide is made afresh each time the app is pointed here.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // Empties Glide's static instance field by reflection, so the next use builds a new one;
        // this relies on that field being named glide.
        glide.set(null, null);
        return server;
    }

    /** Points the app at a port where nothing listens, so that its requests fail. */
    public static void offline() {
        // Nothing normally listens on port 1 of the local host, so connections are refused quickly
        // rather than timing out.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
    }

    /** Signs in as a user does: through the sign-in page's button. */
    public static void signIn() {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The button is tapped without filling any field first.
        login.findViewById(R.id.btn_user_login).performClick();
    }

    /** Pulls the view down by 150dp and lets go, as a finger does for pull to refresh. */
    public static void pull(View view) {
        // 150dp in pixels, for example 300px at density 2, which is past SwipeToLoadLayout's 80dp
        // refresh threshold.
        float y = 150 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The sequence is down at y=10, a move to half the pull, a move to the full pull, then up
        // at the full pull, all at x=100 and one timestamp. The middle move crosses the touch slop
        // so that dragging has begun before the final move and the release.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, y / 2},
                {MotionEvent.ACTION_MOVE, y}, {MotionEvent.ACTION_UP, y}}) {
            // Each event is handed straight to the view's dispatchTouchEvent, not through the
            // window.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 100, step[1], 0));
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, because answers from the server's threads
        // arrive in real time rather than in looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything due on the main looper, including what background answers have
            // posted since the last poll, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in 10 s");
            }
            try {
                // The short real sleep gives background threads time to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
