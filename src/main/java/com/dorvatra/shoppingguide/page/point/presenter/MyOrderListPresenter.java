/*
 * Loads one tab's orders from order/list, page by page, with PAGE_SIZE orders per request. init
 * must run before loadData, because the answer handlers use the adapter and the empty view it
 * creates. Page 1 replaces the rows, while later pages, asked for by the adapter's load-more, are
 * appended. page holds the last page shown. A short page ends load-more, and an empty result shows
 * the empty view as a header.
 */
package com.dorvatra.shoppingguide.page.point.presenter;

import android.view.LayoutInflater;
import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.point.MyOrderListView;
import com.dorvatra.shoppingguide.page.point.adapter.MyOrderListAdapter;
import com.dorvatra.shoppingguide.page.point.bean.OrderBean;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one tab's orders page by page into its list. The first load shows the loading view
 * (70004), a pull-to-refresh the refresh header (70001); a tab without orders shows the empty
 * row, and a failed request the reload view.
 */
public class MyOrderListPresenter implements MyOrderListPresenterContract {

    /**
     * Sent as page_size. A page with fewer orders than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;

    private final MyOrderListView view;
    private MyOrderListAdapter adapter;
    private View emptyView;
    /**
     * The last page number shown. It starts at 0 and is set only when a page arrives, so a failed
     * load-more asks for the same page again.
     */
    private int page;

    public MyOrderListPresenter(MyOrderListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Starts empty. Rows only arrive through showPage.
        adapter = new MyOrderListAdapter(new ArrayList<OrderBean>());
        // Load-more asks for the page after the last shown one, so after page 2 it requests page
        // 3.
        adapter.setOnLoadMoreListener(() -> loadPage(page + 1), view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        // Inflated once against the recycler without attaching it. showPage then adds or removes
        // it as a header.
        emptyView = LayoutInflater.from(view.getHostActivity()).inflate(R.layout.layout_my_order_empty, view.getRecyclerView(), false);
        // A reload is a full first load with the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(int taskCode) {
        // Only a first load (70004) swaps the error view for the loading view. A pull-to-refresh
        // (70001) keeps the swipe header as its only sign of loading.
        if (taskCode == 70004) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every loadData starts again from page 1, whatever was shown before.
        loadPage(1);
    }

    /**
     * Requests one page for this tab's status. Both the answer and the failure are handled on the
     * main thread.
     */
    private void loadPage(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/list");
        params.put("status", String.valueOf(view.getTabBean().getStatus()));
        params.put("page", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiClient.create(ApiClient.BASE_URL)
                .fetchOrderList(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The page's views are gone when the answer comes after the pager dropped them.
                    if (view.getRecyclerView() != null) {
                        showPage(pageNum, result.getData());
                    }
                }, throwable -> {
                    // On failure, loading stops and the error view shows over the list, whichever
                    // page was asked for.
                    if (view.getRecyclerView() != null) {
                        // Ends both the loading view and the swipe refresh, since the presenter
                        // does not track which one started this request.
                        endLoading();
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showPage(int pageNum, List<OrderBean> orders) {
        endLoading();
        view.getErrorLayout().setVisibility(View.GONE);
        // Recorded only on success, so the next load-more continues from here.
        page = pageNum;
        List<OrderBean> shown = new ArrayList<>();
        // Page 1 starts a fresh list. Later pages keep the rows already shown: 10 existing rows
        // plus 4 new ones give 14.
        if (pageNum > 1) {
            shown.addAll(adapter.getData());
        }
        shown.addAll(orders);
        // Clears any empty view left by an earlier empty answer before the new data goes in.
        adapter.removeAllHeaderView();
        // setNewData also lets the footer ask for the next page again.
        adapter.setNewData(shown);
        // The empty view shows only when no rows are shown at all, not when a later page comes
        // back empty.
        if (shown.isEmpty()) {
            adapter.addHeaderView(emptyView);
        }
        // A page with fewer than PAGE_SIZE orders ends load-more: 7 of 10 stops it, while exactly
        // 10 allows another request.
        if (orders.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    private void endLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
