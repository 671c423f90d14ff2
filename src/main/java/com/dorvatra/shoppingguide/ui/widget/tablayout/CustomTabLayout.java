/*
 * Builds one TextView per adapter page inside a single horizontal LinearLayout wrapped by the
 * scroll view. setViewPager rebuilds the tabs and reattaches pageListener. After that, a tab click
 * sets the pager's item, and the pager's onPageSelected calls selectTab, which restyles every tab.
 * smoothScrollTo then brings the chosen tab near the left edge. selectedPosition and the two text
 * sizes are the style state that setTabTextSize reapplies. The pager needs its adapter before
 * setViewPager. Only setViewPager builds tabs, so it must be called again when the adapter's pages
 * change.
 */
package com.dorvatra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;

/**
 * A scrolling strip of text tabs bound to a ViewPager: one tab per page, titled by the adapter's
 * getPageTitle. Tapping a tab selects its page; paging highlights its tab and scrolls the strip
 * so that the tab sits scrollOffset pixels from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    /**
     * Held in a field so setViewPager can remove it before adding it, keeping one listener on the
     * pager however often it is called.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            // Example: a tab whose left edge is at 400 px, with scrollOffset 100, scrolls the
            // strip to x = 300. The scroll view keeps x within its scroll range.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    };
    private ViewPager viewPager;
    private int selectedPosition;
    /**
     * Defaults to 0, which puts the selected tab flush with the left edge.
     */
    private int scrollOffset;
    /**
     * Both sizes are in sp; selectTab applies them with COMPLEX_UNIT_SP.
     */
    private float selectedTextSize = 15;
    private float normalTextSize = 14;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Makes the container at least as wide as this view, so a short row of tabs still fills
        // it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the tabs from the pager's adapter and keeps tabs and pages in step. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed first, so a second call does not append duplicates.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels: at density 3 this gives 36 px of padding on each side of a tab.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // The selection is only styled here; the strip does not scroll until the next page change.
        selectTab(pager.getCurrentItem());
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        // Restyles all tabs at once. Called before setViewPager it only stores the sizes, since
        // there are no tabs yet.
        selectTab(selectedPosition);
    }

    /** Pixels between the strip's left edge and the selected tab after paging. */
    public void setScrollOffset(int offset) {
        // Read only on the next page change; the current scroll position stays as it is.
        scrollOffset = offset;
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.custom_tab_text_selected : R.color.custom_tab_text_normal));
        }
    }
}
