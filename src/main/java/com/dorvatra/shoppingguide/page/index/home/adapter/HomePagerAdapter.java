/*
 * Maps each HomeTabBean to a page fragment by its type. Category pages and web columns get their
 * own fragments, and every other type falls to the pick page. The tab list is held by reference
 * and also supplies the page titles.
 */
package com.dorvatra.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvatra.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.dorvatra.shoppingguide.page.index.home.HomePickNewFragment;
import com.dorvatra.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.dorvatra.shoppingguide.page.index.home.bean.HomeTabBean;

import java.util.List;

/**
 * The home tab's pages, one per home tab: the pick page, category pages and web columns.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Passed unchanged to every category and pick page.
     */
    private static final String FROM_STAT = "首页";
    private final List<HomeTabBean> tabs;

    public HomePagerAdapter(FragmentManager fm, List<HomeTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        HomeTabBean tab = tabs.get(position);
        // Type 1 has no case of its own: it and any unknown type reach default and become the pick
        // page.
        switch (tab.getType()) {
            case HomeTabBean.TYPE_CATEGORY:
                // A category page gets the int id and its pager position.
                return HomeCategoryNewFragment.newInstance(tab.getName(), tab.getId(), position, FROM_STAT);
            case HomeTabBean.TYPE_WEB:
                // A web column gets its URL and its type, not its position.
                return HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), tab.getType());
            default:
                // The pick page takes the id as a String; for example, id 0 becomes "0".
                return HomePickNewFragment.newInstance(tab.getName(), String.valueOf(tab.getId()), position, FROM_STAT);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
