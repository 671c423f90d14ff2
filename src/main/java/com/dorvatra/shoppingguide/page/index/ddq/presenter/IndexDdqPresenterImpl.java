/*
 * Fetches the day's flash-sale rounds and turns them into the tab's pages. On success, the same
 * round list feeds both the pager adapter and the indicator adapter. On an empty or failed answer,
 * the reload view shows with a button that calls loadPages again. The disposable field is the only
 * state kept; it skips a second request while one is in flight. Network work runs on an IO thread,
 * results are handled on the main thread, and answers that arrive after the pager is gone are
 * dropped.
 */
package com.dorvatra.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.RushBuyRoundBean;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqView;
import com.dorvatra.shoppingguide.page.index.ddq.adapter.DdqRoundIndicatorAdapter;
import com.dorvatra.shoppingguide.page.index.ddq.adapter.DdqRoundPagerAdapter;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the day's rounds of the flash-sale tab: the indicator shows them, the pager holds one
 * goods list per round, and the tab opens on the round running now.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;
    /**
     * Holds the latest rounds request; once it has ended it reports disposed, so the guard lets a
     * new request through.
     */
    private Disposable disposable;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadPages() {
        // The fragment asks again when it turns visible while the first answer is on its way.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // The loading view shows and the reload view hides before each request, including reloads
        // from the error view.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        disposable = ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqRounds(RequestParamsUtil.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RushBuyRoundBean>> result) {
                        // A null pager means the tab's views are gone, so the answer is dropped.
                        if (view.getViewpager() == null) return;
                        List<RushBuyRoundBean> rounds = result.getData();
                        // A null list and an empty list both count as failure, because there would
                        // be no page to show.
                        if (rounds == null || rounds.isEmpty()) {
                            showError();
                        } else {
                            showRounds(rounds);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getViewpager() == null) return;
                        LogUtil.logError("IndexDdqPresenterImpl--loadPages-->" + throwable);
                        showError();
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        // Defaults to the first round when no round is ongoing.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // The loop does not stop at a match, so the last ongoing round wins. For example, with
            // indices 1 and 2 of 0..3 ongoing, current becomes 2; with none ongoing it stays 0.
            if (rounds.get(i).getStatus() == RushBuyRoundBean.STATUS_ONGOING) {
                current = i;
            }
        }
        view.getLinearLoading().setVisibility(View.GONE);
        // The tab strip's background shows only once rounds exist.
        view.getRelativeTabBac().setVisibility(View.VISIBLE);
        // The pager is still gone, so it has not been laid out: it makes its first pages at the
        // current round rather than at the first one.
        HackyViewPager viewpager = view.getViewpager();
        // Each successful load builds a fresh pager adapter over the new round list.
        viewpager.setAdapter(new DdqRoundPagerAdapter(view.getSupportFragmentManager(), rounds));
        // Passing false jumps to the page without the scroll animation.
        viewpager.setCurrentItem(current, false);
        viewpager.setVisibility(View.VISIBLE);
        view.getRecIndicator().setAdapter(new DdqRoundIndicatorAdapter(rounds));
        // The indicator has its adapter over the same list before it is linked to the pager, so
        // indicator row i matches pager page i.
        view.getRecIndicator().setViewPager(viewpager);
    }

    /**
     * Rebinds both listeners on each error; setting a click listener replaces the earlier one, so
     * a tap never runs twice.
     */
    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload goes through loadPages, so its in-flight guard applies.
                loadPages();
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
}
