/*
 * Declares what the list presenter needs from one goods tab: its host activity, list, tab bean,
 * statistics source and the loading, error and scroll-status views. NineNewListFragment implements
 * it with its own bound fields, except for the float-button getters, which pass through to
 * IndexNineNewFragment.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvatra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {
    /**
     * Can be null while the implementing fragment is detached.
     */
    Activity getHostActivity();

    LinearLayout getLinearLoading();

    BetterRecyclerView getRecyclerView();

    NineNewTabBean getTabBean();

    String getStatSource();

    // IndexNineNewFragment
    RelativeLayout getRelativeFloatBtn();

    /**
     * Like the float-button getter above, this comes from the parent index page rather than from
     * the tab itself.
     */
    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    NestedScrollView getScrollLoadStatus();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

}
