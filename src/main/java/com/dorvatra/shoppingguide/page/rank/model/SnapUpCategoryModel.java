/*
 * Builds the rank/cates request for the snap-up categories and returns its Flowable without
 * subscribing. SnapUpCategoryPresenter chooses the threads and handles the answer.
 * RequestParamsUtil.build adds the common parameters from the given context.
 */
package com.dorvatra.shoppingguide.page.rank.model;

import android.content.Context;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.rank.contract.CategoryContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.params.RequestParamsUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the categories of the snap-up rank from the content server.
 */
public class SnapUpCategoryModel implements CategoryContract.CategoryApi {

    @Override
    public Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context application) {
        Map<String, String> params = new HashMap<>();
        // The "r" parameter names the server route. No other parameter is sent.
        params.put("r", "rank/cates");
        return ApiClient.create(ApiClient.BASE_URL)
                .fetchSnapUpCategories(RequestParamsUtil.build(params, application));
    }
}
