/*
 * Two calls of a home web column: init sets the page up, loadData loads it.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

/**
 * The presenter of a home web column.
 */
public interface HomeWebColumnPresenter {

    void init();

    void loadData();
}
