/*
 * Hands MyOrderSearchPresenter the search page's input field, search button and loading overlay
 * with its message text. The presenter reads the order number from the input.
 */
package com.dorvatra.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dorvatra.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search page as its presenter sees it.
 */
public interface OrderSearchView {
    BaseActivity getHostActivity();

    CleanableEditText getOrderNoInput();

    LinearLayout getSearchButton();

    LinearLayout getLoadingLayout();

    TextView getProgressMessage();
}
