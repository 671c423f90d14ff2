/*
 * Shows one order tab as a pull-to-refresh list and leaves the loading itself to a presenter,
 * which reads this fragment's views through the getter methods. newInstance stores the tab bean,
 * index and page source in the arguments, and createContentView inflates the layout and reads them
 * back. onCreateView binds the views from the view returned by super. initData then sets up the
 * recycler and calls lazyLoad, which starts the presenter only while the page is visible and the
 * list has no adapter yet. A pull to refresh calls loadData again with a different code, and the
 * static pageState records whether the most recently resumed or paused instance is in the
 * foreground.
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

/**
 * 功    能：订单列表
 */
public class MyOrderListLocalFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, MyOrderListView {
    // page activity flag: 0 when shown, 1 when hidden
    public static int pageState = 0;
    /**
     * Created in initData and handed to the presenter through getLayoutManager, so it is null
     * until initData has run.
     */
    private LinearLayoutManager layoutManager;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;   //联网错误布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;        //加载中布局

    /**
     * The empty bean is only a default: createContentView or onVisible replaces it with the
     * argument bean.
     */
    private OrderTabBean orderTab = new OrderTabBean();
    private String tabName;
    private int pageIndex;
    private String pageFrom;
    private MyOrderListPresenterContract presenter;
    private int pendingPage = 0;

    /**
     * The argument keys here must match the reads in createContentView and onVisible. pageIndex
     * is stored with putSerializable as a boxed Integer, and getInt still reads it back.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTab, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTab);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);

        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tvNetErrorGoNetSetting must already be bound, so this is only called from initData, after
     * onCreateView has bound the views.
     */
    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so the network settings
                // page is opened with whatever host is attached at the time of the click.
                NetworkSettingUtil.openNetworkSetting(MyOrderListLocalFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // getArguments is non-null only when the fragment was built through newInstance; without a
        // page_obj entry, orderTab becomes null and the next line throws.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        // getInt returns 0 when the key is missing, so a fragment whose arguments lack page_index
        // gets pageIndex 0.
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");

    }

    @Override
    protected void initData() {
        recyclerOrderList.setHasFixedSize(true);
        // The manager is vertical and not reversed, so order items are stacked top to bottom.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_ORDER_LIST, 0));
        // isPrepared must be true before lazyLoad runs, or its guard rejects the first load from
        // this setup.
        isPrepared = true;
        // Calling lazyLoad here covers a page that is already visible when its view is first set
        // up.
        lazyLoad();
        // The refresh listener is attached only after the first load has been requested.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetErrorClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // tabName stays null until the arguments have been read. The arguments are re-read only
        // when createContentView has not already filled these fields on this instance.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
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

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Loads only when the page is visible, the view is set up and the recycler has no adapter
        // yet. Once an adapter is set, later visibility changes do not load again. presenter must
        // already have been assigned by initPresenter.
        if (isVisibleToUser && isPrepared && (recyclerOrderList != null) && (recyclerOrderList.getAdapter() == null) && (getActivity() != null)) {
            presenter.init();
            // The first load passes 70004 and onRefresh passes 70001, so the two paths reach
            // loadData with different codes.
            presenter.loadData(70004);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view, and lazyLoad calls it, so this must
        // run before initData.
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
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * The getters hand the presenter the bound views as they are now, which is null before binding
     * and after unbind.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getTabBean() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // A refresh skips presenter.init and only reloads. It relies on lazyLoad having already
        // called init on this presenter.
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are filled from the view that super returns, so they stay null until this
        // line has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field; anything that still calls the getters
        // afterwards gets null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageState is static and shared by all instances, so the last instance to resume or pause
        // sets its value.
        pageState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 1;
    }
}
