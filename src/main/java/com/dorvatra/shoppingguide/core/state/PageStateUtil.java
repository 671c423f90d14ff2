/*
 * Keeps one page-state string in a static field shared across the process; each setPageState call
 * overwrites the last value.
 */
package com.dorvatra.shoppingguide.core.state;

/**
 * Holds the state of the home page; "-1" once its view is destroyed.
 */
public class PageStateUtil {

    private static String pageState;

    public static void setPageState(String state) {
        pageState = state;
    }
}
