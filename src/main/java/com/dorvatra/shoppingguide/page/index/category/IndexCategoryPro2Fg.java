/*
 * Shows a two-level category page: a vertical tab strip of top-level categories beside a vertical
 * pager whose pages come from CategoryLevel2FgAdapter. createView inflates the layout, puts the
 * tab strip, pager and activity into static fields, marks the view prepared and calls lazyLoad.
 * lazyLoad runs only once the fragment is both visible and prepared; it fills the search hint and
 * starts a fetch only while the pager has no adapter. loadCategories shows a skeleton, installs an
 * empty adapter and requests the list on an IO thread; on the main thread the result sizes the
 * tabs and feeds the pager, and a failure shows a reload panel that retries. Tab taps and pager
 * swipes keep each other in step.
 */
package com.dorvatra.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.dorvatra.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dorvatra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.dorvatra.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItem;
import com.dorvatra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.dorvatra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.navigation.SearchNavigator;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dorvatra.shoppingguide.util.statistics.event.track.StatTracker;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * These four are static so the static bindTabs and updateCategories can reach them. Each
     * createView overwrites them, so they always point at the most recently created view, and
     * onDestroyView clears them.
     */
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * The hot search entry passed to the search screen; it stays null until showHotSearchWord runs
     * and is replaced on each call.
     */
    Goods_Search_Hot_New hotSearchItem;
    /**
     * Header container, padded by the status bar height in createView so its content sits below
     * the status bar.
     */
    LinearLayout topBase;
    /**
     * Placeholder currently covering the category area; showSkeleton hides it before making a new
     * one.
     */
    private SkeletonScreen skeleton;
    /**
     * Each loadCategories overwrites this, so onDestroyView disposes only the most recent request.
     */
    private Disposable categoryRequest;

    static VerticalTabLayout tabLayout;

    /**
     * True for every key code except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * The fragment gets an empty argument bundle.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        // 一级分类Tab和ViewPager
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = this.getActivity();

        // isPrepared is set before lazyLoad, so this call loads data only if the fragment is
        // already visible; otherwise loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initData() {
        // Tapping the search bar records a click event, builds a route from the same tracker's
        // module and position, and opens search with that route and the current hot search entry.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatTracker tracker = new StatTracker();
                tracker.setEventType("click");
                tracker.setEventPosition("超级分类搜索");
                tracker.setEventModule("超级分类");
                tracker.setEventMode("normal");

                RouteHelper.recordEvent(activity.getApplicationContext(), tracker.getEventType(), tracker.getEventPosition(),
                        tracker.getEventModule(), tracker.getEventMode(), tracker.getEventExtra());
                String keyUrl = RouteHelper.buildRoute(false, tracker.getEventModule(), tracker.getEventPosition());
                SearchNavigator.start(activity, SearchNavigator.FROM_NORMAL, keyUrl,
                        hotSearchItem);
            }
        });

        // 切换事件绑定
        bindTabListeners();
        // 点击去网络设置
        setupNetSettingClick();
    }

    /**
     * The link on the error panel opens the device network settings through the current activity.
     */
    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * The loop does not stop at a match, so the last entry with assign 1 wins: for [A(0), B(1),
     * C(1)] the hint comes from C. If nothing matches, a fresh entry is used, and an empty name
     * falls back to the default search label.
     */
    private void showHotSearchWord() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchWordList;
            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchItem = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                if (hotSearch.getAssign() == 1) {
                    hotSearchItem = hotSearch;
                }
            }
            String hotWord = hotSearchItem.getName();
            if (!TextUtils.isEmpty(hotWord)) {
                tvSearch.setText(hotWord);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps the tab strip and pager in step both ways: selecting a tab moves the pager to the same
     * position, and settling on a page marks the matching tab selected.
     */
    private void bindTabListeners() {
        tabLayout
                .addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(VerticalTabItem tab, int position) {
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselected(VerticalTabItem tab, int position) {
                    }
                });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The adapter starts with an empty list and is set on the pager right away. From then on
     * viewPager.getAdapter() is non-null, so lazyLoad does not start a second fetch; the list is
     * filled only when the response arrives.
     */
    private void loadCategories() {
        showSkeleton();
        // INVISIBLE rather than GONE keeps the content area's layout space while the skeleton is
        // shown.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categoryList1 = new ArrayList<>();
        adapter =
                new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryList1, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // An 80dp gap between pages, painted white.
        viewPager.setPageMargin(DeviceUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // 一级分类请求值
        Map<String, String> params = new HashMap<>();
        // The single request parameter r names the category list route; it is passed with the
        // activity to RequestParamsUtil.build.
        params.put("r", "list/cates");
        // 请求数据
        categoryRequest = ApiClient.create(ApiClient.BASE_URL)
                .fetchCategories(RequestParamsUtil.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                               @Override
                               public void accept(ResponseCategoryProNew categoryModel) {
                                   LogUtil.log("IndexCategoryProFragment--call---->" + categoryModel.getStatus());
                                   // On a response, the skeleton is hidden, the content is shown,
                                   // and the same list both builds the tabs and fills the pager,
                                   // so tab positions match page positions.
                                   if (categoryModel != null) {
                                       List<CategoryLevel1> data = categoryModel.getData();
                                       hideSkeleton();
                                       linearCategoryBase.setVisibility(View.VISIBLE);
                                       bindTabs(data);
                                       updateCategories(data);
                                   } else {
                                       showNetError();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Any request error shows the reload panel; the error is also
                                // logged.
                                showNetError();
                                LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                LogUtil.logError("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Tab and pager widths are set with zero width plus weight. If any category has a non-empty
     * image, the split is 0.3 to 0.7; otherwise it is 0.25 to 0.75, and an empty list also takes
     * the 0.25 split. Each tab is 45dp tall.
     */
    public static void bindTabs(List<CategoryLevel1> categoryList1) {
        // 判断是否有分类图片
        boolean ishavePic = false;
        for (CategoryLevel1 bean : categoryList1) {
            if (!TextUtils.isEmpty(bean.getImage())) {
                ishavePic = true;
                break;
            }
        }
        if (ishavePic) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        tabLayout.setTabHeight(DeviceUtil.dp2px(45.0));
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, categoryList1);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Does nothing once onDestroyView has cleared the adapter, so a late result does not reach a
     * destroyed page.
     */
    public static void updateCategories(List<CategoryLevel1> categoryList1) {
        if (adapter != null) {
            adapter.setData(categoryList1);
        }
    }

    /**
     * The null check skips the panel after the view is unbound. The retry listener is set again
     * each time it is shown, and tapping it reruns loadCategories, which hides the panel again.
     */
    private void showNetError() {
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * A refresh reruns the full load, replacing the pager adapter with a new empty one until data
     * arrives.
     */
    @Override
    public void onRefresh() {
        loadCategories();
    }

    /**
     * Any earlier skeleton is hidden first, so repeated loads do not stack placeholders. The new
     * one shimmers over the category area with a 1000 ms cycle at a 30-degree angle.
     */
    private void showSkeleton() {
        hideSkeleton();
        skeleton = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the fragment is both visible and prepared, so it does nothing before
        // createView has run.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // 显示热搜
        showHotSearchWord();
        // The hot word is refreshed on every pass. Categories are fetched only while the pager has
        // no adapter, so in practice once per view. Any exception here is logged and not rethrown.
        try {
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.logError("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the @Bind fields are null; the null checks in showHotSearchWord and
        // showNetError guard against this. A request still on its way is dropped, and the static
        // fields let go of this view and its activity.
        ButterKnife.unbind(this);
        if (categoryRequest != null) {
            categoryRequest.dispose();
        }
        viewPager = null;
        activity = null;
        adapter = null;
        tabLayout = null;
    }

    @Override
    protected void onVisible() {
        // Records a page view each time the fragment becomes visible.
        super.onVisible();
        // 统计超级分类界面
        StatisticsUtil.recordPage(getContext(), "超级分类");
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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
