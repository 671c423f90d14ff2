/*
 * Pages the 9.9 tabs: each position becomes a NineNewListFragment made from its tab bean, its
 * position and the stat source, and the tab's title labels it.
 */
package com.dorvatra.shoppingguide.page.index.nine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvatra.shoppingguide.page.index.nine.NineNewListFragment;
import com.dorvatra.shoppingguide.page.index.nine.bean.NineNewTabBean;

import java.util.List;

/**
 * The tab pages of the 9.9 page: one NineNewListFragment per tab, titled by the tab.
 */
public class NineNewTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<NineNewTabBean> tabs;
    private final String source;

    public NineNewTabPagerAdapter(FragmentManager fm, List<NineNewTabBean> tabs, String source) {
        super(fm);
        // The caller's list is kept, not copied, so count and titles read it live; source is
        // passed unchanged to every page.
        this.tabs = tabs;
        this.source = source;
    }

    @Override
    public Fragment getItem(int position) {
        return NineNewListFragment.newInstance(tabs.get(position), position, source);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
