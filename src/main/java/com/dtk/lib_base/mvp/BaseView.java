/*
 * The callbacks a view offers; BasePresenter calls showError for failed requests.
 */
package com.dtk.lib_base.mvp;

/**
 * What every MVP view shows for its requests.
 */
public interface BaseView {

    void showLoading(String message);

    void hideLoading();

    void showError(Throwable throwable);
}
