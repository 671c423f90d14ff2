package com.dorvatra.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * Desc: 商品评论 契约类
 */
public interface GoodsCommentsContract {
    /**
     * V层
     */
    interface GoodsCommentsView extends BaseView {

        /** Receives the goods' keyword tags and comments. */
        void onCommentsLoaded(GoodsDCommentsResponse commentsResponse);
    }
}
