/*
 * Shows a 9.9 goods list as item_nine_goods rows. convert fills the name, the ¥ price and the
 * rounded picture. A tap hands the tapped goods and the given event route to GoodsDetailNavigator.
 */
package com.dorvatra.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dtk.lib_view.imageview.DraweeLoader;

/**
 * The goods of a 9.9 list (a tab of the 9.9 page or a list activity); tapping one opens its goods page.
 */
public class NineGoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public NineGoodsListAdapter(final Activity activity, final String eventRoute) {
        // Starts with no goods; the presenters fill it with setNewData.
        super(R.layout.item_nine_goods, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods are read at tap time, so the click follows the list after setNewData
                // replaces it.
                GoodsDetailNavigator.toGoodsDetail(activity, getData().get(position), eventRoute);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        helper.setText(R.id.tv_nine_goods_name, item.getTitle());
        helper.setText(R.id.tv_nine_goods_price, "¥" + item.getPrice());
        DraweeLoader.loadWithRadius(item.getImage(), helper.getView(R.id.img_nine_goods_pic), 4);
    }
}
