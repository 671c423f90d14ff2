package com.dorvatra.shoppingguide.page.point.presenter;

/**
 * The order page's presenter.
 */
public interface MyOrderActivityPresenterContract {
    /** Loads the reminder and the tabs, and sets up the tab strip and the pager. */
    void init();
}
