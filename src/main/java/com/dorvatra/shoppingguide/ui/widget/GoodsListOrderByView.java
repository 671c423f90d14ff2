/*
 * Builds one equal-width TextView per entry of SORTS, and keeps selected as the single record of
 * the current sort. A click on a different item recolours all items through select and reports
 * getSort to the listener. A click on the item already chosen does nothing. The constructor
 * selects index 0 without calling the listener.
 */
package com.dorvatra.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;

/**
 * A goods list's sort bar: 综合 (the server's order), 销量 (most sold first) and 价格 (cheapest
 * first). Choosing another sort highlights it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    /** The sorts, as the server's sort parameter, in the bar's order. */
    public static final String[] SORTS = {"0", "sales", "price"};
    /**
     * TITLES[i] labels SORTS[i]; the two arrays must stay the same length, since the loop runs
     * over SORTS and indexes both.
     */
    private static final String[] TITLES = {"综合", "销量", "价格"};

    /** Told when the user chooses another sort. */
    public interface OnOrderChangeListener {
        void onOrderChanged(String sort);
    }

    private OnOrderChangeListener listener;
    private int selected;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < SORTS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (index != selected) {
                    select(index);
                    // The listener must be set before the user can tap another sort, or this call
                    // throws a NullPointerException.
                    listener.onOrderChanged(getSort());
                }
            });
            // Width 0 with weight 1 splits the bar evenly among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /** The chosen sort, as the server's sort parameter. */
    public String getSort() {
        return SORTS[selected];
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.custom_tab_text_selected : R.color.custom_tab_text_normal));
        }
    }
}
