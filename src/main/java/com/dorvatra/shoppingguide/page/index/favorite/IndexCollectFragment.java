/*
 * Shows the favourites tab of the home screen by passing its bound widgets to a FavoritePresenter,
 * which loads the data and drives the views. onCreateView lets the base class build the view and
 * then binds the fields; createView inflates the layout and pads the top bar; initData wires the
 * listeners, initialises the presenter and starts the first load with code 70002. Each later
 * visibility change, once the view is initialised, reloads with 70001, runs a one-time login check
 * and records the page; pull-to-refresh also reloads with 70001. The IFavoriteView getters hand
 * the presenter the manage, invalid, select-all, delete, list, error, loading and not-logged-in
 * views.
 */
package com.dorvatra.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.favorite.IFavoriteView;
import com.dorvatra.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.dorvatra.shoppingguide.page.favorite.presenter.IFavoritePresenter;
import com.dorvatra.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.common.LoginUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页收藏
 */

public class IndexCollectFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IFavoriteView {

    /**
     * Starts as a placeholder and is replaced by an empty string in initData before it is shown.
     */
    private String title = "Title";

    /*界面相关*/
    private LinearLayout topBase;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    // 收藏管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    // 失效宝贝
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    // 全选、删除
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;


    // 列表相关
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; //刷新控件

    // 返回顶部
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent; //当前数量
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal; //总数量
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    // 网络异常，重新加载区域
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 前往网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // Loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    // 前往登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Replaced by a new instance on each createView call.
     */
    protected CompositeDisposable disposables;

    /*presenter*/
    private IFavoritePresenter presenter;

    // 弹出一次登录页面
    private boolean loginPrompted = false;

    /**
     * Factory used instead of a constructor so the tag travels in the arguments bundle, which
     * Android keeps when it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建view
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the result goes
        // into the inherited rootView field instead of being returned.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        // The top bar has no @Bind field, so it is found by hand. It gets top padding equal to the
        // status bar height, with left, right and bottom padding set to 0, so its content starts
        // below the status bar.
        topBase = (LinearLayout)rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        topBase.setPadding(0,statusBarHeight,0,0);
    }

    @Override
    protected void initData() {
        // Marks the fragment as ready, so the isVisibleToUser && isPrepared check in lazyLoad can
        // pass.
        isPrepared = true;
        /*上拉下拉*/
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        // onClick handles exactly these two ids; any other view routed to it falls into the empty
        // default case.
        btn_to_login.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);

        // presenter is set only in initPresenter, which must run before this. init comes before
        // the first load with code 70002, while refreshes and later visibility changes use 70001;
        // what each code selects is decided inside the presenter.
        presenter.init();
        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IFavoriteView, so the presenter reaches every widget through
        // the getters below.
        presenter = new FavoritePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Skips the reload until the base class marks the view initialised, so an early visibility
        // event does not reach unbound widgets.
        if (isViewInitialized) {
            // 刷新列表数据
            presenter.loadData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            checkLogin();
            StatisticsUtil.recordPage(getContext(), "");
        }
    }

    // 检查是否登录
    private void checkLogin() {
        // The flag is set in both branches, so the login screen opens at most once per fragment
        // instance, and only if the user is logged out at the first check; a later logout does not
        // reopen it from here.
        if(!loginPrompted){
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    /**
     * 不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewInitialized) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewInitialized) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // Acts only once both flags hold: isPrepared is set by initData and isVisibleToUser by the
        // base class. Its body just keeps isVisibleToUser true.
        if (isVisibleToUser && isPrepared) {
            try {

                isVisibleToUser = true;

            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and binding then fills the @Bind fields from the
        // returned view, which initData and the getters rely on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field after the base teardown, so nothing should touch the widgets
        // through the getters after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: the network-settings link opens the system network settings
        // and the login button opens the login screen.
        switch (v.getId()){
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetworkSetting(getActivity());
                break;
            case R.id.btn_to_login:
                // Opens the login screen on every tap, independent of the loginPrompted flag that
                // limits checkLogin.
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            default:
                break;
        }
    }

    // IFavoriteView 接口
    @Override
    public Activity getHostActivity() {
        // Returns getActivity() as is, which is null while the fragment is detached.
        return getActivity();
    }

    // 收藏管理
    @Override
    public LinearLayout getLinearCollectManage() {
        // These getters return the bound fields directly, so each is null before onCreateView
        // binds and after onDestroyView unbinds.
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    // 失效宝贝
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    // 全选、删除
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    // 列表
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // The same layout this fragment registered on as refresh listener in initData, so a pull
        // gesture calls onRefresh below.
        return mSwipeToLoadLayout;
    }

    // 网络异常、重新加载
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    // Loading
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    // 未登录布局
    @Override
    public LinearLayout getLinearNotLogin() {
        // No getter exposes btn_to_login, tvNetErrorGoNetSetting or the floating-button views; the
        // first two are handled by this fragment's onClick.
        return linear_not_login;
    }

    // 刷新数据
    @Override
    public void onRefresh() {
        // Reloads with the same code that onVisible uses, not the 70002 of the first load.
        presenter.loadData(70001);
    }
}
