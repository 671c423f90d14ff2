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
    LinearLayout getLinearRefreshHeader();

    LinearLayout getLinearRefreshFooter();

    Activity getActivity();

    FragmentManager getSupportFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getContentFrame();

    CustomTabLayout getCustomTabLayout();

    ViewPager getViewPager();

    Button getBtnRetry();
}
