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
import com.bumptech.glide.i;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.common.LogUtil;
import com.dorvatra.shoppingguide.util.net.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.stat.route.helper.RouteHelper;

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.a_2, BrandCategoryView {
    private static final String PARAM1 = "PAGE_STR_PARAM1";
    private static final String PARAM2 = "PAGE_STR_PARAM2";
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
        fragment.g(args);
        return fragment;
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(BrandCategoryListFragment.this.p());
            }
        });
    }

    /**
     * Fragment生命周期 View开始创建
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    /**
     * Fragment生命周期 View创建完成
     */
    @Override
    protected void initData() {
        pageId = T_().getInt("page_id", -1);
        pageName = T_().getString("page_name");
        pageIndex = T_().getInt("page_index", 1);
        param1 = T_().getString(PARAM1);
        param2 = T_().getString(PARAM2);
        statFrom = RouteHelper.buildFrom(false, T_().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = T_().getString("page_url");

        //加载背景
        i.a(p())
                .a(pageUrl)
                .c(R.drawable.icon_brand_item_bac1)
                .a(img_brand_bac);

        /* Fragment懒加载 */
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);// 下拉刷新
        bindNetErrorClick();
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (isViewCreated) {
            LogUtil.print("BrandCategoryListFragment--onVisible--pageName-->"+pageName);
            if (pageName == null) {
                pageId = T_().getInt("page_id", -1);
                pageName = T_().getString("page_name");
                param1 = T_().getString(PARAM1);
                param2 = T_().getString(PARAM2);
                pageIndex = T_().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    /**
     * 懒加载方法
     */
    @Override
    protected void lazyLoad() {
        LogUtil.print("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisible);
        /*Fragment可见时加载任务*/
        if (isVisible) {
            if (isPrepared) {
                try {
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
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public void C_() {
        super.C_();
        visibleFlag = 0;
    }

    @Override
    public void B_() {
        super.B_();
        visibleFlag = 1;
    }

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
