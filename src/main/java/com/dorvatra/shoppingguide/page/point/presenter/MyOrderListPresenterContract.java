package com.dorvatra.shoppingguide.page.point.presenter;

/**
 * The presenter of one tab's order list.
 */
public interface MyOrderListPresenterContract {
    /** Sets the list's adapter, its load-more and the reload button. */
    void init();

    /** Loads the first page: 70004 shows the loading view, 70001 is a pull-to-refresh. */
    void loadData(int taskCode);
}
