/*
 * Turns a ViewPager's user-visible hint into onVisible, onInvisible and lazyLoad hooks.
 * onCreateView reads getUserVisibleHint and runs initPresenter, createContentView, binding and
 * initData. It then sets isLoaded and calls onVisible for the visible page. setUserVisibleHint
 * fires onVisible or onInvisible only once the page is attached and its view is created. It calls
 * lazyLoad every time the page becomes visible.
 */
package com.dorvatra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages that live in a ViewPager. The pager's user-visible hint becomes
 * onVisible/onInvisible and the lazy-load call.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    /** The page is the one the user sees. */
    protected boolean isVisibleToUser;
    /** Set by the subclass once its views are set up; lazyLoad waits for it. */
    protected boolean isPrepared;
    /** The page's view has been created and set up. */
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so a hint that arrives after detach skips the visibility hooks.
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isVisibleToUser = getUserVisibleHint();
        initPresenter();
        createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initData();
        isLoaded = true;
        if (isVisibleToUser) {
            onVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mActivity != null && isLoaded) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
        // The pager can set the hint before onCreateView, so lazyLoad may run before the views
        // exist. The subclass's isPrepared check is what keeps it from touching them. Unlike
        // BaseChildFragment, nothing calls lazyLoad again after creation.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /** Inflates the page into rootView. */
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the bound views up; runs after binding. */
    protected abstract void initData();

    /** Loads the page's data when it is visible and prepared. */
    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public abstract void onNewIntent(Intent intent);

    public abstract void initPresenter();
}
