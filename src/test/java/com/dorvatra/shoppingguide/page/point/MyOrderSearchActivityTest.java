/*
 * A single Robolectric test that runs three searches in order on the same order search activity:
 * blank input, a known order number, and an unknown one. The blank case is checked right after the
 * click with no looper run, so its toast must appear during the click itself. The other two
 * searches wait for the server's answer on the main looper: one ends in a dialog naming the goods,
 * the other in a not-found toast.
 */
package com.dorvatra.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderSearchActivityTest {

    @Test
    public void searchesAnOrderByItsNumber() throws Exception {
        StandIn.start();
        MyOrderSearchActivity activity = Robolectric.buildActivity(MyOrderSearchActivity.class).setup().get();
        TextView input = activity.findViewById(R.id.edt_order_search_order_no);

        // The input holds two spaces only, so the page must treat whitespace as empty and show its
        // toast without sending a request.
        input.setText("  ");
        activity.findViewById(R.id.linear_order_search_do_search).performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());

        input.setText("2023111809876502");
        activity.findViewById(R.id.linear_order_search_do_search).performClick();
        // The result is read through android.R.id.message, so the page must show it as the message
        // of a plain AlertDialog.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("不锈钢保温杯"));

        // The wait matches on the toast's text, because until the answer arrives the latest toast
        // is still the one from the blank search.
        input.setText("9999");
        activity.findViewById(R.id.linear_order_search_do_search).performClick();
        StandIn.waitFor(() -> "未查询到该订单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
