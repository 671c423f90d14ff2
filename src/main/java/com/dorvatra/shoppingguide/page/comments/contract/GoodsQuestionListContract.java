package com.dorvatra.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * Desc: 商品问答 契约类
 */
public interface GoodsQuestionListContract {
    /**
     * V层
     */
    interface GoodsQuestionListView extends BaseView {

        /** Receives the goods' questions. */
        void onQuestionsLoaded(List<GoodsQuestionBean> questions);
    }
}
