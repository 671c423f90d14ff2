/*
 * Thin wrapper over android.util.Log that fixes the tag, so every app message can be filtered by
 * TAG.
 */
package com.dorvatra.shoppingguide.util.log;

import android.util.Log;

/**
 * Writes the app's log lines under one tag, at debug or error level.
 */
public class LogUtil {

    public static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
