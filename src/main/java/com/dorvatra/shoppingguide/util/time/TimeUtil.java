/*
 * Each getter reads one Calendar field of the given instant in the default time zone and returns
 * it as text without a leading zero.
 */
package com.dorvatra.shoppingguide.util.time;

import java.util.Calendar;

/**
 * Parts of a date, in the device's time zone.
 */
public class TimeUtil {

    /** The month, 1 to 12, of a time in milliseconds. */
    public static String getMonth(long millis) {
        // Calendar months count from 0, so January gives 0 and prints "1".
        return String.valueOf(field(millis, Calendar.MONTH) + 1);
    }

    /** The day of the month, 1 to 31, of a time in milliseconds. */
    public static String getDay(long millis) {
        return String.valueOf(field(millis, Calendar.DAY_OF_MONTH));
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
