package com.dorvatra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;

/**
 * Opens the goods page: every goods tap goes through here.
 */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailsCommentsActivity.class);
        intent.putExtra(GoodsDetailsCommentsActivity.INTENT_BEAN, bean);
        activity.startActivity(intent);
    }
}
