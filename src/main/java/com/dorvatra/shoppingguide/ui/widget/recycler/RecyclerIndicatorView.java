/*
 * Keeps the selection in selectedPosition and applies it in two places. select marks the children
 * attached now and scrolls to the selected one. The attach listener marks each child as it
 * attaches, so rows that scroll or are recycled into view show the right state. Clicks go to the
 * pager, whose page-change listener calls select in return.
 */
package com.dorvatra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal row of items bound to a ViewPager, one item per page: tapping an item selects its
 * page, and the item of the page shown is selected (View.setSelected, so that the item's
 * drawables and colours highlight it) and scrolled into sight.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    private int selectedPosition;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setSelected(getChildAdapterPosition(view) == selectedPosition);
                // The position is read at click time, so a recycled view selects the page it shows
                // now. Before setViewPager, viewPager is null and a click throws.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** Keeps the items and the pages in step; call it once both adapters are set. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, since onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(getChildAdapterPosition(child) == position);
        }
        smoothScrollToPosition(position);
    }
}
