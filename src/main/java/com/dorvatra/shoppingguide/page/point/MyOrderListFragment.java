/*
 * Shows one tab's order list in a pull-to-refresh RecyclerView, with loading and network-error
 * layouts, and leaves fetching and rendering to MyOrderListPresenter through the MyOrderListView
 * getters. The arguments set by newInstance are read into tabBean, tabName, pageIndex and pageFrom
 * in createContentView, and again in onVisible if tabName is still null. Loading is lazy: lazyLoad
 * calls the presenter only while the fragment is visible, prepared and without a list adapter.
 * After that, pull-to-refresh reloads through onRefresh. loadData receives 70004 from lazyLoad and
 * 70001 from onRefresh.
 */
package com.dorvatra.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.point.bean.OrderTabBean;
import com.dorvatra.shoppingguide.page.point.presenter.MyOrderListPresenter;
import com.dorvatra.shoppingguide.page.point.presenter.MyOrderListPresenterContract;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, MyOrderListView {
    //------ 公共参数 ------
    public static int visibleFlag = 0;
    private int pageIndex;
    private String pageFrom;
    private String tabName;
    /**
     * Starts as an empty OrderTabBean and is replaced by the deserialized argument in
     * createContentView or onVisible.
     */
    private OrderTabBean tabBean = new OrderTabBean();
    private MyOrderListPresenterContract presenter;
    private int pageState = 0;

    //------ 基础控件 ------
    private LinearLayoutManager layoutManager;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * The keys "page_obj", "page_index" and "page_from" must match those read in createContentView and
     * onVisible.
     */
    public static MyOrderListFragment newInstance(OrderTabBean orderTabBean, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTabBean);
        // The int is boxed and stored with putSerializable, yet getInt in createContentView still
        // reads it back, because Bundle keeps all values in one map and getInt casts the stored
        // object to Integer.
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Needs arguments from newInstance. Without them, getArguments() returns null and this
        // line throws, and a null page_obj makes getTabName() throw.
        tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = tabBean.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    /**
     * The recycler gets its layout manager and decoration before isPrepared is set and lazyLoad
     * runs, so a load started here finds them in place.
     */
    @Override
    protected void initData() {
        //设置滚动列表
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_ORDER_LIST, 0));

        // lazyLoad checks this flag, so a visibility change that arrives before this point loads
        // nothing.
        isPrepared = true;
        lazyLoad();

        //设置下拉刷新
        // 下拉刷新接口监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //设置网络错误页接口监听
        initNetErrorListener();
    }

    /**
     * Fallback for when onVisible runs before createContentView has read the arguments. tabName is
     * the marker: if it is null, all four values are read again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (tabName == null) {
            tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = tabBean.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    /**
     * Example: the tab is shown after initData and the adapter is still null, so init and
     * loadData(70004) run. The tab is shown again once the presenter has set an adapter, and
     * nothing happens. recyclerOrderList is null after unbind, and getActivity() is null when
     * detached; either one also blocks the load.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared && recyclerOrderList != null && recyclerOrderList.getAdapter() == null && getActivity() != null) {
            // init runs again on every first load, always just before loadData.
            presenter.init();
            presenter.loadData(70004);
        }
    }


    @Override
    public void initPresenter() {
        // This must be created before lazyLoad can pass its checks, since lazyLoad calls the
        // presenter without a null check.
        presenter = new MyOrderListPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity()
    {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getTabBean()
    {
        return tabBean;
    }

    @Override
    public String getTabName()
    {
        return tabName;
    }

    @Override
    public String getPageFrom()
    {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout()
    {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Refresh skips presenter.init(), so it depends on a first load having already run init.
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only after the base class returns the view, so the @Bind fields are
        // still null inside anything that super.onCreateView calls.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is static, so every instance writes the same field: 0 on resume and 1 on
        // pause, and the last fragment to change state sets its value.
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() as the context, not the mActivity field that getHostActivity
                // returns.
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

}
