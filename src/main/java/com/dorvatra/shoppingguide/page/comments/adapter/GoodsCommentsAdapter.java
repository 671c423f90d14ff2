/*
 * Binds each CommentBean to an item_goods_comment row. The list given to the constructor becomes
 * the adapter's data.
 */
package com.dorvatra.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.CommentBean;

import java.util.List;

/**
 * The comment rows: the buyer, the date and what was written.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<CommentBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // setText returns the holder, so the three bindings chain. A null field leaves its
        // TextView empty rather than failing.
        helper.setText(R.id.tv_comment_user, item.getUserNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
