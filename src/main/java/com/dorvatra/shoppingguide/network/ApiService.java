package com.dorvatra.shoppingguide.network;

import com.dorvatra.shoppingguide.page.brand.bean.BrandListItemData;
import com.dorvatra.shoppingguide.page.brand.bean.BrandPageBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The content server's requests: each is a GET on the base URL, its route in the r parameter.
 */
public interface ApiService {

    /** goods/comments: a goods' keyword tags and one page of its comments (id, page). */
    @GET("./")
    Flowable<BaseResult<GoodsDCommentsResponse>> fetchGoodsComments(@QueryMap Map<String, String> params);

    /** goods/questions: a goods' questions (id). */
    @GET("./")
    Flowable<BaseResult<List<GoodsQuestionBean>>> fetchGoodsQuestions(@QueryMap Map<String, String> params);

    /** 品牌页: its background config and category tabs. */
    @GET("./")
    Flowable<BaseResult<BrandPageBean>> fetchBrandPage(@QueryMap Map<String, String> params);

    /** 品牌页: one page of a category's brands (cid, page, page_size). */
    @GET("./")
    Flowable<BaseResult<List<BrandListItemData>>> fetchBrandList(@QueryMap Map<String, String> params);
}
