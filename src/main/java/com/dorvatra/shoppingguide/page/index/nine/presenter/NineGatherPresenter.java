package com.dorvatra.shoppingguide.page.index.nine.presenter;

/**
 * Presenter of the 9.9 goods list activities (NineGatherGoodsListActivity, NineGatherSnapGoodsListActivity).
 */
public interface NineGatherPresenter {

    /** Sets the list up: layout, goods adapter and float buttons. */
    void init();

    /** 70002: first load with the loading view; 70001: pull to refresh. */
    void loadData(int taskCode);
}
