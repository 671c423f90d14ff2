/*
 * Loads the brand page's config through the brand/config route and builds the page from it. The
 * loading layout is shown and the error layout hidden before the request. On success, the title,
 * the top banner and one BrandCategoryListFragment per tab are set up. A failed status or a
 * network error shows the error layout, and its reload button repeats loadData. showPage
 * dereferences config and tabs, so a success answer must carry both.
 */
package com.dorvatra.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.brand.BrandCategoryListFragment;
import com.dorvatra.shoppingguide.page.brand.BrandView;
import com.dorvatra.shoppingguide.page.brand.bean.BrandPageBean;
import com.dorvatra.shoppingguide.ui.adapter.FragmentTitlePagerAdapter;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌页 presenter: loads the page config, then shows the title, the top image and one
 * category page per tab.
 */
public class BrandPresenterImpl implements BrandPresenter {

    private final BrandView view;

    public BrandPresenterImpl(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The loading layout stays until one of the callbacks hides it, however the request ends.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "brand/config");
        ApiClient.create(ApiClient.BASE_URL)
                .fetchBrandPage(RequestParamsUtil.build(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<BrandPageBean>>() {
                    @Override
                    public void accept(BaseResult<BrandPageBean> result) {
                        if (result.getStatus() == 0) {
                            showPage(result.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.logError("BrandPresenterImpl---HTTP_ERROR->" + throwable);
                        showError();
                    }
                });
    }

    private void showPage(BrandPageBean page) {
        view.getLoadingLayout().setVisibility(View.GONE);
        String title = view.getActivity().getIntent().getStringExtra("intent_title");
        // A non-empty intent_title extra wins; an empty or missing one falls back to the server's
        // getTopPageName.
        view.getTitleView().setText(TextUtils.isEmpty(title) ? page.getConfig().getTopPageName() : title);
        Glide.with(view.getActivity()).load(page.getConfig().getTopBannerPic()).into(view.getTopBarImage());

        List<Fragment> fragments = new ArrayList<>();
        // fragments and titles are filled in step, so index i in one list matches index i in the
        // other.
        List<String> titles = new ArrayList<>();
        // An empty tab list leaves the pager with no pages rather than failing.
        for (int i = 0; i < page.getTabs().size(); i++) {
            BrandPageBean.Tab tab = page.getTabs().get(i);
            // Every category page gets the tab's id and name, its index i, the same banner picture
            // and the "brand" source; the third and fourth arguments are null.
            fragments.add(BrandCategoryListFragment.newInstance(tab.getId(), tab.getName(), null, null, i,
                    page.getConfig().getBannerPic(), "brand"));
            titles.add(tab.getName());
        }
        view.getViewPager().setAdapter(new FragmentTitlePagerAdapter(
                view.getActivity().getSupportFragmentManager(), fragments, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // setOnClickListener replaces the earlier listener, so repeated failures don't stack
        // reload handlers.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
