/*
 * Binds each KeywordBean to one item_comments_tag chip. The list given to the constructor becomes
 * the adapter's data.
 */
package com.dorvatra.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.KeywordBean;

import java.util.List;

/**
 * The keyword tags of the comments, one chip each: the word and its count.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<KeywordBean, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<KeywordBean> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeywordBean item) {
        // The word is followed by its count in brackets; for example, word "fast" with count 12
        // shows as "fast(12)".
        helper.setText(R.id.tv_comments_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
