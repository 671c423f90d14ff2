/*
 * Fills one 9.9 tab page with the goods of its tab. setAdapter must run before loadData, which
 * casts the list's adapter to NineGoodsListAdapter. The page shares state with the 9.9 page
 * through its static appBarLayout and swipeToLoadLayout: the to-top button expands the app bar,
 * and a pull-to-refresh load stops the page's spinner when it ends. The load status box holds the
 * loading, reload and empty views and shows only while one of them is needed.
 */
package com.dorvatra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvatra.shoppingguide.page.index.nine.NineNewListView;
import com.dorvatra.shoppingguide.page.index.nine.adapter.NineGoodsListAdapter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods of a 9.9 tab into its page. The float button is the 9.9 page's; its load,
 * error and empty views sit in the page's load status box.
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {

    private final NineNewListView view;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    /** The page always shows the one-column list: there is nothing to set. */
    @Override
    public void setType(int type) {
    }

    @Override
    public void setAdapter() {
        BetterRecyclerView recycler = view.getRecyclerView();
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        // The page's stat source is the event route of goods taps.
        recycler.setAdapter(new NineGoodsListAdapter(view.getHostActivity(), view.getStatSource()));
        LinearLayout numBox = view.getLinearFloatBtnNum();
        // The count views are looked up inside the count box rather than taken from the view.
        FloatBtnHelper.bind(recycler, view.getRelativeFloatBtn(), numBox,
                numBox.findViewById(R.id.tv_float_btn_num_current), numBox.findViewById(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop(), new Runnable() {
                    @Override
                    public void run() {
                        // Scrolling to top also expands the 9.9 page's header;
                        // IndexNineNewFragment must have set appBarLayout by then.
                        IndexNineNewFragment.appBarLayout.setExpanded(true);
                    }
                });
    }

    @Override
    public void loadData(final int taskCode) {
        // Looked up once before the request, so both callbacks reuse it.
        final View emptyBase = view.getScrollLoadStatus().findViewById(R.id.relative_empty_base);
        // A pull to refresh (70001) keeps the list visible under the spinner; any other load shows
        // the box with only the loading view.
        if (taskCode != 70001) {
            view.getScrollLoadStatus().setVisibility(View.VISIBLE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
            emptyBase.setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        // The tab id goes out as a string, e.g. 7 becomes "7".
        params.put("tab_id", String.valueOf(view.getTabBean().getId()));
        ApiClient.create(ApiClient.BASE_URL)
                .fetchNineGoods(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<NormGoodsBean>>>() {
                    @Override
                    public void accept(BaseResult<List<NormGoodsBean>> result) {
                        // A null list drops the result and leaves every view as it was; the error
                        // path does the same.
                        if (view.getRecyclerView() == null) return;
                        List<NormGoodsBean> goods = result.getData();
                        ((NineGoodsListAdapter) view.getRecyclerView().getAdapter()).setNewData(goods);
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // The box stays up only to show the empty view: 0 goods shows the box and
                        // the empty view, while 12 goods hides the box.
                        emptyBase.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        view.getScrollLoadStatus().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        endRefresh(taskCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerView() == null) return;
                        view.getLinearLoading().setVisibility(View.GONE);
                        emptyBase.setVisibility(View.GONE);
                        view.getScrollLoadStatus().setVisibility(View.VISIBLE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure; a tap reloads with 70004,
                        // which shows the loading view.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70004);
                            }
                        });
                        endRefresh(taskCode);
                    }
                });
    }

    /**
     * Only a 70001 load stops the 9.9 page's spinner; 70004 loads started from this page leave it
     * alone.
     */
    private void endRefresh(int taskCode) {
        if (taskCode == 70001) {
            IndexNineNewFragment.swipeToLoadLayout.setRefreshing(false);
        }
    }
}
