/*
 * Converts the dp space to pixels once in the constructor, then sets each child's outRect margins
 * according to the type code; an unknown code adds no space.
 */
package com.dorvatra.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between list items, in a style chosen by a type code: a two-column grid, the
 * snap-up (ddq) list, or the order list. The space is in dp; 0 takes the style's default.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** Two-column goods grid: a gap around and between the cells. */
    public static final int TYPE_GRID = 9992;
    /** Vertical snap-up list: a gap between rows. */
    public static final int TYPE_DDQ_LIST = 10018;
    /** Order list: a gap above every order card. */
    public static final int TYPE_ORDER_LIST = 10026;

    private static final int DEFAULT_GRID_DP = 5;
    private static final int DEFAULT_LIST_DP = 10;

    private final int typeCode;
    private final int space;

    public SpaceItemDecoration(Context context, int typeCode, int space) {
        this.typeCode = typeCode;
        // Any space of 0 or less falls back to the style default: 5 dp for TYPE_GRID, 10 dp for
        // every other code. At density 2.75, 5 dp gives 13.75 + 0.5, cast to 14 px.
        int dp = space > 0 ? space : (typeCode == TYPE_GRID ? DEFAULT_GRID_DP : DEFAULT_LIST_DP);
        this.space = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (typeCode) {
            case TYPE_GRID:
                // Even positions form the left column, which assumes two columns with every item
                // one cell wide.
                boolean left = position % 2 == 0;
                // Outer edges get the full space and inner edges half each, so with space 14 the
                // outer gaps are 14 and the middle gap is 7+7=14.
                outRect.left = left ? space : space / 2;
                outRect.right = left ? space / 2 : space;
                // Only the first row (positions 0 and 1) gets a top gap; each cell's bottom gap
                // separates it from the row below.
                outRect.top = position < 2 ? space : 0;
                outRect.bottom = space;
                break;
            case TYPE_DDQ_LIST:
                // The first row sits flush with the list top; every later row is one space below
                // the previous one.
                outRect.top = position == 0 ? 0 : space;
                break;
            case TYPE_ORDER_LIST:
                outRect.top = space;
                break;
            default:
                break;
        }
    }
}
