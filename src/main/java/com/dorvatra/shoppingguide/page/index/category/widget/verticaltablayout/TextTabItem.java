/*
 * Builds a tab from a centred row holding an optional icon and a title. checked lives here, and
 * setChecked repaints the background and the title colour; the constructor ends in the unchecked
 * look.
 */
package com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;

/**
 * A vertical tab: an optional icon and a title; checked, it turns white with the accent text.
 */
public class TextTabItem extends VerticalTabItem {

    private final TextView title;
    private boolean checked;

    public TextTabItem(Context context, String text, String icon) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without an icon, the row holds the title alone.
        if (!TextUtils.isEmpty(icon)) {
            ImageView image = new ImageView(context);
            content.addView(image, new LinearLayout.LayoutParams(DeviceUtil.dp2px(20), DeviceUtil.dp2px(20)));
            Glide.with(context).load(icon).into(image);
        }
        title = new TextView(context);
        title.setText(text);
        content.addView(title);
        // Sets the unchecked colours, as nothing is painted until setChecked runs.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Checked gives a white background and the selected text colour; unchecked gives the page
        // background and the dark text.
        setBackgroundColor(ContextCompat.getColor(getContext(),
                checked ? R.color.color_white : R.color.color_page_background));
        title.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.custom_tab_text_selected : R.color.color_text_dark));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
