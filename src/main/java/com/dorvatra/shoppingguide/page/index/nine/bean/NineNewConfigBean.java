/*
 * Read-only 9.9 config: showConfig feeds navigation to NineNavigationAdapter and tabs to
 * NineNewTabPagerAdapter, the tabs only when the pager is first built.
 */
package com.dorvatra.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 page's configuration: its top navigation entries and its tabs.
 */
public class NineNewConfigBean {

    private List<NineNavigationBean> navigation;
    private List<NineNewTabBean> tabs;

    public List<NineNavigationBean> getNavigation() {
        return navigation;
    }

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }
}
