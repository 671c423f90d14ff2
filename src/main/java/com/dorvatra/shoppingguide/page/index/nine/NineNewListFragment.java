/*
 * One tab page of goods, created per tab through newInstance. That method packs a NineNewTabBean,
 * a page index and a statistics source into the arguments. createContentView inflates the layout
 * and unpacks them, initData marks the page prepared and starts lazyLoad, and lazyLoad asks
 * NineNewListPresenterImpl to fill the list only while the page is visible and has no adapter yet.
 * When the page becomes visible after a load, it records page statistics. The float buttons come
 * from static getters on IndexNineNewFragment, so every tab uses the same set.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.dorvatra.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.dorvatra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;

public class NineNewListFragment extends BaseFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener, NineNewListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    // 加载状态
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private NineNewListPresenter presenter;

    /**
     * Static, so every instance writes it: 0 after any onResume and 1 after any onPause, and the
     * fragment that ran last decides the value.
     */
    public static int resumeState = 0;
    /**
     * The empty default is replaced by the bean from the arguments in createContentView.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();
    private String title;
    private int tabId;

    private int pageIndex;
    private String statSource;

    // 新建　Fragment 对象传递参数
    public static NineNewListFragment newInstance(NineNewTabBean tabBean, int pageIndex, String source) {
        // The keys written here must match those read back in createContentView and onVisible.
        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", source);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void refreshGoods() {
        // Loads with code 70001 through a new presenter instance bound to this fragment, not the
        // one held in the presenter field.
        new NineNewListPresenterImpl(this).loadData(70001);
    }

    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到网络设置详情页
                NetworkSettingUtil.openNetworkSetting(NineNewListFragment.this.getActivity());
            }
        });
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        // Needs the arguments built by newInstance; without them getArguments() returns null and
        // this line throws.
        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = getArguments().getInt("page_index");
        // The route is given the one-based position, so page index 0 passes "1" to
        // RouteHelper.buildRoute.
        statSource = RouteHelper.buildRoute(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
    }

    @Override
    protected void initData() {
        // isPrepared is set before lazyLoad, so a page that is already visible loads at once
        // instead of waiting for the next visibility change.
        isPrepared = true;
        lazyLoad();
        setupNetSettingClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must happen after super#onCreateView()!
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The generated ViewBinder above fills the @Bind fields from the view that the base class
        // returns.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); // Required to set views to null in fragments.
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Statistics are only sent once the page has loaded; if title is still null, the same
        // values createContentView reads are read again from the arguments.
        if (isLoaded) {
            if (title == null) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
                statSource = RouteHelper.buildRoute(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
            }

            StatisticsUtil.recordPage(getContext(), "" + title);

            // The event also uses the one-based position: page index 2 is reported as "3",
            // together with the title and tab id.
            StatisticsUtil.recordPageEvent(getContext(), "" + (pageIndex + 1), "", title, "" + tabId);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isLoaded) {
        }
    }

    // 页面数据加载
    @Override
    protected void lazyLoad() {
        // Both flags must hold, so loading waits until the page is visible and initData has run.
        if (isVisibleToUser && isPrepared) {

            // [1] 设置类型
            presenter.setType(1);

            // [2] 设置适配器
            if (recyclerGoodsList.getAdapter() == null && mActivity != null) {
                presenter.setAdapter();
                // The first load of a tab uses code 70004.
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Returns the activity held by the base fragment, which can be null when the fragment is not
     * attached.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public String getStatSource() {
        return statSource;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Comes from IndexNineNewFragment's static getter, so all tabs act on the parent page's
        // single float button.
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public NestedScrollView getScrollLoadStatus() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
