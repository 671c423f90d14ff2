/*
 * Hands MyOrderListPresenter one tab's host activity, tab data and views. The presenter fills the
 * recycler, toggles the loading and error layouts, and ends the swipe refresh.
 */
package com.dorvatra.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.page.point.bean.OrderTabBean;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One tab's order list as its presenter sees it.
 */
public interface MyOrderListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Its status goes out as the status parameter of every page request for this tab.
     */
    OrderTabBean getTabBean();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
