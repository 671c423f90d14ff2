/*
 * Runs the order search screen: it declares the layout, binds its views and hands the search
 * input, search button, loading layout and progress text to a presenter through the
 * OrderSearchView getters. initPresenter builds the presenter with this activity as its view.
 * initView fills the title, hides the title divider, wires the back button and the
 * network-settings link, applies the immersive status bar and then asks the presenter to load.
 * onClick finishes the activity when the back area is tapped.
 */
package com.dorvatra.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.point.presenter.MyOrderSearchPresenter;
import com.dorvatra.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dorvatra.shoppingguide.ui.widget.CleanableEditText;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statusbar.StatusBarHelper;

/**
 * 页面描述：订单查询
 */
public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;

    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;        //加载中布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;  //提示文本

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;   //联网错误布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;

    /**
     * Placeholder only; initView replaces it before it is shown.
     */
    private String title = "Title";
    /**
     * Typed as the OrderSearchPresenter interface and assigned only in initPresenter; it stays
     * null until that runs.
     */
    private OrderSearchPresenter presenter;

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is passed to the helper that opens the network settings.
                NetworkSettingUtil.openNetworkSetting(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout named here must contain every id the view binder looks up, or binding fails.
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new MyOrderSearchPresenter(this);
    }

    public void finishPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views are used directly, so binding must be complete before initView runs.
        title = "订单查询";
        tv_top_title.setText(title);

        // Setting GONE rather than INVISIBLE also frees the space the divider would take.
        view_title_cut_line.setVisibility(View.GONE);

        // The activity is the listener, so taps on the back area arrive in onClick below and are
        // told apart by view id.
        linear_left_back.setOnClickListener(this);
        // layout_title is the view that setImmersive is given for this screen.
        StatusBarHelper.setImmersive(MyOrderSearchActivity.this, layout_title, false);
        bindNetErrorClick();
        // presenter is assigned only in initPresenter, which must run before initView for this
        // call to work.
        presenter.loadData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area's id is handled; clicks from any other view with this listener do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishPage();
                break;
        }
    }

    @Override
    public BaseActivity getHostActivity() {
        // Returns this activity as a BaseActivity, which the presenter receives through
        // OrderSearchView.
        return MyOrderSearchActivity.this;
    }

    @Override
    public CleanableEditText getOrderNoInput() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchButton() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return custom_dialog_progress_message;
    }
}
