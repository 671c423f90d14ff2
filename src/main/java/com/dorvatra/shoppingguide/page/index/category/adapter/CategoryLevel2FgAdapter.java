/*
 * Makes one CategoryLevel2Fragment per level-1 category for the vertical pager. getItemPosition
 * reports every page as gone, so notifyDataSetChanged after setData throws away all pages and
 * builds them from the new list.
 */
package com.dorvatra.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvatra.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dorvatra.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * The category page's pages: one grid of level-2 categories per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> list;
    private final String statFrom;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> list, DummyViewPager pager, String statFrom) {
        super(fm);
        this.list = list;
        this.statFrom = statFrom;
    }

    /** Replaces the categories and rebuilds the pages. */
    public void setData(List<CategoryLevel1> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same statistics source.
        return CategoryLevel2Fragment.newInstance(list.get(position), statFrom);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep fragments made from the old list after setData.
        return POSITION_NONE;
    }
}
