/*
 * Contract for one round's goods page: requestList's callbacks use the adapter that prepareList
 * creates, so prepareList must come first.
 */
package com.dorvatra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    /** The page is the one shown: the shared float button follows its list from here. */
    void setCurrentPosition(int position);

    /** Sets the goods adapter and the reload button up. */
    void prepareList();

    /** Loads the round's goods: 70004 first load (loading view), 70001 pull to refresh. */
    void requestList(int taskCode);
}
