/*
 * Fills a 9.9 goods list activity with the goods of one tag. The tag is read once from the
 * launching intent, and init sets up the list. loadData then requests all goods of the tag and
 * replaces the list with them, so init must run first. The view's loading, reload and refresh
 * views follow each load.
 */
package com.dorvatra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.nine.NineGatherSnapGoodsListView;
import com.dorvatra.shoppingguide.page.index.nine.adapter.NineGoodsListAdapter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods of a list tag (the intent's intent_tag) into a 9.9 goods list activity.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private final NineGatherSnapGoodsListView view;
    private final String tag;

    public NineGatherPresenterImpl(NineGatherSnapGoodsListView view) {
        this.view = view;
        // Read at construction, so the intent must carry intent_tag before the presenter is made;
        // without it getStringExtra returns null.
        tag = view.getActivity().getIntent().getStringExtra("intent_tag");
    }

    @Override
    public void init() {
        RecyclerView recycler = view.getRecyclerView();
        recycler.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        // The tag also serves as the event route of goods taps.
        recycler.setAdapter(new NineGoodsListAdapter(view.getActivity(), tag));
        // Passes null where the 9.9 tab page passes its app-bar Runnable.
        FloatBtnHelper.bind(recycler, view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getLinearFloatBtnToTop(), null);
    }

    @Override
    public void loadData(int taskCode) {
        // 70001 is a pull to refresh whose spinner already shows; any other code shows the loading
        // view and clears the reload view.
        if (taskCode != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        params.put("tag", tag);
        ApiClient.create(ApiClient.BASE_URL)
                .fetchNineGoods(RequestParamsUtil.build(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<NormGoodsBean>>>() {
                    @Override
                    public void accept(BaseResult<List<NormGoodsBean>> result) {
                        ((NineGoodsListAdapter) view.getRecyclerView().getAdapter()).setNewData(result.getData());
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure; a tap reloads with 70002,
                        // which brings the loading view back.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                        // Stopped on both paths, so a failed pull to refresh also ends its
                        // spinner.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                    }
                });
    }
}
