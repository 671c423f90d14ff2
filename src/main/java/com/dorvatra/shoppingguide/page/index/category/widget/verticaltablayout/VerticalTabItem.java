/*
 * An abstract FrameLayout for vertical tab items; subclasses must supply the checked-state methods
 * that Checkable requires.
 */
package com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItem extends FrameLayout implements Checkable {

    public VerticalTabItem(Context context) {
        super(context);
    }
}
