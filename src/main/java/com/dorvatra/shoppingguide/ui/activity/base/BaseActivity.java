/*
 * Gives every activity one fixed startup order in onCreate. The intent is stored first, the layout
 * from getLayoutId is set and ButterKnife binds the annotated views. Then initPageTag,
 * initPresenter, initView, initData and initListener run in that order. A subclass can therefore
 * rely on bound views in initView, and on initView having run before initData and initListener.
 */
package com.dorvatra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: shows getLayoutId(), binds the views, then runs the hooks in
 * order: page tag, presenter, views, data, listeners.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPageTag();
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initListener() {
    }

    /** Reads the page tag from the intent. */
    protected void initPageTag() {
    }
}
