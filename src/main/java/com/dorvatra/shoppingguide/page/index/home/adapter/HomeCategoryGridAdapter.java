/*
 * Fills an ArrayAdapter with the home tabs' names in list order, so grid position i is pager page
 * i. The cell at the current position is colored as selected. The text color is set on every
 * getView call because cells are reused, so a reused cell never keeps an old highlight.
 */
package com.dorvatra.shoppingguide.page.index.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.home.bean.HomeTabBean;

import java.util.List;

/**
 * The home category pop-up's grid: the home pages in pager order, the current one highlighted.
 */
public class HomeCategoryGridAdapter extends ArrayAdapter<String> {

    private final int current;

    public HomeCategoryGridAdapter(Context context, List<HomeTabBean> tabs, int current) {
        // simple_list_item_1 is a single TextView, which is why getView's result can be cast to
        // TextView.
        super(context, android.R.layout.simple_list_item_1);
        for (HomeTabBean tab : tabs) {
            add(tab.getName());
        }
        // A current value outside 0..size-1, such as -1, leaves every cell in the normal color.
        this.current = current;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setTextColor(ContextCompat.getColor(getContext(), position == current
                ? R.color.custom_tab_text_selected : R.color.custom_tab_text_normal));
        return cell;
    }
}
