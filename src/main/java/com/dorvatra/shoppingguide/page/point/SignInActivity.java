package com.dorvatra.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The daily sign-in page: its title and Back.
 */
public class SignInActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_page;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText("签到");
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
