/*
 * Shows a web page as a home column inside a pull-to-refresh layout, while
 * HomeWebColumnPresenterImpl does the loading. The fragment exposes its web view, loading and
 * error views, refresh layout and page URL to the presenter through the HomeWebColumnView getters.
 * The URL comes from the bundle written by newInstance and is read in initData. initData then sets
 * up the refresh listener and presenter and marks the fragment prepared. lazyLoad hides
 * IndexHomeNewFragment's shared float views each time the tab shows, but loads data only once per
 * fragment instance. A pull-to-refresh reloads through the presenter each time.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorvatra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.dorvatra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.dorvatra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;

/**
 * 首页-网页栏目
 */
public class HomeWebColumnFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener, HomeWebColumnView {
    /**
     * Stays null if reading the argument throws; getPageUrl hands whatever is here to the
     * presenter.
     */
    String pageUrl;
    /*-----------页面控件-------------*/
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误重试
    @Bind(R.id.tv_net_error_go_net_setting)//网络错误前往设置
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /*-----------其他------------*/
    private HomeWebColumnPresenter presenter;

    /**
     * Guards lazyLoad so the first visible moment loads the page and later visibility changes do
     * not.
     */
    private boolean isDataLoaded = false;

    /**
     * The "" + concatenation turns a null name or URL into the text "null" rather than storing
     * null. type is saved under page_index, which this class does not read.
     */
    public static HomeWebColumnFragment newInstance(String page_name, String pageUrlParam, int type) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + page_name);
        args.putString("PAGE_STR_PARAM1", "" + pageUrlParam);
        args.putInt("page_index", type);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*网络错误--前往设置*/
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the fragment is visible and initData has set isPrepared.
        if (!isVisibleToUser || !isPrepared)
            return;
        //隐藏float按钮
        try {
            // Hides the float views held by IndexHomeNewFragment. Any exception from reaching them
            // is dropped so the load still runs.
            IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
            IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
        } catch (Exception e) {
        }
        if (!isDataLoaded) {
            presenter.loadData();
            isDataLoaded = true;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }



    /*****************************************================================================生命周期**************************/
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initData() {
        // Any exception while reading the URL is dropped, leaving pageUrl null.
        try {
            pageUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {

        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter.init runs before isPrepared is set and before the first lazyLoad, so a first
        // load happens only on an initialized presenter.
        presenter.init();
        // INVISIBLE hides the back control but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // Must run before initData, which calls presenter.init.
        presenter = new HomeWebColumnPresenterImpl(this);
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
    public Activity getActivityContext() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getButtonErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Reloads on every pull, whatever isDataLoaded says.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class returns the view fills the @Bind fields before initData
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are null after this, so nothing may touch them later.
        ButterKnife.unbind(this);
    }
}
