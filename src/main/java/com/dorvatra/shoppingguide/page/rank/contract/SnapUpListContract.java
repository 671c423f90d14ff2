/*
 * Declares how one category's ranking is loaded and shown: fetchList gives a Flowable of a wrapped
 * entity for a category id string, and showList hands that entity to the view, which
 * SnapUpListFragment splits into a top item and rows.
 */
package com.dorvatra.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * Desc: 疯抢榜列表 契约类
 */

public interface SnapUpListContract {
    /**
     * V层
     */
    interface SnapUpListView extends BaseView {

        void showList(SnapUpListItemEntityPhp entity);
    }

    /**
     * Api
     */
    interface SnapUpListApi {
        Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchList(Context application, String categoryId);
    }
}
