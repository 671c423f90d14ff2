/*
 * Shows one home-page tab as a two-column staggered list inside a pull-to-refresh layout, while
 * HomePickPresenter does the loading and jump handling. Page name, id, index and stat source reach
 * the fragment through the bundle written by newInstance. They are read in initData, and again in
 * onVisible when pageId is still null. Loading is lazy: initData marks the fragment prepared and
 * calls lazyLoad, which goes on only when the fragment is both visible and prepared. The
 * view-interface getters return either this fragment's bound views or static views held by
 * IndexHomeNewFragment, so the presenter drives views from both. Views are bound in onCreateView
 * and cleared in onDestroyView. The presenter is released in onDestroy.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dorvatra.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener
        , OnRefreshListener, HomePickView {
    /**
     * Filled from the arguments. pageName and pageId also go to the page statistics in onVisible.
     */
    private String pageName;
    private String pageId;
    /**
     * Defaults to 1 when the bundle lacks the key. Route and click events use pageIndex + 1, while
     * recordPageEvent gets the raw value.
     */
    private int pageIndex;
    /*-------控件------*/
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)//网络错误重试
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)//网络错误前往设置
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载数据

    /*-------其他------*/
    private HomePickPresenter presenter;
    /**
     * Built in initData. lazyLoad reads the last visible positions from it, and the presenter gets
     * it through getLayoutManager.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Set to true in lazyLoad and otherwise only shown in log lines.
     */
    private boolean isOtherBuyTimerStarted = false;
    /**
     * True while the tab is on screen: set in onVisible and lazyLoad, cleared in onInvisible.
     */
    private boolean isShowTop = false;
    private boolean isLoadRequested = false;


    /*------标题栏-------*/
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Stay empty strings until initData or onVisible fill them from the arguments.
     */
    private String pageFromStat = "";
    private String pageStatId = "";

    /**
     * The bundle keys written here must match those read in initData and onVisible, or the reads
     * fall back to null, 1 or "".
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*网络错误--前往设置*/
    public void setNetErrorListener() {
        // Called at the end of initData, when the bound text view is already present. Tapping it
        // opens the system network settings from the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters. Since attachToRoot is false, the
        // base fragment gets the view unattached in rootView.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // initData, lazyLoad, onNewIntent, onRefresh and onDestroy all call this presenter, so it
        // must exist before any of them run.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only acts when the intent carries both the INTENT_FROM_TYPE extra and a serialized
        // intentBean. Otherwise it just logs.
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is stored in the static jump_link_url, shared with the presenter, before
            // handleJump; onRefresh later resets it to "".
            HomePickPresenter.jump_link_url = jumpValue;
            presenter.handleJump(jumpValue);
        }
    }

    @Override
    protected void initData() {
        // Example: page_index 0 gives a route built with "1", and the click event is recorded
        // under "1".
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatId = RouteHelper.buildRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
        // Any exception from recording the click event is dropped, so list setup below still runs.
        try {
            RouteHelper.recordEvent(getActivityContext().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns. lazyLoad's position array is sized to match this span count.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(staggeredLayoutManager);
        // The decoration gets the application context and a spacing value of 8.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be set before lazyLoad, or lazyLoad returns at once. If the tab is not
        // yet visible, it also returns, and the load waits for a later call.
        isPrepared = true;
        lazyLoad();
        // The refresh listener and the network-settings click are attached only after the first
        // lazyLoad call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment finishes destroying.
        presenter.release();
        super.onDestroy();
    }
    /******************************************================================懒加载==================================================*/

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Nothing is recorded while the fragment has no activity.
        if (mActivity != null) {
            isShowTop = true;
            // 重新获取页面数据
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatId = RouteHelper.buildRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
            }
            // Unlike the same call in initData, this one is not wrapped in a try, so an exception
            // here escapes onVisible.
            RouteHelper.recordEvent(getActivityContext().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
            StatisticsUtil.recordPage(getContext(), pageName);
            StatisticsUtil.recordPageEvent(getContext(), String.valueOf(pageIndex), "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        if (isLoaded && mActivity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both the visibility flag and isPrepared from initData are needed. Either one missing
        // makes this a no-op.
        if (!isVisibleToUser || !isPrepared)
            return;
        presenter.updatePosition(1);
        isOtherBuyTimerStarted = true;
        isLoadRequested = true;
        isShowTop = true;

        // No adapter means data was never loaded, so this runs a full load. Otherwise it only
        // reports the scroll position to the presenter.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadData();
        } else {
            // findLastVisibleItemPositions fills one slot per span. Index 1 is the second column.
            // Example: if the columns end at items 9 and 10, the presenter receives 10.
            int position[] = new int[2];
            position = staggeredLayoutManager.findLastVisibleItemPositions(position);
            presenter.updatePosition(position[1]);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Activity getActivityContext() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }


    @Override
    public View getBannerBac() {
        // Shared banner and background views live as statics on IndexHomeNewFragment. This
        // fragment forwards them so the presenter reaches everything through one interface.
        return IndexHomeNewFragment.getBannerBac();
    }

    @Override
    public View getNorBac() {
        return IndexHomeNewFragment.getNorBac();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getPickRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads the static categoryOpen flag kept by IndexHomeNewFragment.
        return IndexHomeNewFragment.categoryOpen;
    }

    /*--------Float部分-----*/
    @Override
    public LinearLayout getDragFloatView() {
        // The float button views are also held by IndexHomeNewFragment, so every tab's presenter
        // works on the same floating controls.
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }


    /*------标题栏-------*/
    @Override
    public RelativeLayout getPickTitleLayoutFind() {
        return relative_home_title_find;
    }

    @Override
    public TextView getPickTitleTextFind() {
        return tv_home_title_find;
    }

    @Override
    public View getPickTitleViewFind() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickTitleLayoutPicked() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickTitleTextPicked() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickTitleViewPicked() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return staggeredLayoutManager;
    }

    /*下拉刷新*/
    @Override
    public void onRefresh() {
        // Refreshes the parent's presenter and clears the URL stored by onNewIntent before
        // reloading this list. It then asks the host activity to reload and refresh its state.
        IndexHomeNewFragment.refreshPresenter();
        HomePickPresenter.jump_link_url = "";
        presenter.loadData();
        // The cast assumes the host is an IndexActivity. Any other host fails here with a
        // ClassCastException.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.reloadData();
        activity.refreshState();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class returns the view, so the @Bind fields are filled
        // before initData uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, so none of the bound views may be touched after this point.
        ButterKnife.unbind(this);
    }
}
