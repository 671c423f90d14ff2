/*
 * Hosts the brand page: a title bar, a custom tab strip over a view pager, and loading and
 * network-error panels, all reached by a BrandPresenterImpl through the BrandView getters.
 * onCreate looks up the views that carry no @Bind annotation. On Lollipop and later it also grows
 * the top bar and its background image by the status bar height, so content starts below the
 * immersive status bar. initView inflates the tab strip into the tab frame, reads the title extra,
 * asks the presenter to load data and wires the back button and the network-settings link.
 * initPresenter must run before initView, because initView calls presenter.loadData.
 */
package com.dorvatra.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandPresenter;
import com.dorvatra.shoppingguide.page.brand.presenter.BrandPresenterImpl;
import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statusbar.StatusBarHelper;

public class BrandActivity extends BaseFgActivity implements BrandView{
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    public HackyViewPager viewPager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;// 加载中布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 出错和重新加载布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;// 顶部导航栏的总布局
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;

    private String title = "Title";
    private BrandPresenter presenter;

    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout floatNumLayout;
    private LinearLayout floatToTopLayout;
    private RelativeLayout floatBtnLayout;

    /**
     * Opens the system network settings from the error panel's link. The reload button is not
     * wired here; it is only exposed through getErrorReloadButton.
     */
    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(BrandActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPresenterImpl(this);
    }

    /**
     * 退出Activity
     */
    public void finishPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate and rely on the content view already holding
        // activity_brand; otherwise they return null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
                /* 设置沉浸式状态栏 */
        StatusBarHelper.setImmersive(this, llTitleBar, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取状态栏高度
            int statusBarHeight = DeviceUtil.getStatusBarHeight();
            // TabIndicatorTitleBar
            RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            // Adds the status bar height to the existing pixel height, so a 150 px bar with a 72
            // px status bar becomes 222 px. The background image is grown by the same amount so it
            // stays aligned with the bar.
            topBarParams.height += statusBarHeight;
            linear_brand_top_base.setLayoutParams(topBarParams);
            // TitleBackgroundImage
            RelativeLayout.LayoutParams imgTopBarParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            imgTopBarParams.height += statusBarHeight;
            img_top_bar.setLayoutParams(imgTopBarParams);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflating with attachToRoot false and then calling addView gives the tab strip layout
        // params from the frame. The inflated layout must contain custom_smart_text_tab, or
        // tabLayout ends up null.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // getStringExtra returns null when the caller passed no intent_title extra, and that null
        // replaces the default.
        title = intent.getStringExtra("intent_title");

        // Loading starts only after the tab strip exists, so getTabLayout already returns the
        // inflated strip when loading begins.
        presenter.loadData();
        linear_left_back.setOnClickListener(this);
        bindNetErrorClick();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page visit on every resume, including returns from other screens.
        StatisticsUtil.recordPage(getApplicationContext(),"");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Only the back button is routed here, through setOnClickListener(this) in initView; other
        // ids fall through unhandled.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishPage();
                break;
        }
    }

    /**
     * The getters below give the presenter access to the views. tabLayout stays null until
     * initView, and viewPager stays null until the lookup in onCreate.
     */
    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }
}
