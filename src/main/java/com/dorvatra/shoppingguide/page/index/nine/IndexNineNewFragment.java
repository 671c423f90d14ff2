/*
 * Hosts an index page with a top navigation list, a tab strip above a view pager, loading and
 * network-error panels, and a pull-to-refresh container, all driven by NineNewPresenter through
 * the NineIndexView getters. createView inflates the layout and stores the refresh container and
 * app bar. initData then builds the tab strip, ties pull-to-refresh to the app bar offset, marks
 * the page prepared and calls lazyLoad, which asks the presenter for data once per view. Several
 * views, the presenter and the last offset are static, so they are shared by every instance and
 * cleared in onDestroyView.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineIndexView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private LinearLayout indexTopBase;
    private CustomTabLayout customTabLayout;
    /**
     * Static, so the view from the most recently created instance wins; it is set in createView
     * and nulled in onDestroyView.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Static presenter created in initPresenter; lazyLoad, onNewIntent and onRefresh all call
     * through it, so it must be set before any of them runs.
     */
    private static NineNewPresenter presenter;

    /**
     * jumpUrl and jumpPending hold a push target from onNewIntent; the flag is set and cleared
     * within the same call.
     */
    private String jumpUrl = "";
    private boolean jumpPending = false;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar listener: 0 when the bar is fully expanded and negative
     * as it collapses.
     */
    public static int verticalOffset = 0;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Stores the tag under the key "tag" in the fragment arguments, which the framework keeps
     * across fragment recreation.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 屏蔽手机返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key code; the event
        // argument is not read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * These static getters hand the floating-button views to other classes; they return null
     * before initData runs and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 网络异常点击处理
     */
    public void initNetErrorClick() {
        // Only the go-to-settings text gets a listener here; the reload button is passed out
        // through getBtnErrorReload.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static views and presenter let go of this view and its activity.
        swipeToLoadLayout = null;
        presenter = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatisticsUtil.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewInitialized) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The top bar is then padded
        // by the status bar height so its content sits below the status bar.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new,
                container, false);
        indexTopBase = rootView.findViewById(R.id.index_nine_top_base);
        int realTopHeight = DeviceUtil.getStatusBarHeight();
        indexTopBase.setPadding(0, realTopHeight, 0, 0);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        // The tab layout is inflated into indicatorBase and then looked up inside it, so
        // indicatorBase must already be bound at this point.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14, 14);
        customTabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is switched afterwards only by the offset listener below.
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Pull-to-refresh is allowed only while the app bar is fully expanded. An offset
                // of 0 enables it, while an offset of -120 after a partial collapse disables it.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }

            }
        });
        // isPrepared must be true before lazyLoad, which makes no request unless the page is also
        // visible to the user.
        isPrepared = true;
        lazyLoad();
        initNetErrorClick();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean dataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both the source type and the data bean must be present, otherwise the intent is ignored.
        // When both are present, the bean's URL is stored and passed straight to
        // presenter.jumpToPage, and the pending flag is cleared again.
        if (intentFromType != null && dataBean != null) {
            jumpUrl = dataBean.getUrl();
            jumpPending = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (jumpPending) {
                presenter.jumpToPage(jumpUrl);
                jumpPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A view pager that already has an adapter is taken as loaded, so repeated
                // visibility changes do not request again. Any exception in this block is
                // swallowed and leaves the page without a request.
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getCurrentFragmentManager() {
        // Returns the child manager, so fragments the presenter manages through it are nested in
        // this fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Reached only after the app bar listener has enabled refresh; the presenter does the
        // reload.
        presenter.refresh();
    }

}
