package com.dorvatra.shoppingguide.page.point.presenter;

/**
 * The order search page's presenter.
 */
public interface OrderSearchPresenter {
    /** Sets up the search button, which looks the typed order number up. */
    void loadData();
}
