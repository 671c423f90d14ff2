/*
 * Lets BrandCategoryPresenterImpl reach a category page's widgets and arguments without knowing
 * the class that shows them. The presenter reads the page id and stat source, binds the list and
 * the reload button, and toggles the error layout and the swipe spinner. The presenter takes a
 * null getRecyclerList as a sign that the page's views are gone.
 */
package com.dorvatra.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌分类页: one category's page of brands, as its presenter sees it.
 */
public interface BrandCategoryView {

    /**
     * Serves as the Context for the layout manager, the adapter and the request parameters.
     */
    Activity getHostActivity();

    /** The list of brands. */
    BetterRecyclerView getRecyclerList();

    /** The category's id. */
    int getPageId();

    String getPageName();

    String getParam1();

    String getParam2();

    String getStatFrom();

    ImageView getBrandBackground();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    /** The background image's URL. */
    String getPageUrl();

    FrameLayout getRootLayout();
}
