/*
 * Shows one brand category page: a background image, a brand list and a pull-to-refresh list,
 * loaded by a BrandCategoryPresenterImpl that reads the page settings and views through the
 * BrandCategoryView getters. newInstance packs the tab id, name, index, two parameters, image URL
 * and statistics source into the arguments. initData reads them back, loads the background with
 * Glide and attempts a lazy load. Data is fetched only when the fragment is visible, prepared and
 * has no list adapter yet; pulling to refresh reloads with a different argument. Views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package com.dorvatra.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandCategoryView {
    private static final String PARAM1 = "PAGE_STR_PARAM1";
    private static final String PARAM2 = "PAGE_STR_PARAM2";
    /**
     * Shared by every instance: set to 0 on resume and 1 on pause, so it reflects whichever
     * instance changed state last.
     */
    public static int visibleFlag = 0;

    private int pageId;
    private int pageIndex = 0;
    private String pageName;
    private String param1;
    private String param2;
    private String statFrom;
    private String pageUrl; // 背景图

    private BrandCategoryPresenter presenter;
    private int pageOffset = 0;

    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;// 下拉刷新
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 出错和重新加载布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * param1, param2 and statFrom go in with putSerializable but are read back with getString.
     * This works because the stored objects are Strings.
     */
    public static BrandCategoryListFragment newInstance(int tabId, String tabName, String param1,
                                                        String param2, int tabIndex, String pageUrl, String statFrom) {
        Bundle args = new Bundle();
        args.putInt("page_id", tabId);
        args.putString("page_name", tabName);
        args.putSerializable(PARAM1, param1);
        args.putSerializable(PARAM2, param2);
        args.putInt("page_index", tabIndex);
        args.putSerializable("page_from_stat", statFrom);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(BrandCategoryListFragment.this.getActivity());
            }
        });
    }

    /**
     * Fragment生命周期 View开始创建
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    /**
     * Fragment生命周期 View创建完成
     */
    @Override
    protected void initData() {
        // A missing page_id reads as -1 and a missing page_index as 1, though newInstance always
        // sets both.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        param1 = getArguments().getString(PARAM1);
        param2 = getArguments().getString(PARAM2);
        // The route gets the tab position counted from one: tab index 0 is passed as "1", and
        // index 2 as "3".
        statFrom = RouteHelper.buildRoute(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");

        //加载背景
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        /* Fragment懒加载 */
        isPrepared = true;
        // isPrepared is set first because lazyLoad does nothing until it is true. If the fragment
        // is not visible yet, this call loads nothing, and a later lazyLoad call has to start the
        // load.
        lazyLoad();

        // The refresh listener is attached only here, so a pull cannot reach onRefresh before
        // initData has read the arguments.
        mSwipeToLoadLayout.setOnRefreshListener(this);// 下拉刷新
        bindNetErrorClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (isLoaded) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->"+pageName);
            // When pageName is null, five fields are refilled from the arguments; statFrom and
            // pageUrl keep their current values.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                param1 = getArguments().getString(PARAM1);
                param2 = getArguments().getString(PARAM2);
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    /**
     * 懒加载方法
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisibleToUser);
        /*Fragment可见时加载任务*/
        if (isVisibleToUser) {
            if (isPrepared) {
                try {
                    // A list that already has an adapter is not loaded again, and loading also
                    // waits for mActivity to be set. Any exception from init or loadData is
                    // dropped, leaving the page as it was.
                    if (recyclerList.getAdapter() == null && mActivity != null) {
                        presenter.init();
                        presenter.loadData(70004);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandCategoryPresenterImpl(this);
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
    public void onRefresh() {
        // Pull-to-refresh calls loadData without calling init again.
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class fills every @Bind field. The getters return
        // null before this and after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    /**
     * These getters hand the presenter the page settings read in initData and the bound views.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
    }

    @Override
    public String getStatFrom() {
        return statFrom;
    }

    @Override
    public ImageView getBrandBackground() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
