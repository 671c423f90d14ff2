/*
 * Binds NormGoodsBean items to item_goods_grid cells through BaseQuickAdapter, which calls convert
 * for each shown row. The click listener set in the constructor reads the adapter's current data
 * at click time, so it stays correct after setNewData replaces the list.
 */
package com.dorvatra.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * Goods cells (picture, title, price, sales) of the home feeds, the category pages and the
 * search results; tapping one opens the goods page.
 */
public class GoodsGridAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public GoodsGridAdapter(final Activity activity, List<NormGoodsBean> data, final String eventRoute) {
        super(R.layout.item_goods_grid, data);
        // The listener keeps eventRoute and sends it with every goods tap.
        setOnItemClickListener((adapter, view, position) ->
                GoodsDetailNavigator.toGoodsDetail(activity, getData().get(position), eventRoute));
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        // The price gets the ¥ sign in front; for example, a price of 9.9 shows ¥9.9.
        helper.setText(R.id.tv_goods_title, item.getTitle())
                .setText(R.id.tv_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_goods_sales, "已售" + item.getSales());
        // Glide loads the picture with the cell's own context.
        Glide.with(helper.itemView.getContext()).load(item.getImage())
                .into((ImageView) helper.getView(R.id.img_goods_pic));
    }
}
