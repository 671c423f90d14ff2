/*
 * The view contract that IndexDdqNewListFragment fulfils and hands to IndexDdqListPresenterImpl.
 * It exposes the page's list, swipe layout, layout manager and round data, and its loading, error
 * and empty views. The float buttons, coordinator and app bar it returns belong to the parent
 * IndexDdqNewFragment, so they exist only while that parent's view does.
 */
package com.dorvatra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.model.RushBuyRoundBean;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * The list fragment returns null for this text and for the two text getters below.
     */
    String getSubtitleText();

    String getHintText();

    String getEmptyText();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();
}
