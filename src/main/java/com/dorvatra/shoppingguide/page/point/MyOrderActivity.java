/*
 * Runs the order screen by binding the title bar, remind strip, tab indicator, pager and error
 * page, then handing them to MyOrderActivityPresenter through the MyOrderActivityView getters so
 * the presenter can fill them. initPresenter must run before initView, because initView calls
 * presenter.init(), and the presenter reaches the views only through those getters. Apart from
 * that, the activity handles only the back button and the network-settings link on the error page.
 */
package com.dorvatra.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.point.presenter.MyOrderActivityPresenter;
import com.dorvatra.shoppingguide.page.point.presenter.MyOrderActivityPresenterContract;
import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statusbar.StatusBarHelper;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * onClick overrides the click callback inherited through BaseFgActivity, which is why
 * linear_left_back can take this activity as its listener.
 */
public class MyOrderActivity extends BaseFgActivity implements MyOrderActivityView {
    //------ 公共参数 ------
    private MyOrderActivityPresenterContract presenter;
    /**
     * Placeholder only; initView overwrites it before anything is shown.
     */
    private String title = "Title";

    // ----- 基础控件 -----
    @Bind(R.id.layout_title_my_order)
    LinearLayout layout_title_my_order;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_right_btn)
    LinearLayout linear_right_btn;
    @Bind(R.id.linear_right_holder)
    LinearLayout linear_right_holder;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.linear_point_order_remind)
    LinearLayout linear_point_order_remind;
    @Bind(R.id.mtv_point_order_remind)
    MarqueeTextView mtv_point_order_remind;
    @Bind(R.id.linear_point_order_remind_close)
    LinearLayout linear_point_order_remind_close;
    @Bind(R.id.magic_indicator_my_order)
    MagicIndicator magic_indicator_my_order;
    @Bind(R.id.linear_point_order_qs)
    LinearLayout linear_point_order_qs;
    @Bind(R.id.viewpager_my_order)
    HackyViewPager viewpager_my_order;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public int getLayoutId() {
        // This layout must contain every id that MyOrderActivity$$ViewBinder looks up, or binding
        // throws.
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view. It must exist before initView runs, or
        // the presenter.init() call there throws a NullPointerException.
        presenter = new MyOrderActivityPresenter(this);
    }

    public void goBack() {
        MyOrderActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Nothing to do
    }

    /**
     * Only the settings link gets a listener here; it opens the system network settings with this
     * activity as the context.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(MyOrderActivity.this);
            }
        });
    }

    /**
     * The title and both listeners are set on the bound views first. presenter.init() then sets up
     * the rest through the getters, and StatusBarHelper receives the title bar layout last.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Title
        title = "我的订单";
        tv_top_title.setText(title);
        linear_left_back.setOnClickListener(this);

        // 设置网络错误页接口监听
        initNetErrorListener();
        presenter.init();

        //修增沉浸
        StatusBarHelper.setImmersive(MyOrderActivity.this, layout_title_my_order, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Any id other than linear_left_back falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back: {
                goBack();
                break;
            }
            default:
                break;
        }
    }


    @Override
    public BaseFgActivity getActivity()
    {
        return MyOrderActivity.this;
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager()
    {
        // Returns the support-library FragmentManager, not the framework one from
        // getFragmentManager.
        return getSupportFragmentManager();
    }

    /**
     * Each getter returns its bound field as it stands, which is null before binding and after
     * unbind, so the presenter should use these only while the views are bound.
     */
    @Override
    public LinearLayout getRightButtonLayout()
    {
        return linear_right_btn;
    }

    @Override
    public LinearLayout getRightHolderLayout()
    {
        return linear_right_holder;
    }

    @Override
    public LinearLayout getRemindLayout()
    {
        return linear_point_order_remind;
    }

    @Override
    public MarqueeTextView getRemindTextView()
    {
        return mtv_point_order_remind;
    }

    @Override
    public LinearLayout getRemindCloseLayout()
    {
        return linear_point_order_remind_close;
    }

    @Override
    public MagicIndicator getMagicIndicator()
    {
        return magic_indicator_my_order;
    }

    @Override
    public HackyViewPager getViewPager()
    {
        return viewpager_my_order;
    }

    @Override
    public LinearLayout getQsLayout()
    {
        return linear_point_order_qs;
    }

}
