/*
 * Declares every request to the content server as a Retrofit method. All of them share the
 * relative path "./", so the server tells them apart only by the r entry in the map the caller
 * builds. Retrofit turns each map entry into a query parameter and fails the request when a value
 * is null. Each method returns a Flowable that sends its request when subscribed; the shown
 * presenters subscribe on the io scheduler and observe on the main thread. Most answers come
 * wrapped in BaseResult, and the shown callers treat status 0 as success.
 */
package com.dorvatra.shoppingguide.network;

import com.dorvatra.shoppingguide.model.RushBuyRoundBean;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.page.brand.bean.BrandListItemData;
import com.dorvatra.shoppingguide.page.brand.bean.BrandPageBean;
import com.dorvatra.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.dorvatra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.dorvatra.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.dorvatra.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.dorvatra.shoppingguide.page.index.home.bean.HomeTabBean;
import com.dorvatra.shoppingguide.page.index.nine.bean.NineNewConfigBean;
import com.dorvatra.shoppingguide.page.point.bean.OrderBean;
import com.dorvatra.shoppingguide.page.point.bean.OrderTabListBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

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

    /** favorite/list: the signed-in user's favourites. */
    @GET("./")
    Flowable<BaseResult<List<FavoriteGoodsBean>>> fetchFavorites(@QueryMap Map<String, String> params);

    /** favorite/delete: deletes the favourites in ids (comma-separated); data is how many went. */
    @GET("./")
    Flowable<BaseResult<Integer>> deleteFavorites(@QueryMap Map<String, String> params);

    /** The order page's reminder and tabs. */
    @GET("./")
    Flowable<BaseResult<OrderTabListBean>> fetchOrderTabs(@QueryMap Map<String, String> params);

    /** One page of the orders of a status. */
    @GET("./")
    Flowable<BaseResult<List<OrderBean>>> fetchOrderList(@QueryMap Map<String, String> params);

    /** The order of an order number; no data when there is none. */
    @GET("./")
    Flowable<BaseResult<OrderBean>> fetchOrderByNo(@QueryMap Map<String, String> params);
    /** nine/config: the 9.9 page's navigation entries and tabs. */
    @GET("./")
    Flowable<BaseResult<NineNewConfigBean>> fetchNineConfig(@QueryMap Map<String, String> params);

    /** nine/goods: the 9.9 goods of a tab (tab_id) or of a list tag (tag). */
    @GET("./")
    Flowable<BaseResult<List<NormGoodsBean>>> fetchNineGoods(@QueryMap Map<String, String> params);

    /** The day's flash-sale rounds (r=ddq/rounds). */
    @GET("./")
    Flowable<BaseResult<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    /** The goods of one round (r=ddq/goods, round). */
    @GET("./")
    Flowable<BaseResult<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    /**
     * The categories. Unlike the other methods, this answer is decoded straight into
     * ResponseCategoryProNew rather than inside BaseResult, so any status check has to use that
     * type's own fields.
     */
    @GET("./")
    Flowable<ResponseCategoryProNew> fetchCategories(@QueryMap Map<String, String> params);

    /**
     * The hot search words, each a Goods_Search_Hot_New; the caller's r entry picks the route, as
     * for every method here.
     */
    @GET("./")
    Flowable<BaseResult<List<Goods_Search_Hot_New>>> fetchHotWords(@QueryMap Map<String, String> params);

    /**
     * The home page's tabs, decoded as a list of HomeTabBean inside BaseResult.
     */
    @GET("./")
    Flowable<BaseResult<List<HomeTabBean>>> fetchHomeTabs(@QueryMap Map<String, String> params);

    /**
     * The home page's floating ad, a single HomeFloatAdBean inside BaseResult; its route comes
     * from the caller's map like all the others.
     */
    @GET("./")
    Flowable<BaseResult<HomeFloatAdBean>> fetchFloatAd(@QueryMap Map<String, String> params);

    /** A list of goods: the pick feed, a category's goods or a search's results, by route. */
    @GET("./")
    Flowable<BaseResult<List<NormGoodsBean>>> fetchGoodsList(@QueryMap Map<String, String> params);

    /** The categories of the snap-up rank (r=rank/cates). */
    @GET("./")
    Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchSnapUpCategories(@QueryMap Map<String, String> params);

    /** The snap-up rank of one category (r=rank/list, category_id). */
    @GET("./")
    Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(@QueryMap Map<String, String> params);
}
