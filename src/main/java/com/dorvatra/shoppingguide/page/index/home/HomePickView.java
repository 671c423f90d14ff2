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

    View getIndexTabOne();

    View getIndexTabTwo();

    View getIndexTabThree();

    View getIndexTabFour();

    View getPickBackground();

    View getPickRecyclerView();

    View getIndexTabFive();

    View getIndexTabSix();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** True while the home tab's category pop-up is open. */
    boolean isIndexHomeShown();

    LinearLayout getIndexTitleBarOne();

    RelativeLayout getIndexTitleLayoutOne();

    LinearLayout getIndexTitleBarTwo();

    TextView getIndexTitleTextOne();

    TextView getIndexTitleTextTwo();

    LinearLayout getIndexTitleBarThree();

    RelativeLayout getPickTitleLayoutFind();

    TextView getPickTitleTextFind();

    View getPickTitleViewFind();

    RelativeLayout getPickTitleLayoutPicked();

    TextView getPickTitleTextPicked();

    View getPickTitleViewPicked();

    StaggeredGridLayoutManager getLayoutManager();
}
