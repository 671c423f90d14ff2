/*
 * Shows one category of the snap-up ranking as a single list of goods, hosted by a SnapUpActivity.
 * newInstance packs the category id, name, index and source title into arguments. initViews reads
 * them, builds the statistics routes, sets up the list and then calls lazyLoad, which asks the
 * SnapUpListPresenter for data only once the page is visible, prepared, attached and still empty.
 * The presenter answers through showLoading and hideLoading, showList or showError. showList puts
 * the first three goods into one top item and each remaining good into its own row, and taps on
 * either open goods detail. Scrolling reports exposure once more than ten items are loaded.
 */
package com.dorvatra.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dorvatra.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.dorvatra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dorvatra.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.dorvatra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvatra.shoppingguide.util.ExposureTracker;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;
import com.dorvatra.shoppingguide.util.statistics.event.track.StatTracker;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：疯抢榜分类商品列表页
 */
public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private SnapUpListMultiAdapter adapter;
    /**
     * Handed to the adapter in initViews; showList replaces it with a new list rather than filling
     * it, so a rebuilt view starts from the last answer.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();

    /**
     * Zero-based position of the category; initViews adds one to it for the category title.
     */
    private int pageIndex;
    private int pageId;
    private String pageName;
    private SnapUpActivity activity;
    private SkeletonScreen skeletonScreen;

    /**
     * Number of adapter items from the last filled answer: one top item plus one row per good
     * after the third. For example, 15 goods give 1 + 12 = 13. Exposure is reported only while
     * this is above the threshold.
     */
    private int loadedCount = 0;

    //埋点数据
    private String eventRoute;
    private String sourceRoute;
    private String categoryTitle;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The keys must match those read in initViews; pageFromTitle is stored as a Serializable and
     * read back there with getString.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFromTitle) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromTitle);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a SnapUpActivity, whose exposure getters
        // reportExposure relies on.
        this.activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = (SnapUpActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the retry listeners and lazyLoad, which all check activity for null, send no
        // request after detach.
        this.activity = null;
    }

    protected SnapUpListPresenter providePresenter() {
        return new SnapUpListPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initViews(View view) {
        // A missing id gives -1 and a missing index gives 1; the id goes to the presenter as a
        // decimal string.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);

        // sourceRoute joins the caller's title with this page's name, and eventRoute appends the
        // category title. For example, index 0 gives the title "疯抢榜分类1".
        sourceRoute = RouteHelper.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = RouteHelper.buildRoute(false, sourceRoute, categoryTitle);

        // Pull-to-refresh is off, so a new request comes only from lazyLoad or a retry.
        swipeToLoadLayout.setRefreshEnabled(false);

        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter())
                            .requestSnapUpList(activity.getApplicationContext(), "" + pageId);
                }
            }
        });

        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(
                getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts on the kept list, empty before the first answer. showList later swaps
        // in a new list through setNewData.
        adapter = new SnapUpListMultiAdapter(items, pageId);
        // Position 0 holds the top item, so a row at position p is rank 3 + p; for example,
        // position 1 is the fourth good. Taps on the three top cards read goods 0, 1 and 2 of that
        // item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(3 + position, SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });

        adapter.setOnRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter())
                        .requestSnapUpList(activity.getApplicationContext(), "" + pageId);
            }
        });

        // The listener does nothing, because every answer brings the whole category and showList
        // ends load-more straight away.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }

        }, recyclerGoodsList);

        recyclerGoodsList.setAdapter(adapter);
        // A list rebuilt over the kept items has no more to load either.
        if (!items.isEmpty()) {
            adapter.loadMoreEnd("没有更多宝贝了");
        }

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // The last visible position goes to reportExposure with a
                                    // threshold of ten loaded items.
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                                    //只有加载条目数超过该值时才上报曝光
                                    int exceed = 10;
                                    reportExposure(lastPosition, exceed);
                                }
                            }
        );
        // Marks the views ready and tries to load at once, in case the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Reports list and page exposure only when loadedCount is above exceed; for example, 13 items
     * report and 8 do not. Any exception, including one from a null activity after detach, is
     * swallowed so that scrolling goes on.
     */
    private void reportExposure(int lastPosition, int exceed) {
        try {
            if (loadedCount > exceed) {
                ExposureTracker.reportListExposure(lastPosition, "" + loadedCount, exceed,
                        activity.getExposurePageName(),
                        activity.getExposurePageId(),
                        activity.getExposurePageType(),
                        activity.getExposureRoute(),
                        recyclerGoodsList);
                ExposureTracker.reportPageExposure(0, activity.getExposureSource(), activity.getExposureRoute());
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        // Lets the adapter go, which stops its countdown, before the views are unbound.
        recyclerGoodsList.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // The visibility and prepared flags come from the lazy base fragment. A page that already
        // holds items is not requested again when it becomes visible.
        if (isVisibleToUser && isPrepared) {
            if ((items == null || items.size() == 0) && activity != null) {
                ((SnapUpListPresenter) getPresenter())
                        .requestSnapUpList(activity.getApplicationContext(), "" + pageId);
            }
        }
    }


    /**
     * Passes the good's id, image and title, along with eventRoute, to the goods detail navigator.
     */
    private void openGoodsDetail(int position, NormGoodsBean item) {
        IntentGoodsDetailBean intentGoods = new IntentGoodsDetailBean();
        intentGoods.setId(item.getId());
        intentGoods.setImage(item.getImage());
        intentGoods.setGoodsName(item.getTitle());

        StatTracker statTracker = new StatTracker();
        statTracker.setEventName("");
        statTracker.setEventRoute(eventRoute);

        intentGoods.setEventRoute(eventRoute);

        GoodsDetailNavigator.toGoodsDetail(getActivity(), intentGoods);
    }


    @Override
    public void showList(SnapUpListItemEntityPhp entity) {
        // Each answer starts from a new empty list with no loaded count. If the answer brings no
        // goods, exposure stays off and the adapter keeps its old data behind the empty view.
        items = new ArrayList<>();
        loadedCount = 0;
        if (entity != null) {
            // Carries the banner, deadline and server time from the answer, plus the top goods,
            // into the single top item.
            SnapUpListItemEntityPhp banner = new SnapUpListItemEntityPhp();
            banner.setBanner(entity.getBanner());
            banner.setDeadline(entity.getDeadline());
            banner.setServer_time(entity.getServer_time());

            List<NormGoodsBean> tempBeans = entity.getData();
            if (tempBeans != null && tempBeans.size() > 0) {
                List<NormGoodsBean> tempList = new ArrayList<>();
                int size = tempBeans.size();
                // With more than three goods, for example five, the top item gets goods 0 to 2 and
                // goods 3 and 4 become two rows, so loadedCount is 3. With one to three goods, all
                // of them go into the top item and loadedCount is 1.
                if (size > 3) {
                    //前三名置顶展示
                    SnapUpListMultiItemPhp bannerMultiItem = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        tempList.add(tempBeans.get(i));
                    }
                    banner.setData(tempList);
                    bannerMultiItem.setRankTopSnap(banner);
                    items.add(bannerMultiItem);

                    //其余商品按列表展示
                    for (int j = 3; j < size; j++) {
                        SnapUpListMultiItemPhp multiItem = new SnapUpListMultiItemPhp(2);
                        multiItem.setRankListSnap(tempBeans.get(j));
                        items.add(multiItem);
                    }

                    // The whole category has arrived, so load-more is ended right after the new
                    // data is set.
                    adapter.setNewData(items);
                    //无更多数据显示
                    adapter.loadMoreEnd("没有更多宝贝了");

                    loadedCount = items.size();
                } else {
                    SnapUpListMultiItemPhp bannerMultiItem = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean bean : tempBeans) {
                        tempList.add(bean);
                    }
                    banner.setData(tempList);
                    bannerMultiItem.setRankTopSnap(banner);
                    items.add(bannerMultiItem);

                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");

                    loadedCount = items.size();
                }
            } else {
                //----暂无数据----
                loadStatusView.showEmpty();
            }
        } else {
            //----暂无数据----
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String loadTips) {
        //展示加载动画
        loadStatusView.showContent();
        // The content view is shown first, and the skeleton is then laid over loadStatusView until
        // hideLoading is called.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has made a skeleton. The field is never cleared
        // afterwards, so later calls hide the same skeleton again.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The skeleton is hidden before the error view is shown so that it does not cover the
        // view; the error view's retry sends the same request again.
        super.showError(throwable);
        hideLoading();
        loadStatusView.showError();
    }
}
