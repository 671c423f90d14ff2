/*
 * Drives a web column's page through the view's web view. init sets up the web view, its client
 * and the reload button, and loadData starts each load. The client then ends a load by hiding the
 * loading view and the pull-refresh spinner, or shows the reload view when the page itself fails.
 * init must run before the first loadData so these callbacks are in place.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvatra.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * Shows a home web column's page in its web view, with loading and reload views.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().getSettings().setDomStorageEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself shows the reload view; failed images, scripts
                // or frames inside it leave the page as it is.
                if (request.isForMainFrame()) {
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                }
            }
        });
        view.getButtonErrorReload().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        // A pull to refresh already shows its spinner, so the loading view appears only for a
        // first load or a reload from the button.
        if (!view.getSwipeToLoadLayout().isRefreshing()) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getWebView().loadUrl(view.getPageUrl());
    }
}
