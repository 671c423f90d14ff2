/*
 * Hands every widget of the favourites page to FavoritePresenter, which wires the listeners and
 * sets text and visibility itself; the view holds no logic of its own. The presenter treats a null
 * from getRecyclerGoodsList as the page being gone, and then drops network answers without
 * touching any view.
 */
package com.dorvatra.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites page as its presenter sees it: the manage toggle, the expired-goods and
 * select-all bars, the list, and the error, loading and not-signed-in views.
 */
public interface IFavoriteView {

    /**
     * Used as the Context for the list's layout manager, the sign-in check, request parameters and
     * opening a goods page.
     */
    Activity getHostActivity();

    // 收藏管理
    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    // 失效宝贝
    LinearLayout getLinearInvalidBase();

    /**
     * The presenter listens for taps on this row, not on the checkbox inside it.
     */
    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    /**
     * Shows how many favourites are expired.
     */
    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    // 全选、删除
    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    /**
     * Shows how many favourites are ticked.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    // 列表
    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    // 网络异常、重新加载
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    // Loading
    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    // 未登录
    LinearLayout getLinearNotLogin();
}
