/*
 * Wires a float button to a RecyclerView through listeners only, keeping no state of its own. bind
 * adds a scroll listener that shows or hides the button by scroll distance and updates the
 * counter. The same listener swaps the counter and the to-top box by scroll state and attaches the
 * to-top action. lastVisiblePosition finds the furthest visible position for staggered-grid or
 * linear layout managers.
 */
package com.dorvatra.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

/**
 * Drives a list's float button (layout_float_btn): shown once the list is scrolled past one
 * screen, with "current/total" while the list moves and "to top" when it rests.
 */
public final class FloatBtnHelper {

    private FloatBtnHelper() {
    }

    /**
     * Wires the float button to the list. current = last visible position + 1, total = the
     * adapter's item count. Tapping "to top" scrolls the list back, hides the button and runs
     * onToTop when it is given.
     */
    public static void bind(final RecyclerView recycler, final View floatBase, final View numBox,
                            final TextView current, final TextView total, final View toTopBox,
                            final Runnable onToTop) {
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatBase.setVisibility(View.GONE);
                if (onToTop != null) {
                    onToTop.run();
                }
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numBox.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTopBox.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Past means scrolled further than the list's own height. Example: a list 1600 px
                // high shows the button from an offset of 1601 px on.
                boolean past = recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight();
                floatBase.setVisibility(past ? View.VISIBLE : View.GONE);
                // Positions start at 0, so the +1 gives a count: a last visible position of 19
                // shows 20.
                current.setText(String.valueOf(lastVisiblePosition(recyclerView) + 1));
                // The adapter must be set before the list first scrolls, or getAdapter() returns
                // null here.
                total.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
                // Pages that share one float button: "to top" acts on the list that moved last.
                toTopBox.setOnClickListener(toTop);
            }
        });
    }

    private static int lastVisiblePosition(RecyclerView recycler) {
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible item and the largest wins. A span with no
            // item reports -1, which the max with 0 drops, so an empty list gives 0.
            int last = 0;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other manager must be a LinearLayoutManager (GridLayoutManager extends it), or this
        // cast throws.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    }
}
