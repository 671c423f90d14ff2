/*
 * buildRoute chains segments with a slash as the user moves deeper into the app, and recordEvent
 * writes one debug line per click through LogUtil.
 */
package com.dorvatra.shoppingguide.util.statistics.event.track;

import android.content.Context;
import android.text.TextUtils;

import com.dorvatra.shoppingguide.util.log.LogUtil;

/**
 * Builds the route strings that tell where a click came from, and records click events. There
 * is no analytics service: the events go to the log.
 */
public class RouteHelper {

    public static final String SEPARATOR = "/";

    /**
     * Appends a segment to a route. When newRoute is true, or there is no base, the route starts
     * at the segment.
     */
    public static String buildRoute(boolean newRoute, String base, String segment) {
        // For example, (false, "home", "banner") gives "home/banner", while (true, "home",
        // "banner") or (false, null, "banner") gives just "banner".
        if (newRoute || TextUtils.isEmpty(base)) {
            return segment;
        }
        return base + SEPARATOR + segment;
    }

    public static void recordEvent(Context context, String eventType, String position,
                                   String module, String mode, String extra) {
        // The mode argument appears in the log under the label type.
        LogUtil.log("stat " + eventType + ": position=" + position + " module=" + module
                + " type=" + mode + " extra=" + extra);
    }
}
