/*
 * Supplies a layout with a title bar for simple pages. initView writes the activity's title into
 * the top bar and gives Back the click listener.
 */
package com.dorvatra.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;

/**
 * A plain page: its title (the activity's label in the manifest) and Back.
 */
public abstract class TitlePageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_page;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(getTitle());
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Back is the only view wired to this listener, so any click closes the page.
        finish();
    }
}
