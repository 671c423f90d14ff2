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
    static final int PAGE_SIZE = 4;

    private final CategoryView view;
    private GoodsGridAdapter adapter;
    private int page = 1;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void updateCurrentPosition(int position) {
        view.getHeaderTitleView().setText(String.valueOf(position));
    }

    @Override
    public void initData() {
        adapter = new GoodsGridAdapter(view.getCurrentActivity(), new ArrayList<NormGoodsBean>(), view.getPageStat());
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListener() {
        view.getOrderView().setOnOrderChangeListener(sort -> loadGoodsList(70002));
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
        adapter.setOnLoadMoreListener(() -> request(page + 1, 70003), view.getRecyclerView());
        FloatBtnHelper.bind(view.getRecyclerView(), view.getHeaderRelativeLayout(), view.getSecondHeaderLayout(),
                view.getHeaderTitleView(), view.getHeaderSubtitleView(), view.getThirdHeaderLayout(), null);
    }

    /** Loads the first page again: 70002 first load, 70001 pull to refresh. */
    @Override
    public void loadGoodsList(int taskCode) {
        request(1, taskCode);
    }

    /** 70003 loads the next page; its failure leaves the list as it is. */
    private void request(int page, int taskCode) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/goods");
        params.put("cid", view.getCategoryId());
        params.put("sort", view.getOrderView().getSort());
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(RequestParamsUtil.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    this.page = page;
                    List<NormGoodsBean> goods = result.getData();
                    if (page == 1) {
                        adapter.setNewData(goods);
                    } else {
                        adapter.getData().addAll(goods);
                        adapter.notifyDataSetChanged();
                    }
                    if (goods.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    }
                }, throwable -> {
                    view.getSwipeLayout().setRefreshing(false);
                    if (taskCode != 70003) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
