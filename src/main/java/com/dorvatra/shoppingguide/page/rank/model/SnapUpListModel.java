/*
 * Builds the rank/list request for one category's snap-up rank and returns its Flowable without
 * subscribing. The caller chooses the threads and handles the answer. RequestParamsUtil.build adds
 * the common parameters from the given context.
 */
package com.dorvatra.shoppingguide.page.rank.model;

import android.content.Context;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.params.RequestParamsUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the snap-up rank of one category from the content server.
 */
public class SnapUpListModel implements SnapUpListContract.SnapUpListApi {

    @Override
    public Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchList(Context application, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "rank/list");
        // Sent as given. The request carries exactly the route and this id.
        params.put("category_id", categoryId);
        return ApiClient.create(ApiClient.BASE_URL)
                .fetchSnapUpList(RequestParamsUtil.build(params, application));
    }
}
