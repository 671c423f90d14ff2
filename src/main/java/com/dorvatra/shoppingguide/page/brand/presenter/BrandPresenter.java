package com.dorvatra.shoppingguide.page.brand.presenter;

/**
 * 品牌页 presenter.
 */
public interface BrandPresenter {

    /** Loads the page's config and its category tabs. */
    void loadData();
}
