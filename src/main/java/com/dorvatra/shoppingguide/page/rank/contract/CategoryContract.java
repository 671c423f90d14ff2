/*
 * Declares how the snap-up ranking categories are loaded and shown: fetchCategories gives a
 * Flowable of a result wrapping the category list, and showCategories hands that list to the view.
 */
package com.dorvatra.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Desc: 疯抢榜 分类 契约类
 */

public interface CategoryContract {

    /**
     * V层
     */
    interface CategoryView extends BaseView {

        void showCategories(List<SnapUpCategoryEntityPhp> categoryList);
    }

    /**
     * Api
     */
    interface CategoryApi {
        Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context application);
    }
}
