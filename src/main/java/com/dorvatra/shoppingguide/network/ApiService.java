package com.dorvatra.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The content server's requests: each is a GET on the base URL, its route in the r parameter.
 */
public interface ApiService {

    /** The categories of the snap-up rank (r=rank/cates). */
    @GET("./")
    Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchSnapUpCategories(@QueryMap Map<String, String> params);

    /** The snap-up rank of one category (r=rank/list, category_id). */
    @GET("./")
    Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(@QueryMap Map<String, String> params);
}
