/*
 * Displays the fragment_goods_qe_details layout with no view setup of its own: initView is empty
 * and the presenter is a plain BasePresenter. Like its sibling fragments it requires a
 * GoodsDetailsCommentsActivity host, cached from attach until detach.
 */
package com.dorvatra.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment{
    public static String tbIdKey="tbID";

    private GoodsDetailsCommentsActivity activity;

    /**
     * @param tbID  淘宝商品ID
     * @return 好货商品详情 - 问答Fragment
     */
    public static FragmentGoodsQuestionDetail newInstance(String tbID) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(tbIdKey, tbID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type makes this cast throw ClassCastException during attach.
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
        // Dropping the reference on detach stops the fragment from holding the activity
        // afterwards.
        activity=null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {

    }
}
