/*
 * Converts dp to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, cast to 5.
 */
package com.dtk.lib_base.screen;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
