package com.dorvatra.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqListView;
import com.dorvatra.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.dorvatra.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.dorvatra.shoppingguide.ui.widget.FloatBtnHelper;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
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
 * Loads one round's goods into its page, and lends the page the tab's float button while the
 * page is the one shown.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private DdqGoodsListAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * The float button is shared by all the rounds' pages: it is bound anew to the list of the
     * page shown, and shows position (the last visible row) over the rows of this page.
     */
    @Override
    public void setCurrentPosition(int position) {
        final BetterRecyclerView recycler = view.getRecyclerGoodsList();
        TextView current = (TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_current);
        TextView total = (TextView) view.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_total);
        recycler.clearOnScrollListeners();
        FloatBtnHelper.bind(recycler, view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), current, total,
                view.getLinearFloatBtnToTop(), new Runnable() {
                    @Override
                    public void run() {
                        view.getAppBarLayout().setExpanded(true, true);
                    }
                });
        current.setText(String.valueOf(position + 1));
        total.setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        boolean past = recycler.computeVerticalScrollOffset() > recycler.getHeight();
        view.getRelativeFloatBtn().setVisibility(past ? View.VISIBLE : View.GONE);
    }

    @Override
    public void prepareList() {
        adapter = new DdqGoodsListAdapter(view.getHostActivity(),
                RouteHelper.buildRoute(false, "ddq", view.getRoundBean().getRound_show()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList(70004);
            }
        });
        view.getLinearErrorReload().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkSettingUtil.openNetworkSetting(view.getHostActivity());
                    }
                });
    }

    @Override
    public void requestList(int taskCode) {
        if (taskCode != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("round", view.getRoundBean().getRound());
        ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqGoods(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<DdqNewDataBean>>() {
                    @Override
                    public void accept(BaseResult<DdqNewDataBean> result) {
                        DdqNewDataBean data = result.getData();
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        adapter.setData(data.getList(), data.getIs_started() == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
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
