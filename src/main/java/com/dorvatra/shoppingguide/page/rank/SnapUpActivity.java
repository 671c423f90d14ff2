/*
 * Shows the 疯抢榜 rank with one tab and one SnapUpListFragment per category. SnapUpCategoryPresenter
 * is created in initPresenter and asked for the categories in initData and again on reload. It
 * drives the loading and error views through the CategoryView callbacks and hands the list to
 * showCategories, which builds the pager and binds the tab layout. The getExposure methods
 * describe the current tab from categories and the pager position.
 */
package com.dorvatra.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.rank.contract.CategoryContract;
import com.dorvatra.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.adapter.FragmentTitlePagerAdapter;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜: the snap-up rank, one tab and one SnapUpListFragment per category.
 */
public class SnapUpActivity extends BaseFgActivity implements CategoryContract.CategoryView {

    private static final String PAGE_NAME = "疯抢榜";

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private View linearLoading;
    private View linearErrorReload;
    private SnapUpCategoryPresenter presenter;
    /**
     * Set only by showCategories. The pager position indexes into it.
     */
    private List<SnapUpCategoryEntityPhp> categories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public void initPresenter() {
        // Attached to this activity as its view. onDestroy detaches it again.
        presenter = new SnapUpCategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
    }

    @Override
    protected void initData() {
        // Uses the application context for the request rather than the activity.
        presenter.requestCategories(getApplicationContext());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_net_error_reload:
                // Asks again for the whole category list. The presenter shows the loading view
                // first.
                presenter.requestCategories(getApplicationContext());
                break;
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetworkSetting(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, so its answers stop reaching this destroyed activity.
        presenter.detachView();
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> categoryList) {
        // Kept so the exposure methods can map the pager position back to a category.
        categories = categoryList;
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            SnapUpCategoryEntityPhp category = categoryList.get(i);
            // Each fragment gets its category's id and name, its index and the page name. The
            // title at the same index names it.
            fragments.add(SnapUpListFragment.newInstance(category.getId(), category.getName(), i, PAGE_NAME));
            titles.add(category.getName());
        }
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Binds the tabs after the pager has its adapter, so the tab layout sees all the pages.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showLoading(String message) {
        // A reload hides the error view, so the two never show together.
        linearErrorReload.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        linearLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // Replaces the loading view with the reload view and discards the error itself.
        linearLoading.setVisibility(View.GONE);
        linearErrorReload.setVisibility(View.VISIBLE);
    }

    public String getExposurePageName() {
        return PAGE_NAME;
    }

    /** The id of the category shown. */
    public String getExposurePageId() {
        // Needs showCategories to have run, since categories is only set there. Joining with the
        // empty string turns the id into text.
        return "" + categories.get(viewPager.getCurrentItem()).getId();
    }

    public String getExposurePageType() {
        return "rank";
    }

    public String getExposureRoute() {
        // Joins the page name and the current category's name: on a tab named 女装 it gives
        // "疯抢榜/女装".
        return PAGE_NAME + "/" + categories.get(viewPager.getCurrentItem()).getName();
    }

    public String getExposureSource() {
        return PAGE_NAME;
    }
}
