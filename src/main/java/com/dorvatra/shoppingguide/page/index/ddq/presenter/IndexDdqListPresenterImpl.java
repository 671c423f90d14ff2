/*
 * Drives one flash-sale round page. prepareList creates the goods adapter and wires the float
 * button, the reload button and the network-settings link. requestList then fetches the round's
 * goods on an IO thread and hands them to the adapter on the main thread. setCurrentPosition runs
 * when the page becomes the shown one and points the shared float counter at this list. The
 * adapter field is the state all three share, and answers that arrive after the page's list view
 * is gone are dropped.
 */
package com.dorvatra.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqListView;
import com.dorvatra.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.dorvatra.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one round's goods into its page; the page's list drives the tab's float button.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    /**
     * The page's view; every widget is fetched from it on each use and never cached here.
     */
    private final IndexDdqListView view;
    /**
     * Null until prepareList runs.
     */
    private DdqGoodsListAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * The float button is shared by the rounds' pages: when this page is shown, the counter
     * takes its position (the last visible row) over its rows, and the button hides until this
     * page's list moves.
     */
    @Override
    public void setCurrentPosition(int position) {
        view.getRelativeFloatBtn().setVisibility(View.GONE);
        // Position is 0-based: position 0 shows "1".
        counter(R.id.tv_float_btn_num_current).setText(String.valueOf(position + 1));
        // The total is this list's item count at this moment; for example, 30 goods shows 30, and
        // before prepareList it shows 0.
        counter(R.id.tv_float_btn_num_total).setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
    }

    /** A text of the float counter, which the view gives only as its box. */
    private TextView counter(int id) {
        // Looks the counter text up inside the float number box on every call, so it always uses
        // the box the view returns now.
        return (TextView) view.getLinearFloatBtnNum().findViewById(id);
    }

    @Override
    public void prepareList() {
        // The route given for taps names the flash-sale tab and this round's display time.
        adapter = new DdqGoodsListAdapter(view.getHostActivity(),
                RouteHelper.buildRoute(false, "ddq", view.getRoundBean().getRound_show()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The counter views passed here are the same ones setCurrentPosition writes, so both work
        // on one counter.
        FloatBtnHelper.bind(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                counter(R.id.tv_float_btn_num_current), counter(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop(), new Runnable() {
                    @Override
                    public void run() {
                        // When the helper runs this callback, it expands the tab's app bar with
                        // animation.
                        view.getAppBarLayout().setExpanded(true, true);
                    }
                });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload after an error uses the first-load code, so the full loading view
                // shows.
                requestList(70004);
            }
        });
        view.getLinearErrorReload().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system network settings from the host activity.
                        NetworkSettingUtil.openNetworkSetting(view.getHostActivity());
                    }
                });
    }

    @Override
    public void requestList(int taskCode) {
        // Only a pull to refresh (70001) skips the loading view, since the swipe layout shows that
        // refresh itself; any other code, such as 70004, shows the loading view.
        if (taskCode != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Hidden at every start, so an earlier error does not stay on screen while the new request
        // runs.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        // The round key from the page's bean selects which round's goods come back.
        params.put("round", view.getRoundBean().getRound());
        // Runs the call on an IO thread and delivers both callbacks on the main thread, where the
        // views are touched.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqGoods(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<DdqNewDataBean>>() {
                    @Override
                    public void accept(BaseResult<DdqNewDataBean> result) {
                        // A null list view means the page's views are gone, so the answer is
                        // dropped.
                        if (view.getRecyclerGoodsList() == null) return;
                        DdqNewDataBean data = result.getData();
                        // Both the loading view and the refresh indicator end here, whichever of
                        // them this request started.
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The adapter gets the new list and whether the round has started:
                        // is_started 1 means true, and any other value passes false.
                        adapter.setData(data.getList(), data.getIs_started() == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerGoodsList() == null) return;
                        // Logged with the class and method as a prefix, so the source shows in the
                        // log.
                        LogUtil.logError("IndexDdqListPresenterImpl--requestList-->" + throwable);
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // Goods already shown stay; a page with none offers to reload.
                        if (adapter.getItemCount() == 0) {
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
