/*
 * Builds the goods/questions request for one goods id and passes it to BasePresenter.load, whose
 * callback hands the decoded question list to the view's onQuestionsLoaded.
 */
package com.dorvatra.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.comments.contract.GoodsQuestionListContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the questions of a goods for the question list.
 */
public class GoodsQuestionListPresenter extends BasePresenter<GoodsQuestionListContract.GoodsQuestionListView> {

    public void getGoodsQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/questions");
        // tbId becomes the id query entry. Retrofit rejects a null map value, so a null id fails
        // the request.
        params.put("id", tbId);
        load(ApiClient.create(ApiClient.BASE_URL).fetchGoodsQuestions(RequestParamsUtil.build(params, context)),
                questions -> getView().onQuestionsLoaded(questions));
    }
}
