/*
 * Formats exposure data into single log lines through LogUtil; nothing is counted or stored.
 * reportListExposure logs the row range, loaded count, threshold and page fields, and does not use
 * the list it is given. reportPageExposure logs a position with its source and route.
 */
package com.dorvatra.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.dorvatra.shoppingguide.util.log.LogUtil;

/**
 * Reports which list rows and pages the user has seen. There is no analytics service: the
 * reports go to the log.
 */
public class ExposureTracker {

    public static void reportListExposure(int lastPosition, String loadedCount, int threshold,
                                          String pageName, String pageId, String pageType,
                                          String route, RecyclerView list) {
        LogUtil.log("exposure list: rows 0-" + lastPosition + " of " + loadedCount
                + " (threshold " + threshold + ") page=" + pageName + " id=" + pageId
                + " type=" + pageType + " route=" + route);
    }

    public static void reportPageExposure(int position, String source, String route) {
        LogUtil.log("exposure page: position=" + position + " source=" + source
                + " route=" + route);
    }
}
