package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for FlexboxLayoutManager (com.google.android:flexbox), which is not served here: lays
 * the items out left to right in rows, starting a new row where the next item does not fit (when
 * wrapping is on), rows packed to the top-left, and scrolls vertically when the rows are taller
 * than the list. Only direction ROW and justify FLEX_START are laid out; the other values of
 * those two are taken but lay out the same. All items are laid out (meant for short lists such as
 * tag clouds).
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap = 1;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /** Rows only: the direction does not change the layout. */
    public void setFlexDirection(int flexDirection) {
    }

    /** 0 keeps every item on one row; any other value wraps. */
    public void setFlexWrap(int flexWrap) {
        // A wrap-reverse value is kept here and wraps downward like plain wrapping, whereas the
        // library's FlexboxLayoutManager throws UnsupportedOperationException for it.
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /** Packed to the left only: the justification does not change the layout. */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (flexWrap != 0 && x > left && x + width > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = Math.max(-scrollOffset, Math.min(dy, contentHeight - getHeight() - scrollOffset));
        scrollOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
