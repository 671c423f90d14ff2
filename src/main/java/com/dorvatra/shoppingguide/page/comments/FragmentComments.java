/*
 * Shows a product's comments in a pull-to-refresh list headed by a keyword tag area that can be
 * collapsed or expanded. initView reads the product id, wires refresh and retry to loadComments,
 * builds the adapter and header, then starts the first request through the presenter. Results come
 * back through onCommentsLoaded or showError, which update the load status view and stop the
 * refresh spinner. The host must be a GoodsDetailsCommentsActivity, cached from attach until
 * detach and used as the context for inflating and layout managers.
 */
package com.dorvatra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.comments.contract.GoodsCommentsContract.GoodsCommentsView;
import com.dorvatra.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.dorvatra.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.dorvatra.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.dorvatra.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments extends BaseMvpFragment implements GoodsCommentsView {
    /**
     * Bundle key written by newInstance and read by readArguments; both must see the same value.
     */
    public static String tbIdKey = "tbID";
    private String tbId;

    private GoodsDetailsCommentsActivity activity;

    private GoodsCommentsAdapter commentsAdapter;
    private RecyclerView singleLineList, multiLineList;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private AppCompatImageButton arrowButton;

    /**
     * Starts collapsed; it is not reset when the header is rebuilt, so a re-added header keeps the
     * last chosen state.
     */
    private boolean expanded = false;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentsPresenter();
    }

    /**
     * Protected, so a subclass may override it; loadComments casts the presenter to
     * GoodsCommentsPresenter, so any override must return that type or a subclass.
     */
    protected GoodsCommentsPresenter createCommentsPresenter() {
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }
    /**
     * @param tbId   淘宝商品ID
     * @return 好货商品详情 - 评论Fragment
     */
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is another activity type, so this
        // fragment can only live inside GoodsDetailsCommentsActivity.
        activity=((GoodsDetailsCommentsActivity) context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=((GoodsDetailsCommentsActivity) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity=null;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected void initView(View view) {
        // Arguments are read first because every loadComments call, including the one at the end
        // of this method, sends tbId.
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(v -> loadComments());
        commentsAdapter=new GoodsCommentsAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        setupHeader();

        swipeTarget.setAdapter(commentsAdapter);
        loadComments();
    }

    private void setupHeader() {
        View header=LayoutInflater.from(activity).inflate(R.layout.header_goods_coments,null);
        commentsAdapter.addHeaderView(header);
        commentsAdapter.setOnLoadMoreListener(() -> {

        },swipeTarget);

        singleLineList=(RecyclerView)header.findViewById(R.id.rv_single_line_comments);
        multiLineList=(RecyclerView)header.findViewById(R.id.rv_comments);

        arrowButton=(AppCompatImageButton)header.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener((View v)->{
            expanded=!expanded;
            updateTagVisibility();
        });
        // updateTagVisibility reads arrowButton and both tag lists, so it can only run after these
        // lookups.
        updateTagVisibility();

        MyFlexboxLayoutManager singleLineManager=new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(0);
        singleLineManager.setFlexWrap(1);
        singleLineManager.setJustifyContent(0);

        MyFlexboxLayoutManager multiLineManager =new MyFlexboxLayoutManager(activity);
        multiLineManager.setFlexDirection(0);
        multiLineManager.setFlexWrap(1);
        multiLineManager.setJustifyContent(0);

        multiLineList.setLayoutManager(multiLineManager);
        singleLineList.setLayoutManager(singleLineManager);

        // One adapter feeds both tag lists, so a single setNewData updates the collapsed and
        // expanded views together; rebuilding the header replaces this field, and onCommentsLoaded
        // then fills the new instance.
        tagAdapter =new CommentsTagFlexBoxAdapter(null);
        multiLineList.setAdapter(tagAdapter);
        singleLineList.setAdapter(tagAdapter);
    }

    private void loadComments() {
        ((GoodsCommentsPresenter) getPresenter()).getGoodsComments(getContext(),tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse commentsResponse) {
        load_status_view.showSuccess();
        // The spinner is stopped only when a pull-to-refresh is in progress; the first load starts
        // without one.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // Example: null or empty keywords remove the whole header; a later response with keywords
        // finds zero headers and rebuilds it through setupHeader before filling the tags.
        if(commentsResponse.getKeywords()==null||commentsResponse.getKeywords().isEmpty()){
            commentsAdapter.removeAllHeaderView();
        }else{
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                setupHeader();
            }
            tagAdapter.setNewData(commentsResponse.getKeywords());
        }

        // With no comments, showEmpty replaces the success state set at the top of this method.
        if(commentsResponse.getComments()==null||commentsResponse.getComments().isEmpty()){
            load_status_view.showEmpty();
        }else{
            commentsAdapter.setNewData(commentsResponse.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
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

    /**
     * Collapsed shows the single-line list with a down arrow; expanded shows the multi-line list
     * with an up arrow, so exactly one list is visible at a time.
     */
    private void updateTagVisibility() {
        if(!expanded){
            singleLineList.setVisibility(View.VISIBLE);
            multiLineList.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        }
        else{
            singleLineList.setVisibility(View.GONE);
            multiLineList.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
