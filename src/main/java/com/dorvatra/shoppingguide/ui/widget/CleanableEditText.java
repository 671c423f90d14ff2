/*
 * Shows a clear icon as the right compound drawable while the field holds text, and empties the
 * field when a touch ends over that icon. The drawable is loaded and sized once in the
 * constructor. The text watcher toggles it on every change. onTouchEvent checks the right drawable
 * slot to learn whether the icon is showing.
 */
package com.dorvatra.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1150529.R;

/**
 * An input with a clear button at its right end, shown while it holds text; tapping the button
 * empties it.
 */
public class CleanableEditText extends EditText {

    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.shape_edit_text_clear);
        // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic size is set
        // once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        showClearButton(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearButton(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClearButton(boolean show) {
        setCompoundDrawables(null, null, show ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses x only. Example: width 600, right padding 20 and an icon 40 wide mean
        // a release at any x of 540 or more clears the field. Down and move events still go to
        // super.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // setText fires the text watcher with empty text, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
