/*
 * Behaves exactly like the library's FlexboxLayoutManager: its only code passes the Context to the
 * library constructor, so every layout default is the library's.
 */
package com.dorvatra.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The flex-box layout manager of the comment keyword tags.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
