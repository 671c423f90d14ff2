/*
 * Lists what CategoryPresenterImpl reads from a home category page: the goods grid and its swipe
 * layout, the sort bar, the reload view and button, and the float button parts it binds to
 * FloatBtnHelper. The presenter drops an answer when getRecyclerView returns null, so that getter
 * also tells whether the page's views still exist.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A home category page as its presenter sees it: its goods grid, sort bar and reload view, and
 * the home tab's floating ad and float buttons.
 */
public interface CategoryView {

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as the cid parameter of each goods request.
     */
    String getCategoryId();

    /**
     * Passed to GoodsGridAdapter as the route sent with goods taps.
     */
    String getPageStat();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    /**
     * The floating ad, which updateCurrentPosition makes visible.
     */
    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
