/*
 * Pages vertically on top of ViewPager's horizontal paging. The transformer moves each page back
 * over the viewport and then up or down by its position, and swapXY maps touches so that a
 * vertical drag reaches the pager as a horizontal one.
 */
package com.dorvatra.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages vertically: each page is moved from the side to above or below, and
 * touches are handed to the pager with x and y swapped.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // A page at position p already sits p widths to the side, so -p widths brings it
                // back. Then p heights moves it below: position 1 is one height down, -1 one
                // height up, 0.5 half a height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y into the width and x into the height. For a 1080 by 1920 pager, (0, 1920)
        // becomes (1080, 0): dragging up reaches the pager as dragging left, which moves to the
        // next page.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so children that get this
        // event see it unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
