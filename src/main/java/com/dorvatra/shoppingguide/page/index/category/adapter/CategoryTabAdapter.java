/*
 * Feeds VerticalTabLayout one TextTabItem per level-1 category, in list order.
 */
package com.dorvatra.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout.TextTabItem;
import com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItem;
import com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The category page's tabs: one per level-1 category, its name and, when it has one, its icon.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final List<CategoryLevel1> list;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VerticalTabItem createTab(Context context, int position) {
        // The tab at position shows entry position's name and its image; TextTabItem leaves out
        // the icon when the image is empty.
        return new TextTabItem(context, list.get(position).getName(), list.get(position).getImage());
    }
}
