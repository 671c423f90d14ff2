/*
 * Gives each cell of a two-column staggered grid its outer and inner spacing; the dp value is
 * converted to pixels once, in the constructor.
 */
package com.dorvatra.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing of the pick feed's two-column staggered grid: space dp around and between the cells.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int space) {
        // dp to px, rounded: 8 dp at density 2.75 is 22 + 0.5, truncated to 22 px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left column: full space on the left, half on the right; right column: half on the left,
        // full on the right. With 22 px the gap between the columns is 11 + 11. Only bottom space
        // is added, none on top.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
