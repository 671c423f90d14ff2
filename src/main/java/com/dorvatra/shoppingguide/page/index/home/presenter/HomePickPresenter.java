/*
 * Runs the pick page's feed. loadData fetches it off the main thread; the first answer creates the
 * grid adapter and binds the float buttons, and later answers replace its data. The adapter also
 * serves as the sign that the feed is shown, which handleJump checks before opening a link.
 * jump_link_url is static, so every presenter sees it. release disposes the last request, so its
 * answer no longer reaches the views.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.home.HomePickView;
import com.dorvatra.shoppingguide.page.index.home.adapter.GoodsGridAdapter;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The pick page's presenter: loads the pick feed into the staggered grid, drives the home float
 * buttons, and opens a pushed link once the feed is there.
 */
public class HomePickPresenter {

    /** A pushed link waiting for the feed to load. */
    public static String jump_link_url = "";

    private final HomePickView view;
    private GoodsGridAdapter adapter;
    /**
     * Holds only the latest feed request; each loadData call overwrites it.
     */
    private Disposable request;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** Opens the link now if the feed is shown; else it waits in jump_link_url. */
    public void handleJump(String url) {
        // Does nothing while the adapter is null or the url is empty, and leaves jump_link_url as
        // it was.
        if (adapter != null && !TextUtils.isEmpty(url)) {
            // Cleared before the activity starts, so the next feed answer does not open the same
            // link again.
            jump_link_url = "";
            // ACTION_VIEW lets the system pick the activity that handles the URI.
            view.getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void release() {
        if (request != null) {
            // After dispose, neither callback runs, so the views are not touched.
            request.dispose();
        }
    }

    /**
     * The page is shown: the floating ad that a web column hid shows again; the shared float
     * button hides until this list moves; the count shows position + 1.
     */
    public void updatePosition(int position) {
        view.getDragFloatView().setVisibility(View.VISIBLE);
        view.getFloatBtn().setVisibility(View.GONE);
        view.getFloatNumCurrent().setText(String.valueOf(position + 1));
    }

    /** Loads the feed (first load or refresh); the refresh ends when the answer came. */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/pick");
        request = ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(RequestParamsUtil.build(params, view.getActivityContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh indicator ends on every answer, including the failure path.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // Only the first answer creates the adapter and binds the float buttons, so
                    // the binding happens once per presenter.
                    if (adapter == null) {
                        // The route string is sent with goods taps from this feed.
                        adapter = new GoodsGridAdapter(view.getActivityContext(), result.getData(), "首页/精选");
                        view.getRecyclerView().setAdapter(adapter);
                        FloatBtnHelper.bind(view.getRecyclerView(), view.getFloatBtn(),
                                view.getFloatBtnNum(), view.getFloatNumCurrent(),
                                view.getFloatNumTotal(), view.getFloatBtnToTop(), null);
                    } else {
                        adapter.setNewData(result.getData());
                    }
                    // Each successful load checks for a waiting link, so a link stored before the
                    // feed arrived opens now.
                    handleJump(jump_link_url);
                }, throwable -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A failure leaves any feed already shown in place.
                    LogUtil.logError("HomePickPresenter-feed->" + throwable);
                });
    }
}
