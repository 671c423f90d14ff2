/*
 * Binds each BrandListItemData to an item_brand_list row: the logo through Glide, the name and
 * description, up to two labels that are hidden when absent, and a strip of hot goods views built
 * by hand. Each goods view gets a click listener. On a tap it packs the goods and the statFrom
 * route into an IntentGoodsDetailBean and hands it to GoodsDetailNavigator. The adapter starts
 * empty and gets its rows through setNewData.
 */
package com.dorvatra.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.brand.bean.BrandHotPushBean;
import com.dorvatra.shoppingguide.page.brand.bean.BrandLabel;
import com.dorvatra.shoppingguide.page.brand.bean.BrandListItemData;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dtk.lib_base.utinity.NumberUtil;

/**
 * 品牌列表适配器: each row shows a brand (logo, name, description, labels) and its hot goods;
 * tapping a goods opens the goods page.
 */
public class BrandListAdapter extends BaseQuickAdapter<BrandListItemData, BaseViewHolder> {

    private final Activity activity;
    /**
     * The route copied into the eventRoute of every IntentGoodsDetailBean this adapter builds.
     */
    private final String statFrom;

    public BrandListAdapter(Activity activity, String statFrom) {
        // With null data, BaseQuickAdapter starts with an empty list; the rows arrive later.
        super(R.layout.item_brand_list, null);
        this.activity = activity;
        this.statFrom = statFrom;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListItemData item) {
        Glide.with(activity).load(item.getBrandLogo()).into((ImageView) helper.getView(R.id.img_brand_logo));
        helper.setText(R.id.tv_brand_name, item.getBrandName());
        helper.setText(R.id.tv_brand_des, item.getBrandDes());
        bindLabel(helper, R.id.tv_brand_label_one, item.getBrandLabelOne());
        bindLabel(helper, R.id.tv_brand_label_two, item.getBrandLabelTwo());

        LinearLayout goodsBase = helper.getView(R.id.linear_brand_goods);
        // Rows are recycled, so the previous brand's goods views must be cleared first; otherwise
        // each bind would add to the old ones.
        goodsBase.removeAllViews();
        // A brand with no hot goods keeps an empty strip rather than failing.
        if (item.getHotPush() != null) {
            for (BrandHotPushBean goods : item.getHotPush()) {
                goodsBase.addView(createGoodsView(goodsBase, goods));
            }
        }
    }

    private void bindLabel(BaseViewHolder helper, int viewId, BrandLabel label) {
        // setGone with true shows the view and with false hides it (GONE). A missing label
        // therefore takes up no space, and its old text stays hidden.
        helper.setGone(viewId, label != null);
        if (label != null) {
            helper.setText(viewId, label.getName());
        }
    }

    private View createGoodsView(LinearLayout parent, final BrandHotPushBean goods) {
        // Inflated with attachToRoot false, so the parent's layout params apply while the caller
        // still does the addView itself.
        View goodsView = LayoutInflater.from(activity).inflate(R.layout.item_brand_goods, parent, false);
        Glide.with(activity).load(goods.getPic()).into((ImageView) goodsView.findViewById(R.id.img_brand_goods_pic));
        ((TextView) goodsView.findViewById(R.id.tv_brand_goods_name)).setText(goods.getDtitle());
        ((TextView) goodsView.findViewById(R.id.tv_brand_goods_price))
                .setText("¥" + NumberUtil.formatPrice(String.valueOf(goods.getJiage())));
        // goods is final, so each listener captures its own row's goods. The bean is built at tap
        // time, not at bind time.
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getPic());
                bean.setGoodsName(goods.getDtitle());
                bean.setEventRoute(statFrom);
                GoodsDetailNavigator.toGoodsDetail(activity, bean);
            }
        });
        return goodsView;
    }
}
