/*
 * Lists what a home web column page exposes to its presenter: the activity, the web view and the
 * URL it loads, the swipe layout, and the loading view, reload view and reload button.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * A home web column as its presenter sees it: the web view, its URL, loading and reload views.
 */
public interface HomeWebColumnView {

    Activity getActivityContext();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getButtonErrorReload();
}
