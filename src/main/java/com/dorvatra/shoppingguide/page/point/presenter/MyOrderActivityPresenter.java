/*
 * Drives the order page. init wires the search button and the reminder's close button, then
 * requests order/tabs on an IO thread. On the main thread, showTabs shows the reminder and builds
 * one MyOrderListFragment per tab, each given its tab, index and PAGE_FROM. The same tab list
 * feeds both the pager adapter and the MagicIndicator navigator, so titles and pages stay in the
 * same order. A failed request is only logged, leaving the page without tabs.
 */
package com.dorvatra.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.point.MyOrderActivityView;
import com.dorvatra.shoppingguide.page.point.MyOrderListFragment;
import com.dorvatra.shoppingguide.page.point.MyOrderSearchActivity;
import com.dorvatra.shoppingguide.page.point.bean.OrderTabBean;
import com.dorvatra.shoppingguide.page.point.bean.OrderTabListBean;
import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.adapter.FragmentTitlePagerAdapter;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dtk.lib_net.params.RequestParamsUtil;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets the order page up: the right button opens the order search, the reminder bar closes, and
 * the tabs from the server fill the tab strip and the pager, one order list per tab.
 */
public class MyOrderActivityPresenter implements MyOrderActivityPresenterContract {

    /**
     * Passed to every list fragment as the name of the page it was opened from.
     */
    private static final String PAGE_FROM = "我的订单";

    /**
     * The presenter only reaches the page through this interface, and reads the views again on
     * each use.
     */
    private final MyOrderActivityView view;

    public MyOrderActivityPresenter(MyOrderActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final BaseFgActivity activity = view.getActivity();
        // Opens MyOrderSearchActivity from the activity captured here.
        view.getRightButtonLayout().setOnClickListener(v -> activity.startActivity(new Intent(activity, MyOrderSearchActivity.class)));
        // Closing only hides the bar for this page; nothing records that it was closed.
        view.getRemindCloseLayout().setOnClickListener(v -> view.getRemindLayout().setVisibility(View.GONE));

        // The "r" parameter names the server route. RequestParamsUtil.build adds the common
        // parameters from the activity.
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/tabs");
        // The request runs on an IO thread and its answer arrives on the main thread, so showTabs
        // may touch views.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchOrderTabs(RequestParamsUtil.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTabs(result.getData()),
                        throwable -> LogUtil.log("MyOrderActivityPresenter--tabs failed-->" + throwable));
    }

    /**
     * Runs on the main thread with the tab answer. Each tab's list loads in its own fragment, so
     * this only builds the pager and the tab strip.
     */
    private void showTabs(OrderTabListBean tabList) {
        BaseFgActivity activity = view.getActivity();
        // The bar is only ever shown here. Without a reminder it keeps the visibility it already
        // had.
        if (!TextUtils.isEmpty(tabList.getRemind())) {
            view.getRemindTextView().setText(tabList.getRemind());
            view.getRemindLayout().setVisibility(View.VISIBLE);
        }

        final List<OrderTabBean> tabs = tabList.getTabs();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are filled at the same index, so page i and title i belong to the
        // same tab. For example, tabs [All, Paid] give page 0 All and page 1 Paid.
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(MyOrderListFragment.newInstance(tabs.get(i), i, PAGE_FROM));
            titles.add(tabs.get(i).getTabName());
        }
        // The adapter must be set before ViewPagerHelper.bind below, so the indicator follows a
        // pager that already has pages.
        view.getViewPager().setAdapter(new FragmentTitlePagerAdapter(view.getPageFragmentManager(), fragments, titles));

        // The navigator is rebuilt from the same final tabs list the pager used, so both report
        // the same count.
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the captured list, so a later change to the list object would also change
                // the count.
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabs.get(index).getTabName());
                title.setNormalColor(ContextCompat.getColor(context, R.color.custom_tab_text_normal));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.custom_tab_text_selected));
                // Tapping a title moves the pager to that page, and the bound indicator then marks
                // it as selected.
                title.setOnClickListener(v -> view.getViewPager().setCurrentItem(index));
                return title;
            }
        });
        view.getMagicIndicator().setNavigator(navigator);
        // Makes the indicator follow the pager's scroll and page changes. Together with the click
        // above, this keeps the two in step both ways.
        ViewPagerHelper.bind(view.getMagicIndicator(), view.getViewPager());
    }
}
