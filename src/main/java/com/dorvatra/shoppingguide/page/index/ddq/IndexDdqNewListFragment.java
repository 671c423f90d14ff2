/*
 * Shows the goods list for one rush-buy round as a page inside IndexDdqNewFragment's pager.
 * newInstance stores the round bean and page index as arguments, and createContentView reads them
 * back. initData sets up the recycler, runs lazyLoad and wires pull-to-refresh and a touch
 * listener. IndexDdqListPresenterImpl performs the loading: lazyLoad requests code 70004 for the
 * first load, and onRefresh requests 70001. The float buttons, coordinator and app bar are read
 * from the parent's static getters, so they are null whenever the parent's view does not exist.
 */
package com.dorvatra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.RushBuyRoundBean;
import com.dorvatra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.dorvatra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.statistics.StatisticsUtil;
import com.dorvatra.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Static and shared by every list page: onResume sets it to 0 and onPause sets it to 1, so it
     * reflects whichever page ran one of those callbacks last.
     */
    public static int visibleState = 0;

    private int pageIndex;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    private String roundShow;

    /**
     * Raw screen coordinates of the previous touch event; each move is measured against these and
     * then replaces them.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    /**
     * This default is replaced in createContentView by the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int currentIndex = 0;

    /**
     * The int index is boxed to an Integer by putSerializable, which is why getInt can read it
     * back in createContentView and onVisible.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();

        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields are bound only after the base class has produced the view, so they
        // stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The fragment needs the "page_obj" argument; without newInstance, the bean is null and
        // the next line fails.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // The layout manager is stored in a field because lazyLoad later asks it for the last
        // visible position.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_DDQ_LIST, 15));
        // The fragment is marked prepared before lazyLoad runs, so a page that is already visible
        // loads right away.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener returns false, so the swipe layout still handles every touch itself; the
        // listener only adjusts state on the side.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each delta is measured from the previous event, not from the first
                        // touch; a move from y 300 to y 312 gives offsetY 12, a downward drag.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;

                        lastTouchX = x;
                        lastTouchY = y;

                        //下拉
                        if (offsetY > 0) {
                            // If the app bar is partly collapsed (for example offset -80), a
                            // downward drag expands it with animation and disables refresh, so the
                            // gesture opens the header instead of reloading. At offset 0, refresh
                            // is enabled again. Upward drags leave the refresh setting as it was.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.getAppBarLayout().setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Statistics are recorded only after the page has loaded; the bean is re-read from the
        // arguments if it has been lost.
        if (isLoaded) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // Concatenating with "" turns a null roundShow into the text "null" instead of
            // throwing.
            StatisticsUtil.recordPage(getContext(), ("" + roundShow));
            // The page number is sent one-based: pageIndex 0 is recorded as "1".
            StatisticsUtil.recordPageEvent(getContext(), ("" + (pageIndex + 1)), "", roundShow,
                    ("" + roundShow));
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
            if (roundBean.getRound_show() != null) {

            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1. On the first load, when the list has no adapter and the
            // activity is present, the list is prepared and requested with code 70004. Later, the
            // position is taken from the last visible item instead (for example 7), and the list
            // is not reloaded.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.prepareList();
                    presenter.requestList(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh asks the presenter for the list with code 70001, a different code from
        // the first load's 70004.
        presenter.requestList(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getSubtitleText() {
        return null;
    }

    @Override
    public String getHintText() {
        return null;
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // This and the float-button, coordinator and app bar getters below pass on the parent's
        // static fields, which are null before its createView and after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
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

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
