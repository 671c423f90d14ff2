package com.dorvatra.shoppingguide.page.favorite.presenter;

/**
 * Loads the user's favourites into the favourites page and runs its manage mode.
 */
public interface IFavoritePresenter {

    /** Sets the list up and wires the manage, select, delete and reload controls. */
    void init();

    /** Loads the favourites: 70002 first load with the loading view, 70001 refresh. */
    void loadData(int taskCode);
}
