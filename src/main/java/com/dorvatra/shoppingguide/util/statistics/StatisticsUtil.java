/*
 * Each call writes exactly one debug line through LogUtil, prefixed with stat page or stat event;
 * a null name or id prints as the word null, since string concatenation accepts it.
 */
package com.dorvatra.shoppingguide.util.statistics;

import android.content.Context;

import com.dorvatra.shoppingguide.util.log.LogUtil;

/**
 * Records page views and page events. There is no analytics service: the events go to the log.
 * The Context may be null (a page can turn visible before it is attached), so it is not used.
 */
public class StatisticsUtil {

    public static void recordPage(Context context, String pageName) {
        LogUtil.log("stat page: " + pageName);
    }

    public static void recordPageEvent(Context context, String position, String module,
                                       String name, String id) {
        LogUtil.log("stat event: position=" + position + " module=" + module + " name=" + name
                + " id=" + id);
    }
}
