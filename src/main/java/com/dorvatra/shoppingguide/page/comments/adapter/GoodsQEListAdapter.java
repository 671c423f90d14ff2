/*
 * Binds each GoodsQuestionBean to an item_goods_question row. The list given to the constructor
 * becomes the adapter's data.
 */
package com.dorvatra.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

/**
 * The question rows: the question and its number of answers. A tap on a row goes to the
 * item-child click listener.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        // The count is followed by 个回答; for example, 3 answers show as "3个回答". addOnClickListener
        // sends taps on linear_question_item to the item-child click listener, not the item click
        // listener.
        helper.setText(R.id.tv_question_title, item.getQuestion())
                .setText(R.id.tv_question_answer_num, item.getAnswerCount() + "个回答")
                .addOnClickListener(R.id.linear_question_item);
    }
}
