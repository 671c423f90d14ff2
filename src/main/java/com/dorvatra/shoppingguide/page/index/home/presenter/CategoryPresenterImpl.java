/*
 * Loads a category's goods into a paged grid. initData creates the adapter, and initListener hooks
 * the sort bar, reload button, load-more footer and float buttons to it. Every load goes through
 * request with a page number. Page 1 replaces the list and later pages append to it. The page
 * field records the last page that loaded, so load-more asks for the one after it.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.home.CategoryView;
import com.dorvatra.shoppingguide.page.index.home.adapter.GoodsGridAdapter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a home category page's goods, a page at a time, in the sort chosen in its sort bar.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    /** Goods per page, as asked of the server. */
    private static final int PAGE_SIZE = 20;

    private final CategoryView view;
    /**
     * Created in initData; its data is the list the next page is appended to.
     */
    private GoodsGridAdapter adapter;
    /**
     * The last page that loaded; it is set only when an answer arrives, so a failed page is asked
     * for again.
     */
    private int page = 1;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    /**
     * The page is shown: the floating ad that a web column hid shows again; the shared float
     * button hides until this list moves; the count shows position + 1.
     */
    @Override
    public void updateCurrentPosition(int position) {
        view.getDragFloatView().setVisibility(View.VISIBLE);
        view.getFloatBtn().setVisibility(View.GONE);
        view.getFloatNumCurrent().setText(String.valueOf(position + 1));
    }

    @Override
    public void initData() {
        adapter = new GoodsGridAdapter(view.getCurrentActivity(), new ArrayList<NormGoodsBean>(), view.getPageStat());
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Changing the sort starts over at page 1, because the pages already shown were in the old
        // order.
        view.getOrderView().setOnOrderChangeListener(sort -> loadGoodsList(70002));
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
        // Load-more asks for the page after the last one loaded; for example, after page 2 it asks
        // for 3.
        adapter.setOnLoadMoreListener(() -> request(page + 1), view.getRecyclerView());
        FloatBtnHelper.bind(view.getRecyclerView(), view.getFloatBtn(), view.getFloatBtnNum(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatBtnToTop(), null);
    }

    /** Loads the first page again: 70002 first load, 70001 pull to refresh. */
    @Override
    public void loadGoodsList(int taskCode) {
        request(1);
    }

    /** A failed load, the next page's too, shows the reload view, which loads the first page again. */
    private void request(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/goods");
        params.put("cid", view.getCategoryId());
        // The sort is read at request time, so every page follows the sort bar's current choice.
        params.put("sort", view.getOrderView().getSort());
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(RequestParamsUtil.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Answers that arrive after the list view is gone are dropped.
                    if (view.getRecyclerView() == null) return;
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    // Copies the method parameter into the field, which it shadows.
                    this.page = page;
                    List<NormGoodsBean> goods = result.getData();
                    // Page 1 starts from an empty list and drops what was shown. Later pages copy
                    // the current data and add to the copy, so the list the adapter holds is not
                    // changed in place.
                    List<NormGoodsBean> shown = page == 1 ? new ArrayList<NormGoodsBean>() : new ArrayList<>(adapter.getData());
                    shown.addAll(goods);
                    // setNewData also lets the footer ask for the next page again.
                    adapter.setNewData(shown);
                    // A short page ends load-more: with PAGE_SIZE 20, a page of 7 goods is the
                    // last. A page of exactly 20 lets the footer ask again, even if the next page
                    // is empty.
                    if (goods.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    }
                }, throwable -> {
                    if (view.getRecyclerView() == null) return;
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
