/*
 * Looks one order up by its typed number on order/search. loadData only wires the search button,
 * and each tap runs search. The answer shows the order in a dialog, or a toast for an empty input,
 * a non-zero status, no order, or a failed request. The loading overlay is shown before the
 * request and hidden in both the answer and failure handlers.
 */
package com.dorvatra.shoppingguide.page.point.presenter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.point.OrderSearchView;
import com.dorvatra.shoppingguide.page.point.bean.OrderBean;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks an order up by the typed order number and shows it, or says that none was found.
 */
public class MyOrderSearchPresenter implements OrderSearchPresenter {

    private final OrderSearchView view;

    public MyOrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Must run once before any search can happen. Nothing else starts a lookup.
        view.getSearchButton().setOnClickListener(v -> search());
    }

    private void search() {
        final BaseActivity activity = view.getHostActivity();
        // Trimmed, so an input of only spaces counts as empty and is never sent.
        String orderNo = view.getOrderNoInput().getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            Toast.makeText(activity, "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request and hidden in both handlers, so it never outlives the answer.
        view.getProgressMessage().setText("查询中...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("r", "order/search");
        params.put("order_no", orderNo);
        ApiClient.create(ApiClient.BASE_URL)
                .fetchOrderByNo(RequestParamsUtil.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // A non-zero status is treated like a network failure, with the same toast.
                    if (result.getStatus() != 0) {
                        Toast.makeText(activity, "查询失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    OrderBean order = result.getData();
                    // A status of 0 without data means no order has this number.
                    if (order == null) {
                        Toast.makeText(activity, "未查询到该订单", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Fields are shown raw, one per line. A null button listener just closes the
                    // dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("订单详情")
                            .setMessage("订单号：" + order.getOrder_no() + "\n商品：" + order.getTitle()
                                    + "\n实付：¥" + order.getPay_price() + "\n积分：" + order.getPoint()
                                    + "\n状态：" + order.getStatus_text() + "\n时间：" + order.getCreate_time())
                            .setPositiveButton("确定", null)
                            .show();
                }, throwable -> {
                    // Hides the overlay and shows the same message as a non-zero status.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    Toast.makeText(activity, "查询失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                });
    }
}
