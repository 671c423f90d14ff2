/*
 * Builds its tabs from a TabAdapter into one vertical LinearLayout inside the ScrollView. selected
 * holds the checked position: a tap compares against it to choose between selected and reselected,
 * then calls setTabSelected, which checks exactly one tab and scrolls to it. setTabAdapter
 * rebuilds every tab and checks the first without calling any listener, so listeners hear only
 * taps.
 */
package com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of tabs made by a TabAdapter. Tapping a tab checks it and tells
 * the listeners; setTabSelected checks a tab without telling them.
 */
public class VerticalTabLayout extends ScrollView {

    /** Told when the user taps a tab. */
    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItem tab, int position);

        void onTabReselected(VerticalTabItem tab, int position);
    }

    /** Makes the tabs. */
    public interface TabAdapter {
        int getCount();

        VerticalTabItem createTab(Context context, int position);
    }

    /**
     * A ScrollView takes a single child, so all tabs go into this column.
     */
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read when tabs are created, so setTabHeight must come before setTabAdapter to apply.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selected;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int px) {
        tabHeight = px;
    }

    /** Replaces the tabs with the adapter's; the first is checked. */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final VerticalTabItem tab = adapter.createTab(getContext(), i);
            tab.setOnClickListener(v -> {
                // Read before setTabSelected overwrites selected; tapping the checked tab again
                // calls onTabReselected.
                boolean reselected = position == selected;
                setTabSelected(position);
                for (OnTabSelectedListener listener : listeners) {
                    if (reselected) {
                        listener.onTabReselected(tab, position);
                    } else {
                        listener.onTabSelected(tab, position);
                    }
                }
            });
            // Each tab fills the width and takes the tab height current at this moment.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With no tabs this checks nothing and does not scroll.
        setTabSelected(0);
    }

    /** Checks the tab at position and scrolls it into view. */
    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((VerticalTabItem) tabs.getChildAt(i)).setChecked(i == position);
        }
        // A position past the last tab is still stored, but no tab is checked and nothing scrolls.
        if (position < tabs.getChildCount()) {
            smoothScrollTo(0, tabs.getChildAt(position).getTop());
        }
    }
}
