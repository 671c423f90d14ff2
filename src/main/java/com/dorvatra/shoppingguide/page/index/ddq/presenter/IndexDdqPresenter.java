/*
 * Contract for the flash-sale tab: one call loads the rounds and builds the tab's pages.
 */
package com.dorvatra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    /** Loads the day's rounds into the indicator and one page per round. */
    void loadPages();
}
