/*
 * Builds the home tab. It inflates the home layout and keeps its views partly in ButterKnife-bound
 * instance fields and partly in static fields, then hands them to an IndexHomePresenter through
 * the IndexHomeView getters so the presenter can fill the top bar, the pager pages, the category
 * grid and the floating ad. A category pop-up opened from the tab bar is tracked by static state
 * and switched through setCategoryPopVisible; the search, sign-in, message and page-selection
 * handlers call it first to close the pop. Because the views and the presenter are static, every
 * instance and the static getters share them. They are only valid between view creation and
 * onDestroyView, which nulls them.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.core.state.PageStateUtil;
import com.dorvatra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dorvatra.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvatra.shoppingguide.page.personal.msg.MessageActivity;
import com.dorvatra.shoppingguide.page.point.SignInActivity;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.MyGridView;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.common.LoginUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dorvatra.shoppingguide.util.statistics.event.track.StatTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    public static boolean homeShown = false;
    private LinearLayout topBase;
    /**
     * Like the other static views, this holds the view from the most recently created home layout
     * and is shared with other classes. onDestroyView sets it back to null.
     */
    public static LinearLayout floatBase;
    public static HackyViewPager viewPager;
    private static ImageView categoryPickIcon;
    private CustomTabLayout categoryTabLayout;
    private static View categoryPopClose;
    /*分类窗状态 0:隐藏,1:显示*/
    private static int categoryPopState;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    /**
     * Created in initPresenter. initData, refreshPresenter, onNewIntent and the click handlers all
     * dereference it, so initPresenter must run before any of them.
     */
    private static IndexHomePresenter presenter;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum, floatBtnToTop;
    private static TextView floatNumCurrent, floatNumTotal;

    /**
     * These static getters return null before createView has run and after onDestroyView.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    /**
     * Of the four pick-fixation rows, row 3 follows the pager overlay through setNorBacAlt1Alpha
     * and row 4 follows the category-pop overlay through setNorBacAlt2Alpha.
     */
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    private static LinearLayout categoryPickRemind;
    private static LinearLayout strategyBase;
    private static View snapTopLine;
    private static View snapBottomLine;
    /**
     * In this class, bannerBac and norBac are only looked up and exposed through the getters.
     * norBacAlt and norBacAlt2 are the overlays that the two alpha helpers fade in and out.
     */
    public static View bannerBac;
    public static View norBac;
    public static View norBacAlt;
    public static View norBacAlt2;
    /**
     * Holds the last show or dismiss animation. Each toggle of the pop loads a fresh one.
     */
    private static Animation categoryAnim;

    /**
     * 创建 {@link IndexHomeNewFragment} 实例
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the arguments Bundle, which the fragment
        // framework keeps when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public static void refreshPresenter() {
        // This static entry point for reloading data dereferences presenter, so it must only be
        // called between initPresenter and onDestroyView.
        presenter.refreshData();
    }

    @Override
    protected void createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_home_new,
                container,
                false);
        int statusBarH = DeviceUtil.getStatusBarHeight();

        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // Top padding equal to the status bar height moves the top bar below the status bar; for
        // example, a 72px status bar gives 72px of padding.
        topBase.setPadding(0, statusBarH, 0, 0);
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBacAlt = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBacAlt2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Alpha 0 also sets both overlays and rows 3 and 4 to GONE. This matches the starting case
        // of page 0 with the pop closed.
        setNorBacAlt1Alpha(0.0f);
        setNorBacAlt2Alpha(0.0f);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Override
    protected void initData() {
        // The indicator tab layout is inflated into the frame first, because the CustomTabLayout
        // is then found inside the frame.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        categoryTabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        categoryTabLayout.setTabTextSize(14.0f, 14.0f);
        // The negative of DeviceUtil.dp2px(28.0) is used as the tab layout's scroll offset.
        int indicatorTopMargin = -DeviceUtil.dp2px(28.0);
        categoryTabLayout.setScrollOffset(indicatorTopMargin);
        /*页面初始化工作*/
        presenter.refreshData();
        presenter.initTopBar();
        presenter.initPages();
        presenter.initFloatAd();

        // These three views share this fragment's onClick, which dispatches on the view id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The pop state is reset together with the closed-state icon, so the first tap on the
        // category opener takes the open branch.
        categoryPopState = 0;
        // Tapping either the close area or the pop background closes the pop.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on categoryPopState. 0 reloads the grid and opens the pop, and 1 closes
                // it; any other value does nothing.
                if (categoryPopState == 0) {
                    initCategoryGrid();
                    setCategoryPopVisible(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopVisible(false);
                    // Only this close path clears focusability on the pager.
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed pick label in full white and hides overlay 1 with row 3.
                // Any other page, for example position 2, switches the label to the color_white_70
                // resource and shows them.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white));
                    setNorBacAlt1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white_70));
                    setNorBacAlt1Alpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start before moving smoothly to page 0.
                // selectPage also closes the pop on the way.
                categoryTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetErrorClick();
    }

    public void setNetErrorClick() {
        // Opens the network settings from the error page's link. It uses getActivity, so the link
        // only works while the fragment is attached.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前往网络设置
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatisticsUtil.recordPage(getContext(), "");
        // Both presenter calls are wrapped, so a failure such as a null presenter is ignored and
        // the listener below is still told the page is visible.
        try {
            presenter.refreshUserState();

            presenter.onPageVisible();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // As in onVisible, a failing presenter call is ignored so that the listener is always
        // notified first and logging still runs.
        try {
            presenter.onPageInvisible();
        } catch (Exception e) {
        }
        // Only logs once the base class marks the view as initialized.
        if (isViewInitialized) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    static LinearLayout dragFloatView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the instance fields against the returned view, so every id in the
        // ViewBinder must be present in it.
        ButterKnife.bind(this, view);

        /*外部悬浮框布局*/
        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams llParams = floatBase.getLayoutParams();
        // getLayoutParams can be null when the view has no params yet; wrap_content in both
        // directions is the fallback.
        if (llParams == null) {
            llParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams mlParams;
        // Params that already carry margins only have their right margin changed in place. Any
        // other params are wrapped in new MarginLayoutParams that keep width and height, with the
        // other margins zero. Either way the float base ends up with DeviceUtil.dp2px(10.0) on its
        // right.
        if (llParams instanceof ViewGroup.MarginLayoutParams) {
            mlParams = (ViewGroup.MarginLayoutParams) llParams;
            mlParams.rightMargin = DeviceUtil.dp2px(10.0);
        } else {
            mlParams = new ViewGroup.MarginLayoutParams(llParams);
            mlParams.setMargins(0, 0, DeviceUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(mlParams);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*解绑 ButterKnife*/
        ButterKnife.unbind(this);
        PageStateUtil.setPageState("-1");
        homeShown = false;
        // The static presenter and views let go of this view and its activity. The home tab goes
        // only with its activity, so the activity kept for its static helpers goes too.
        activity = null;
        presenter = null;
        viewPager = null;
        floatBase = null;
        categoryPickIcon = null;
        categoryPopClose = null;
        categoryPopBase = null;
        categoryGrid = null;
        floatBtn = null;
        floatBtnNum = null;
        floatBtnToTop = null;
        floatNumCurrent = null;
        floatNumTotal = null;
        pickFixationBase1 = null;
        pickFixationBase2 = null;
        pickFixationBase3 = null;
        pickFixationBase4 = null;
        categoryPickRemind = null;
        strategyBase = null;
        snapTopLine = null;
        snapBottomLine = null;
        bannerBac = null;
        norBac = null;
        norBacAlt = null;
        norBacAlt2 = null;
        dragFloatView = null;
    }

    @Override
    public void initPresenter() {
        // Binds the presenter to this view instance. Because the field is static, a second
        // instance calling this replaces the shared presenter.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // The intent is only acted on when both the INTENT_FROM_TYPE string and the intentBean
        // extra are present. Type 6 closes the pop and opens the bean's URL; type 13 jumps to page
        // 0 without animation and forwards the intent to that page's fragment; other types are
        // ignored.
        String intentFrom = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean =
                (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"
                + intentFrom);
        if (intentFrom != null && intentBean != null) {
            int pushType = intentBean.getType();
            switch (pushType) {
                case 6:
                    /*打开H5页面*/
                    String url = intentBean.getUrl();
                    setCategoryPopVisible(false);
                    presenter.openUrl(url);
                    break;
                case 13:
                    // The pager switches first, so the page 0 fragment receives the intent while
                    // it is the current page.
                    viewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

    private void selectPage(int pageIndex) {
        // Closes the pop first so it does not cover the chosen page, then scrolls smoothly to that
        // page.
        setCategoryPopVisible(false);
        viewPager.setCurrentItem(pageIndex, true);
    }

    private void initCategoryGrid() {
        // The grid is reloaded and its item listener set again on every open. The clicked grid
        // position is used directly as the page index, so grid order must match pager order; for
        // example, item 3 selects page 3.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectPage(position);
                // The floating button is hidden after a page is picked from the grid.
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 分类精选菜单显示/隐藏
     *
     * @param isOpen true:显示菜单;false:隐藏菜单
     */
    private static void setCategoryPopVisible(boolean isOpen) {
        // categoryOpen is written on every call, even when closing a pop that is not shown.
        // Opening shows overlay 2 and row 4, swaps the icon, shows the pop with the show
        // animation, and hides both the float button and the drag float view. Closing always
        // restores the icon, but it only animates and resets the state when the pop is shown.
        categoryOpen = isOpen;
        if (isOpen) {
            setNorBacAlt2Alpha(1.0f);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // The animation is loaded with the static activity field as its context, so that field
            // must be set when the pop opens or closes.
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is false when the pop or any ancestor is not visible, or when it is
            // detached. In that case the close only resets the icon and categoryOpen.
            if (categoryPopBase.isShown()) {
                setNorBacAlt2Alpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);
                // The pop base only becomes GONE when the animation ends. Until then it still
                // counts as shown, so a second close during the dismiss runs the dismiss again.
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state goes to 0 immediately, before the animation ends, so the opener's next
                // tap takes the open branch.
                categoryPopState = 0;
            }
        }
    }

    public static boolean categoryOpen = false;

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns true, meaning consumed, when the back key closes a shown pop, and also for any
        // key that is not back. It returns false only for back while the pop is hidden, leaving
        // that case to the caller. categoryPopBase must be non-null.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopVisible(false);
            } else {
                return false;
            }
        }
        return true;
    }

    private static void setNorBacAlt1Alpha(float value) {
        // Exactly 1 makes overlay 1 and row 3 visible and exactly 0 makes them GONE. Any other
        // value only changes alpha and keeps the current visibility; for example, 0.5 on a hidden
        // overlay leaves it hidden. Exceptions, such as those from null views, are swallowed.
        try {
            if (value == 1.0f) {
                norBacAlt.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (value == 0.0f) {
                norBacAlt.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBacAlt.setAlpha(value);
            pickFixationBase3.setAlpha(value);
        } catch (Exception e) {
        }
    }

    private static void setNorBacAlt2Alpha(float value) {
        // Follows the same rules as setNorBacAlt1Alpha, applied to the category-pop overlay and
        // row 4.
        try {
            if (value == 1.0f) {
                norBacAlt2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (value == 0.0f) {
                norBacAlt2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBacAlt2.setAlpha(value);
            pickFixationBase4.setAlpha(value);
        } catch (Exception e) {
        }
    }

    /**
     * When non-null, it receives true from onVisible and false from onInvisible.
     */
    private IndexHomeNewFragment.VisibilityListener visibilityListener;

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three do nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }

    private void onSearchClick() {
        // The pop closes before the search opens.
        setCategoryPopVisible(false);
        presenter.openSearch();
    }

    private void onMsgClick() {
        setCategoryPopVisible(false);
        // Records the click event first, then builds the route from the same tracker's module and
        // position. Logged-in users get MessageActivity with the route in an IntentDataBean under
        // "intentBean"; everyone else gets the login screen.
        StatTracker tracker = new StatTracker();
        tracker.setEventType("click");
        tracker.setEventPosition("");
        tracker.setEventModule("");
        tracker.setEventMode("normal");
        RouteHelper.recordEvent(getActivity().getApplicationContext(),
                tracker.getEventType(), tracker.getEventPosition(), tracker.getEventModule(),
                tracker.getEventMode(), tracker.getEventExtra());
        String eventRoute = RouteHelper.buildRoute(false, tracker.getEventModule(), tracker.getEventPosition());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            // Starts through the activity field rather than getActivity, so that field must still
            // be set, which stops being true after onDestroyView.
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    private void onSignClick() {
        // Records the click in the same way as onMsgClick. Logged-in users then open
        // SignInActivity and everyone else the login screen; the route built here is not passed
        // on.
        setCategoryPopVisible(false);
        StatTracker tracker = new StatTracker();
        tracker.setEventType("click");
        tracker.setEventPosition("");
        tracker.setEventModule("");
        tracker.setEventMode("normal");
        RouteHelper.recordEvent(getActivity().getApplicationContext(),
                tracker.getEventType(), tracker.getEventPosition(), tracker.getEventModule(),
                tracker.getEventMode(), tracker.getEventExtra());
        String eventRoute = RouteHelper.buildRoute(false, tracker.getEventModule(), tracker.getEventPosition());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public TextView getSearchRecommendView() {
        // These IndexHomeView getters give the presenter the bound views. They return null after
        // ButterKnife.unbind.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase from createView, which has the same id as the
        // ButterKnife-bound index_home_strategy_base field.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field, which onDestroyView sets to null.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the shared static pager, which is null after onDestroyView.
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // The tab layout is only set in initData, so this is null before initData has run.
        return categoryTabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        // Returns the error page's reload container, not the reload button inside it.
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }
}
