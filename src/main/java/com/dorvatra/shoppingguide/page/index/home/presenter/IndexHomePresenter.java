/*
 * Drives the home tab of the index page through its IndexHomeView. Each load builds its request
 * map from an r route and the host activity, runs on the io scheduler and hands its result back on
 * the main thread, where a null view part drops it. refreshData, initPages and initFloatAd start
 * their loads independently of each other. The hot word and the tab list they store are read later
 * by openSearch, loadCategoryGrid and getPageFragment, so those see empty defaults until the loads
 * succeed.
 */
package com.dorvatra.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.network.ApiService;
import com.dorvatra.shoppingguide.page.index.home.IndexHomeView;
import com.dorvatra.shoppingguide.page.index.home.adapter.HomeCategoryGridAdapter;
import com.dorvatra.shoppingguide.page.index.home.adapter.HomePagerAdapter;
import com.dorvatra.shoppingguide.page.index.home.bean.HomeTabBean;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.util.common.LoginUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.navigation.SearchNavigator;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's presenter: the hot search word, the sign and message entries, the pages pager
 * built from the server's home tabs, the category grid and the floating ad.
 */
public class IndexHomePresenter {

    /** The hot search words last loaded; the one with assign 1 is shown in the search bars. */
    public static List<Goods_Search_Hot_New> hotSearchWordList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * The word shown in the search bars and passed to the search page; an empty object until a
     * load picks one, and reset on every successful load.
     */
    private Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
    /**
     * The tabs the pager was last built from, in pager order; empty until initPages succeeds, and
     * the category grid reads it.
     */
    private List<HomeTabBean> tabs = new ArrayList<>();
    /**
     * Null until initPages succeeds; getPageFragment depends on it.
     */
    private HomePagerAdapter pagerAdapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private ApiService api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // Every request carries only its route under r; what is sent is the map
        // RequestParamsUtil.build returns from it and the host activity.
        return RequestParamsUtil.build(params, view.getHostActivity());
    }

    /** Loads the hot search words and shows the assigned one; refreshes the user's entries. */
    public void refreshData() {
        api().fetchHotWords(params("home/hot_words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null search view drops the result, so hotSearchWordList and hotWord keep
                    // their old values.
                    if (view.getSearchRecommendView() == null) return;
                    hotSearchWordList = result.getData();
                    // The last word with assign 1 wins, as on the category tab.
                    hotWord = new Goods_Search_Hot_New();
                    // Example: A (assign 1), B (assign 0), C (assign 1) gives C; with no word of
                    // assign 1, hotWord stays the fresh object.
                    for (Goods_Search_Hot_New word : hotSearchWordList) {
                        if (word.getAssign() == 1) {
                            hotWord = word;
                        }
                    }
                    // A null or empty name shows 搜索; a failed load only logs and leaves the bar's
                    // text.
                    view.getSearchRecommendView().setText(
                            TextUtils.isEmpty(hotWord.getName()) ? "搜索" : hotWord.getName());
                }, throwable -> LogUtil.logError("IndexHomePresenter-hot words->" + throwable));
        // Runs as soon as the request is sent, not when it returns, so the sign entries update
        // even when the hot words fail.
        refreshUserState();
    }

    /** No strategy entry is configured: it stays hidden. */
    public void initTopBar() {
        view.getStrategyBaseView().setVisibility(View.GONE);
    }

    /** Signed in, the sign entry shows the sign-in picture, else the plain 签到 entry. */
    public void refreshUserState() {
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        view.getSignedBase().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(login ? View.GONE : View.VISIBLE);
        // There is no message service, so there are no unread messages.
        view.getMsgPointView().setVisibility(View.GONE);
    }

    /** Nothing of the home tab runs while it is out of sight, so nothing resumes or pauses. */
    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    /** Loads the home tabs and builds the pages pager; a failure shows the reload view, which loads again what the start loads. */
    public void initPages() {
        // Hidden first, so a reload from the button starts with the error view gone; it comes back
        // only if this load fails too.
        view.getErrorReloadView().setVisibility(View.GONE);
        api().fetchHomeTabs(params("home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getErrorReloadView() == null) return;
                    tabs = result.getData();
                    // Each success builds a new adapter over the fragment's child fragment
                    // manager, replaces the pager's adapter and then rebinds the tab strip to it.
                    pagerAdapter = new HomePagerAdapter(view.getFragment().getChildFragmentManager(), tabs);
                    view.getViewPager().setAdapter(pagerAdapter);
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, throwable -> {
                    if (view.getErrorReloadView() == null) return;
                    view.getErrorReloadView().setVisibility(View.VISIBLE);
                    // The listener is set again on each failure, replacing the last one; one tap
                    // restarts all three loads: hot words, pages and float ad.
                    view.getErrorReloadView().findViewById(R.id.btn_net_error_reload)
                            .setOnClickListener(v -> {
                                refreshData();
                                initPages();
                                initFloatAd();
                            });
                });
    }

    /** Shows the floating ad: tapping opens its link, close hides it. */
    public void initFloatAd() {
        // Close is wired before the request, so it works whatever the request does.
        view.getFloatCloseView().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        api().fetchFloatAd(params("home/float_ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getFloatContentView() == null) return;
                    // The float shows only once an ad arrives; a failure leaves it as it was and
                    // only logs.
                    view.getFloatBase().setVisibility(View.VISIBLE);
                    Glide.with(view.getHostActivity()).load(result.getData().getImage()).into(view.getFloatContentView());
                    // The tap reads the url from this result, so a later ad load rebinds it with
                    // its own link.
                    view.getFloatContentView().setOnClickListener(v -> openUrl(result.getData().getUrl()));
                }, throwable -> LogUtil.logError("IndexHomePresenter-float ad->" + throwable));
    }

    /** Opens a link outside the app. */
    public void openUrl(String url) {
        // If no app handles the link, startActivity throws ActivityNotFoundException to the
        // caller.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The page at index of the pages pager. */
    public BaseFragment getPageFragment(int index) {
        // instantiateItem returns the page the fragment manager already holds, or makes it;
        // finishUpdate then commits the fragment transaction that instantiateItem may have begun.
        // Call only after initPages has succeeded, since pagerAdapter is null before that.
        BaseFragment page = (BaseFragment) pagerAdapter.instantiateItem(view.getViewPager(), index);
        pagerAdapter.finishUpdate(view.getViewPager());
        return page;
    }

    /** Fills the category grid with the pages in pager order, the current one highlighted. */
    public void loadCategoryGrid() {
        // Before initPages succeeds, tabs is empty and the grid shows nothing; the pager's current
        // item is the index the grid highlights.
        view.getCategoryGrid().setAdapter(new HomeCategoryGridAdapter(view.getHostActivity(), tabs,
                view.getViewPager().getCurrentItem()));
    }

    /** Opens the search page with the hot word. */
    public void openSearch() {
        // Before any hot word load, hotWord is an empty object.
        SearchNavigator.start(view.getHostActivity(), SearchNavigator.FROM_NORMAL,
                RouteHelper.buildRoute(false, "首页", "搜索"), hotWord);
    }
}
