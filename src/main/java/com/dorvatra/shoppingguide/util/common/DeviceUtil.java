/*
 * Reads screen sizes from Resources.getSystem(), the system-wide resources, so callers need no
 * Context and both methods can run anywhere.
 */
package com.dorvatra.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Sizes of the device's screen, read from the system resources (no Context needed).
 */
public class DeviceUtil {

    /** The status bar height in pixels, or 0 if the system does not declare one. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 5.5 dp at
        // density 3 is 16.5, plus 0.5 gives 17.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
