/*
 * Contract for a home category page's presenter; the implementation needs initData before
 * initListener.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

/**
 * The presenter of a home category page.
 */
public interface CategoryPresenter {

    void updateCurrentPosition(int position);

    void initData();

    void initListener();

    void loadGoodsList(int taskCode);
}
