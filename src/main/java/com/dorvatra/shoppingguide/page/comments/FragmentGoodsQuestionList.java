/*
 * Lists a product's questions in a pull-to-refresh list whose rows open a detail view through the
 * host activity. initView reads the product id, wires refresh and retry to loadQuestions and
 * issues the first request; the presenter answers through onQuestionsLoaded or showError, each of
 * which stops the refresh spinner and updates the load status view. It reuses the comments list
 * layout and requires a GoodsDetailsCommentsActivity host, cached between attach and detach and
 * passed to the presenter as its context.
 */
package com.dorvatra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.comments.contract.GoodsQuestionListContract.GoodsQuestionListView;
import com.dorvatra.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.dorvatra.shoppingguide.page.comments.presenter.GoodsQuestionListPresenter;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.List;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements GoodsQuestionListView {

    /**
     * Key written by newInstance and read back by readArguments.
     */
    public static String tbIdKey = "tbID";
    private String tbId;

    private GoodsDetailsCommentsActivity activity;

    private GoodsQEListAdapter questionAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createQuestionPresenter();
    }

    /**
     * @param tbID 淘宝商品ID
     * @return 好货商品详情 - 问答Fragment
     */
    public static FragmentGoodsQuestionList newInstance(String tbID) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(tbIdKey, tbID);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host type.
        activity = ((GoodsDetailsCommentsActivity) context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = ((GoodsDetailsCommentsActivity) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * loadQuestions casts the presenter to GoodsQuestionListPresenter, so an override of this
     * protected factory must return that type.
     */
    protected GoodsQuestionListPresenter createQuestionPresenter() {
        return new GoodsQuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected void initView(View view) {
        // Must come before loadQuestions, which sends tbId; without arguments tbId stays null.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Swipe-up loading is off, so only opening, pull-to-refresh and retry start a request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadQuestions());
        load_status_view.setRetryClickListener(v -> loadQuestions());

        questionAdapter = new GoodsQEListAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);
        // A child click on any row opens the detail the same way; the position and the clicked
        // view are not used.
        questionAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            activity.showQuestionDetail();
        });
        loadQuestions();
    }

    private void loadQuestions() {
        ((GoodsQuestionListPresenter) getPresenter()).getGoodsQuestions(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(List<GoodsQuestionBean> questions) {
        load_status_view.showSuccess();
        // Cleared on every result, whether or not a refresh was in progress.
        swipeToLoadLayout.setRefreshing(false);
        // The list is handed to the adapter before the empty check, null included; showEmpty then
        // overrides the success state set above.
        questionAdapter.setNewData(questions);
        if (questions == null || questions.isEmpty()) {
            load_status_view.showEmpty();
        }
    }

    /**
     * A failed request shows the reload view, whose button loads again.
     */
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }

}
