/*
 * Turns a host's hide and show calls into onVisible, onInvisible and lazyLoad hooks. onCreateView
 * takes visibility from isHidden and runs initPresenter, createView, binding and initData in that
 * order. It then marks the view initialized and calls onVisible if the page is shown.
 * onHiddenChanged updates isVisibleToUser and fires the hooks. Through paused, onPause and
 * onResume give a shown page onVisible again when the host returns, but not on its first resume.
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
 * Base of the tab pages of the home screen, which the host shows and hides. Hidden and shown
 * become onInvisible/onVisible and the lazy-load call; the host's return from a pause, onVisible.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The host activity, static so that the pages' static helpers reach it. */
    protected static Activity activity;
    protected View rootView;
    /** The page is the one the user sees. */
    protected boolean isVisibleToUser;
    /** Set by the subclass once its views are set up; lazyLoad waits for it. */
    protected boolean isPrepared;
    /** The page's view has been created and set up. */
    protected boolean isViewInitialized;
    /** The host has been paused: on its return the shown page counts as shown again. */
    private boolean paused;

    public BaseChildFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach overwrites this shared static field, so it holds the host of the page
        // attached most recently.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page added hidden starts invisible and gets no onVisible until onHiddenChanged(false).
        isVisibleToUser = !isHidden();
        initPresenter();
        createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // A page prepared before binding tried its lazy load unbound: it runs again once bound.
        boolean preparedBeforeBinding = isPrepared;
        initData();
        isViewInitialized = true;
        if (isVisibleToUser) {
            onVisible();
            // isPrepared set inside initData does not count here, so such a page first loads on
            // its next onHiddenChanged(false).
            if (preparedBeforeBinding) {
                lazyLoad();
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a shown page whose host is paused and then resumed has paused true here, so
        // onVisible runs. On the first resume paused is still false, and onCreateView has already
        // called onVisible.
        if (paused && isVisibleToUser) {
            onVisible();
        }
        paused = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
            // lazyLoad runs on every show, so the subclass must itself check isPrepared and
            // whether its data is already loaded.
            lazyLoad();
        }
    }

    /** Inflates the page into rootView. */
    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the bound views up; runs after binding. */
    protected abstract void initData();

    /** Loads the page's data when it is visible and prepared. */
    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public abstract void onNewIntent(Intent intent);

    public void initPresenter() {
    }
}
