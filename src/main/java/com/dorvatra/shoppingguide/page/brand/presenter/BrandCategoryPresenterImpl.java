/*
 * Drives one category page. init must run first to install the layout manager, the
 * BrandListAdapter and the reload handler, because loadData writes into that adapter. loadData
 * asks for page 1 of PAGE_SIZE brands of the view's category through the brand/list route. The
 * request runs off the main thread, and the answer, back on the main thread, either replaces the
 * list or shows the error layout. The taskCode only decides whether the swipe spinner is stopped.
 */
package com.dorvatra.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.brand.BrandCategoryView;
import com.dorvatra.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.dorvatra.shoppingguide.page.brand.bean.BrandListItemData;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌分类页 presenter: loads the first page of the category's brands into the list.
 */
public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {

    /**
     * The size of the only page ever requested. Page is always 1, so a category with more than 20
     * brands shows only the first 20.
     */
    private static final int PAGE_SIZE = 20;

    private final BrandCategoryView view;
    private BrandListAdapter adapter;

    public BrandCategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        // The adapter is created only here. Calling loadData before init would make setNewData
        // throw a NullPointerException.
        adapter = new BrandListAdapter(view.getHostActivity(), view.getStatFrom());
        view.getRecyclerList().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload counts as a first load (70004), so it never touches the swipe spinner.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int taskCode) {
        // Hides any earlier error before the new request; the callbacks show it again if this
        // request fails.
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "brand/list");
        params.put("cid", String.valueOf(view.getPageId()));
        params.put("page", "1");
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // A new ApiService is built on every call. The request runs on the io scheduler and both
        // callbacks run on the main thread, where views may be touched.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchBrandList(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<BrandListItemData>>>() {
                    @Override
                    public void accept(BaseResult<List<BrandListItemData>> result) {
                        // The page's views are gone when the answer comes after the pager dropped them.
                        if (view.getRecyclerList() == null) {
                            return;
                        }
                        stopRefresh(taskCode);
                        if (result.getStatus() == 0) {
                            // setNewData swaps the whole list, so a refresh replaces the rows
                            // instead of appending to them.
                            adapter.setNewData(result.getData());
                        } else {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.logError("BrandCategoryPresenterImpl---HTTP_ERROR->" + throwable);
                        if (view.getRecyclerList() == null) {
                            return;
                        }
                        stopRefresh(taskCode);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void stopRefresh(int taskCode) {
        // Only a pull to refresh (70001) started the spinner; 70004 or any other code leaves it
        // alone.
        if (taskCode == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
