/*
 * Builds the goods/comments request for one goods id, always for page 1. It passes the Flowable to
 * BasePresenter.load, whose callback hands the decoded GoodsDCommentsResponse to the view's
 * onCommentsLoaded.
 */
package com.dorvatra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.comments.contract.GoodsCommentsContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the comments of a goods, all on one page, for the comments list.
 */
public class GoodsCommentsPresenter extends BasePresenter<GoodsCommentsContract.GoodsCommentsView> {

    public void getGoodsComments(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/comments");
        // tbId becomes the id query entry. Retrofit rejects a null map value, so a null id fails
        // the request.
        params.put("id", tbId);
        params.put("page", "1");
        load(ApiClient.create(ApiClient.BASE_URL).fetchGoodsComments(RequestParamsUtil.build(params, context)),
                comments -> getView().onCommentsLoaded(comments));
    }
}
