package com.dorvatra.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dorvatra.shoppingguide.util.common.LoginUtil;

/**
 * Stand-in for the sign-in service and its page, which are not rebuilt here: a plain page whose
 * one button records a signed-in user through LoginUtil and closes the page. Nothing else sets
 * the signed-in state.
 */
public class UserLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_user_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LoginUtil.setLogin(this, true);
        finish();
    }
}
