/*
 * Declares how the goods-list presenter reaches the page's widgets without depending on the
 * activity class. NineGatherSnapGoodsListActivity implements it by returning its bound fields, so
 * the results are only valid while the views are bound.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Describe: 商品列表页面接口定义
 */

public interface NineGatherSnapGoodsListView {

    /**
     * Gives the presenter the host activity, for example as a context.
     */
    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getLoadingMessage();

}
