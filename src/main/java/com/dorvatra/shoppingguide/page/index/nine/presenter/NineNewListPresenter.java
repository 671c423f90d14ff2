/*
 * Calls on a 9.9 tab page's presenter: set up the list with setAdapter, then loadData for each
 * load.
 */
package com.dorvatra.shoppingguide.page.index.nine.presenter;

/**
 * Presenter of a tab page of the 9.9 page (NineNewListFragment).
 */
public interface NineNewListPresenter {

    void setType(int type);

    /** Sets the list up: layout, goods adapter and float button. */
    void setAdapter();

    /** 70004: first load with the loading view; 70001: pull to refresh of the 9.9 page. */
    void loadData(int taskCode);
}
