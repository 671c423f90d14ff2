/*
 * Shows a DDQ round's goods, where setData gives both the list and whether the sale has begun.
 * Until the first setData there are no rows at all; after it, an empty list gives one
 * ModulesEmptyVH row and any other list gives one row per goods. started applies to every goods of
 * the round: it sets the buy label's text and whether the label is enabled.
 */
package com.dorvatra.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.dorvatra.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.DraweeLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one round; once loaded without goods, a single empty row (ModulesEmptyVH).
 * Tapping a goods opens the goods page.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;

    private final Activity activity;
    private final String eventRoute;
    private List<DdqNewListBean> goodsList = new ArrayList<>();
    /**
     * Applies to every goods in the round.
     */
    private boolean started;
    /**
     * Stays false until the first setData, so nothing is shown before data arrives rather than the
     * empty row.
     */
    private boolean loaded;

    public DdqGoodsListAdapter(Activity activity, String eventRoute) {
        this.activity = activity;
        this.eventRoute = eventRoute;
    }

    /** Shows the round's goods; started tells whether the round's sale has begun. */
    public void setData(List<DdqNewListBean> goodsList, boolean started) {
        this.goodsList = goodsList;
        this.started = started;
        loaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list has only its one empty row, so every position then gets the empty type.
        return goodsList.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // Example: before setData, 0 rows; setData with an empty list, 1 row; with three goods, 3
        // rows.
        return goodsList.isEmpty() ? (loaded ? 1 : 0) : goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_ddq_goods_empty, parent, false), activity);
        }
        return new GoodsVH(inflater.inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row needs no data, so binding it does nothing.
        if (!(holder instanceof GoodsVH)) {
            return;
        }
        final DdqNewListBean goods = goodsList.get(position);
        GoodsVH vh = (GoodsVH) holder;
        DraweeLoader.loadWithRadius(goods.getImage(), vh.image, 4);
        vh.title.setText(goods.getTitle());
        vh.price.setText("¥" + NumberUtil.formatPrice(goods.getPrice()));
        vh.sales.setText("已抢" + goods.getSales() + "件");
        // Before the start the label shows its waiting text and is disabled; tapping the row still
        // opens the goods page.
        vh.buy.setText(started ? "马上抢" : "即将开抢");
        vh.buy.setEnabled(started);
        // Set again on every bind, so a recycled row opens the goods it now shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailNavigator.toGoodsDetail(activity, goods, eventRoute);
            }
        });
    }

    static class GoodsVH extends RecyclerView.ViewHolder {

        final SuperDraweeView image;
        final TextView title;
        final TextView price;
        final TextView sales;
        final TextView buy;

        GoodsVH(View v) {
            super(v);
            image = (SuperDraweeView) v.findViewById(R.id.img_ddq_goods_pic);
            title = (TextView) v.findViewById(R.id.tv_ddq_goods_title);
            price = (TextView) v.findViewById(R.id.tv_ddq_goods_price);
            sales = (TextView) v.findViewById(R.id.tv_ddq_goods_sales);
            buy = (TextView) v.findViewById(R.id.tv_ddq_goods_buy);
        }
    }
}
