package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for OnRefreshListener of SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout), which is
 * not served here: told when a pull-to-refresh starts.
 */
public interface OnRefreshListener {

    void onRefresh();
}
