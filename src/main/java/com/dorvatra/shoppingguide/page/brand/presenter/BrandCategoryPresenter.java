package com.dorvatra.shoppingguide.page.brand.presenter;

/**
 * 品牌分类页 presenter.
 */
public interface BrandCategoryPresenter {

    /** Sets the list up and wires the reload button. */
    void init();

    /**
     * Loads the category's brands.
     *
     * @param taskCode 70004 first load, 70001 pull to refresh
     */
    void loadData(int taskCode);
}
