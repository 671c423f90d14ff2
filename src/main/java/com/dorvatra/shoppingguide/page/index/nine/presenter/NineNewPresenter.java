/*
 * Loads the 9.9 page's config and shows it: the navigation entries in a four-column grid and the
 * tabs in a pager with its tab strip. The first successful load builds both. Later loads replace
 * the navigation entries but keep the tabs the pager was built with, and a pull to refresh then
 * reloads only the shown tab page. A failure shows the reload view only while no tabs exist, so a
 * failed refresh keeps what is shown.
 */
package com.dorvatra.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.nine.NineIndexView;
import com.dorvatra.shoppingguide.page.index.nine.NineNewListFragment;
import com.dorvatra.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.dorvatra.shoppingguide.page.index.nine.adapter.NineNewTabPagerAdapter;
import com.dorvatra.shoppingguide.page.index.nine.bean.NineNewConfigBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the 9.9 page (IndexNineNewFragment): loads its navigation entries and tabs into
 * the navigation list and the tab pager, reloads on pull to refresh and opens pushed links.
 */
public class NineNewPresenter {

    private final NineIndexView view;
    /**
     * Null until the first success; later successes only swap its data.
     */
    private NineNavigationAdapter navigationAdapter;

    public NineNewPresenter(NineIndexView view) {
        this.view = view;
    }

    /** 70002: first load with the loading view; 70001: pull to refresh. */
    public void requestData(final int taskCode) {
        // 70001 keeps the content under the refresh spinner; any other code shows the loading view
        // and clears the reload view.
        if (taskCode != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
        }
        Activity activity = view.getCurrentActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/config");
        ApiClient.create(ApiClient.BASE_URL)
                .fetchNineConfig(RequestParamsUtil.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<NineNewConfigBean>>() {
                    @Override
                    public void accept(BaseResult<NineNewConfigBean> result) {
                        // A null pager drops the result, so nothing is touched; the error path
                        // does the same.
                        if (view.getViewPager() == null) return;
                        showConfig(result.getData(), taskCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getViewPager() == null) return;
                        showError();
                    }
                });
    }

    /** Reloads the navigation entries and the shown tab page. */
    public void refresh() {
        requestData(70001);
    }

    /** Opens a pushed link. */
    public void jumpToPage(String url) {
        view.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void showConfig(NineNewConfigBean config, int taskCode) {
        Activity activity = view.getCurrentActivity();
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter(activity, config.getNavigation());
            view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(activity, 4));
            view.getNavigationRecyclerView().setAdapter(navigationAdapter);
        } else {
            navigationAdapter.setNewData(config.getNavigation());
        }
        ViewPager pager = view.getViewPager();
        // The tab pager is built only once; the tabs of a later config are not applied.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new NineNewTabPagerAdapter(view.getCurrentFragmentManager(), config.getTabs(), "9.9包邮"));
            view.getTabLayout().setViewPager(pager);
            // Stopped here only when the pager is first built.
            view.getSwipeToLoadLayout().setRefreshing(false);
        } else if (taskCode == 70001) {
            // The shown page reloads its goods and ends the refresh.
            ((NineNewListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).refreshGoods();
        }
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        // Always stopped, whether or not the reload view shows.
        view.getSwipeToLoadLayout().setRefreshing(false);
        // With tabs already built, the page keeps its content and no reload view appears.
        if (view.getViewPager().getAdapter() == null) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
            view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads with 70002, which shows the loading view again.
                    requestData(70002);
                }
            });
        }
    }
}
