/*
 * Binds each OrderBean to one item_my_order row, drawing every field as plain text.
 */
package com.dorvatra.shoppingguide.page.point.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.point.bean.OrderBean;

import java.util.List;

/**
 * The order list's rows: number, status, goods, paid amount, points and time of each order.
 */
public class MyOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Rows come from whatever list is given here. MyOrderListPresenter starts with an empty list
     * and replaces it through setNewData on each loaded page.
     */
    public MyOrderListAdapter(List<OrderBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Values are shown as received, with only fixed prefixes and suffixes added: pay_price
        // "12.50" prints as "实付 ¥12.50", and point 30 as "+30积分".
        helper.setText(R.id.tv_my_order_no, "订单号：" + item.getOrder_no())
                .setText(R.id.tv_my_order_status, item.getStatus_text())
                .setText(R.id.tv_my_order_title, item.getTitle())
                .setText(R.id.tv_my_order_pay, "实付 ¥" + item.getPay_price())
                .setText(R.id.tv_my_order_point, "+" + item.getPoint() + "积分")
                .setText(R.id.tv_my_order_time, item.getCreate_time());
    }
}
