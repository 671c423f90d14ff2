/*
 * Copies the caller's map before adding platform, package and timestamp, so the caller's map is
 * unchanged; these three keys overwrite any same-named keys.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the app's common request parameters to a request's own.
 */
public class RequestParamsUtil {

    public static Map<String, String> build(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>(params);
        all.put("platform", "android");
        all.put("package", context.getPackageName());
        // Seconds since the epoch, from integer division of the milliseconds.
        all.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return all;
    }
}
