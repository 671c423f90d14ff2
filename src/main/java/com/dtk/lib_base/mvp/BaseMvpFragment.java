/*
 * onCreateView runs a fixed order (inflate, bind, create the presenter, attach it, then initView),
 * so initView can use bound views and start requests. onDestroyView reverses this by detaching the
 * presenter, which clears its requests, and then unbinding.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the MVP fragments: inflates getLayoutId(), binds it, creates and attaches the
 * presenter, then calls initView.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private BasePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new presenter is created for every view, so presenter state does not survive a rebuilt
        // view.
        presenter = createPresenter();
        presenter.attachView(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView(View view);

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    /** Tells the user that the request failed. */
    @Override
    public void showError(Throwable throwable) {
        // Shows one fixed message for any failure, and nothing when the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
