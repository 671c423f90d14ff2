/*
 * Lists what the pick page exposes: its title tabs, backgrounds and feed, plus the home tab's
 * floating ad and float buttons shared across the home pages. HomePickPresenter uses the activity,
 * the feed's RecyclerView and swipe layout, the floating ad and the float button parts.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The pick page as its presenter sees it: its feed and title tabs, and the home tab's
 * backgrounds, floating ad and float buttons.
 */
public interface HomePickView {

    Activity getActivityContext();

    LinearLayout getTabBar();

    View getBannerBac();

    View getNorBac();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getPickRecyclerView();

    View getSnapTopLine();

    View getSnapBottomLine();

    /**
     * Receives the GoodsGridAdapter when the first feed answer arrives.
     */
    RecyclerView getRecyclerView();

    /**
     * Its refresh ends on every feed answer, whether success or failure.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /** True while the home tab's category pop-up is open. */
    boolean isCategoryOpen();

    /**
     * Made visible whenever the pick page becomes the shown one.
     */
    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getPickTitleLayoutFind();

    TextView getPickTitleTextFind();

    View getPickTitleViewFind();

    RelativeLayout getPickTitleLayoutPicked();

    TextView getPickTitleTextPicked();

    View getPickTitleViewPicked();

    StaggeredGridLayoutManager getLayoutManager();
}
