/*
 * Declares the widgets an index page must expose to its presenter: the loading and error-reload
 * views, a swipe layout, a navigation list, an app bar, an indicator container, a custom tab
 * layout and a view pager. The host activity and fragment manager are exposed too, so the
 * presenter can work with pages and contexts without knowing the concrete class.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineIndexView {
    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Activity getCurrentActivity();

    /**
     * Lets the presenter reach the implementing page's fragment manager.
     */
    FragmentManager getCurrentFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    Button getBtnErrorReload();
}
