/*
 * Calls lazyLoad each time the pager marks the page visible, whether or not the view exists yet.
 * Because initView never calls lazyLoad, a page that is already visible at creation loads only if
 * initViews starts it.
 */
package com.dtk.lib_base.mvp;

import android.view.View;

/**
 * Base of the MVP pages that live in a ViewPager: as BaseMvpFragment, and the pager's
 * user-visible hint becomes the lazy-load call.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    /** The page is the one the user sees. */
    protected boolean isVisibleToUser;
    /** Set by the subclass once its views are set up; lazyLoad waits for it. */
    protected boolean isPrepared;

    @Override
    protected void initView(View view) {
        // The hint may be set before the view exists, so it is copied here instead of waiting for
        // the next setUserVisibleHint.
        isVisibleToUser = getUserVisibleHint();
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view prepares itself again before it loads.
        isPrepared = false;
    }

    protected abstract void initViews(View view);

    protected abstract void lazyLoad();
}
