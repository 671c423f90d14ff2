/*
 * Sets up the marquee once, in the XML constructor: a single line, MARQUEE ellipsis and a repeat
 * limit of -1, which means repeat forever.
 */
package com.dtk.lib_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways without end when it is longer than the view.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // A marquee runs only while the view is selected (or focused).
        setSelected(true);
    }
}
