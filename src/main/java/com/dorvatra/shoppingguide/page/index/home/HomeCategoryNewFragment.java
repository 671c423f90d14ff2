/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, a sort-order bar and a
 * network-error panel. newInstance stores the category name, id, tab position and source stat in
 * the arguments. initData reads those arguments, sets up the grid and refresh listener, marks the
 * fragment prepared and calls lazyLoad. lazyLoad runs the first load only when the page is both
 * visible and prepared. After that the presenter drives the list through the CategoryView getters,
 * and a pull-to-refresh asks it to load again. The floating buttons and snap lines come from
 * static getters on IndexHomeNewFragment, so every category page uses the same views.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.dorvatra.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.network.NetworkSettingUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dorvatra.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 分类新页面
 */
public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;

    /**
     * Created in initData; lazyLoad reads the last visible item from it, and it is passed to the
     * presenter through getLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;
    private CategoryPresenter presenter;

    /**
     * The id and name are stored as strings, and concatenation turns a null name into the text
     * "null". The position is stored as is, so stat codes later add 1 to it.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int position, String fromStat) {

        Bundle args = new Bundle();
        args.putString("page_name", "" + categoryName);
        args.putString("page_id", "" + categoryId);
        args.putInt("page_index", position);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();

    private String categoryId;
    private String categoryName = "";
    /**
     * Defaults to 1 and is replaced by the "page_index" argument in initData or onVisible.
     */
    private int pageIndex = 1;

    private String fromStat = "";
    /**
     * Built from fromStat and pageIndex + 1, and handed to the presenter through getPageStat.
     */
    private String statCode = "";

    /**
     * Nothing loads unless the page is both visible and prepared; isPrepared becomes true only at
     * the end of initData, after the grid is set up.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.updateCurrentPosition(1);
            // A missing adapter means no list has loaded yet, so this branch sets up the presenter
            // and starts the first load.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initData();
                presenter.initListener();
                // task code of the first load
                presenter.loadGoodsList(70002);
            } else {
                // On later visits only the reported position changes, to the last visible grid
                // item, and nothing is reloaded.
                presenter.updateCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // If onVisible runs before initData has set categoryId, the fields are read from the
        // arguments here. A category with an empty id leaves categoryId null, so it is read again
        // on each visit.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            // Route positions are 1-based: position 0 gives "1".
            statCode = RouteHelper.buildRoute(false, fromStat, "" + (pageIndex + 1));
        }
        RouteHelper.recordEvent(getCurrentActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
        StatisticsUtil.recordPage(getContext(), categoryName);
        // Unlike the route event above, this passes pageIndex without adding 1.
        StatisticsUtil.recordPageEvent(getContext(), "" + pageIndex, "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initData() {

        String cateId = getArguments().getString("page_id");

        // An empty or missing id leaves categoryId unchanged, and an empty name leaves
        // categoryName as "".
        if (!TextUtils.isEmpty(cateId)) {
            categoryId = cateId;
        }
        String categoryNameString = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(categoryNameString)) {
            categoryName = categoryNameString;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        statCode = RouteHelper.buildRoute(false, fromStat, (pageIndex + 1) + "");

        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // This must come after the setup above, because lazyLoad reads the adapter and the layout
        // manager. If the page is not yet visible, this call loads nothing.
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its CategoryView and reaches the views through the
        // getters below.
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int index) {
    }

    /**
     * Called by mSwipeToLoadLayout, which had this fragment set as its refresh listener in
     * initData.
     */
    @Override
    public void onRefresh() {
        // task code of a refresh
        presenter.loadGoodsList(70001);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageStat() {
        return statCode;
    }

    /**
     * This and the other floating-view getters return views from static accessors on
     * IndexHomeNewFragment, not from this fragment's layout.
     */
    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated ViewBinder on the view returned by super, filling the @Bind fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls every @Bind field.
        ButterKnife.unbind(this);
    }

}
