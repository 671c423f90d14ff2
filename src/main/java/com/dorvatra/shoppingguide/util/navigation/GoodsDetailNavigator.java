/*
 * Both entry points end in the same Intent to GoodsDetailsCommentsActivity, carrying one
 * IntentGoodsDetailBean under that activity's INTENT_BEAN key; the list overload first builds the
 * bean from a NormGoodsBean.
 */
package com.dorvatra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * Opens the goods page: every goods tap goes through here.
 */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailsCommentsActivity.class);
        intent.putExtra(GoodsDetailsCommentsActivity.INTENT_BEAN, bean);
        activity.startActivity(intent);
    }

    /** Opens a listed goods' page; eventRoute tells where it was tapped. */
    public static void toGoodsDetail(Activity activity, NormGoodsBean goods, String eventRoute) {
        // Only id, image and title are copied, with the title stored as the goods name; price and
        // sales are not passed on.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setEventRoute(eventRoute);
        toGoodsDetail(activity, bean);
    }
}
