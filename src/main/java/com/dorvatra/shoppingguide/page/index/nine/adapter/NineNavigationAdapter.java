/*
 * Lists the 9.9 page's navigation entries, each with its title and its picture at radius 20. A tap
 * starts the goods list activity for the entry and passes its title and tag as intent_title and
 * intent_tag. NineGatherPresenterImpl reads that tag back to request the goods.
 */
package com.dorvatra.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dorvatra.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.dorvatra.shoppingguide.page.index.nine.bean.NineNavigationBean;
import com.dtk.lib_view.imageview.DraweeLoader;

import java.util.List;

/**
 * The top navigation entries of the 9.9 page; tapping one opens the goods list of its tag.
 */
public class NineNavigationAdapter extends BaseQuickAdapter<NineNavigationBean, BaseViewHolder> {

    public NineNavigationAdapter(final Activity activity, List<NineNavigationBean> data) {
        // The list is used as given; NineNewPresenter later swaps it with setNewData.
        super(R.layout.item_nine_navigation, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NineNavigationBean entry = getData().get(position);
                // Type 2 opens the snap list; any other type, not only 1, opens the plain list.
                Intent intent = new Intent(activity, entry.getType() == 2
                        ? NineGatherSnapGoodsListActivity.class : NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.getTitle());
                intent.putExtra("intent_tag", entry.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NineNavigationBean item) {
        helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
        DraweeLoader.loadWithRadius(item.getImage(), helper.getView(R.id.img_nine_navigation_pic), 20);
    }
}
