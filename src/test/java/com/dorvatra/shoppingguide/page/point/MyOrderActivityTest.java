/*
 * Robolectric tests for the order list page, whose ViewPager holds one fragment per order state
 * behind a tab indicator, plus a reminder bar that can be closed. setUp launches the page against
 * StandIn's server and waits until the first tab lists a known order, so every test starts from a
 * loaded first page. page() finds each fragment by the tag FragmentPagerAdapter gives it, and
 * text() flattens the texts shown under a view for contains() checks. In the offline test, order
 * matters: the address is swapped first, and only then is the pager moved to tab 2.
 */
package com.dorvatra.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private MyOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // This wait also proves that page(0) exists and is shown, since text() gives an empty
        // string for a missing or hidden view.
        StandIn.waitFor(() -> text(page(0)).contains("加厚珊瑚绒毛毯"));
    }

    @Test
    public void remindAndTabsFollowThePager() {
        View remind = activity.findViewById(R.id.linear_point_order_remind);
        assertTrue(remind.isShown() && text(remind).contains("积分在订单结算后到账"));
        activity.findViewById(R.id.linear_point_order_remind_close).performClick();
        assertFalse(remind.isShown());

        // Reaches the container of the title views two levels inside the indicator, so this line
        // follows the indicator's own view nesting.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator_my_order)).getChildAt(0)).getChildAt(0);
        // text() joins the titles in child order with no separator, so this one check covers both
        // the four labels and their order.
        assertEquals("全部已付款已结算已失效", text(titles));
        assertEquals(4, activity.getViewPager().getAdapter().getCount());
        // Both directions are tested: tapping a title must move the pager, and setting the pager
        // directly must move the selection.
        titles.getChildAt(2).performClick();
        assertEquals(2, activity.getViewPager().getCurrentItem());
        activity.getViewPager().setCurrentItem(1);
        assertTrue(titles.getChildAt(1).isSelected() && !titles.getChildAt(2).isSelected());
    }

    @Test
    public void eachTabListsItsOrdersOrTheEmptyState() {
        assertTrue(text(page(0)).contains("不锈钢保温杯"));
        activity.getViewPager().setCurrentItem(1);
        // Tab 1's list is waited for, and it must not contain tab 0's order, so each page has to
        // show only the orders of its own state.
        StandIn.waitFor(() -> text(page(1)).contains("纯棉短袜"));
        assertFalse(text(page(1)).contains("不锈钢保温杯"));
        activity.getViewPager().setCurrentItem(3);
        // Tab 3 has no orders, so the empty-state text must show instead of rows.
        StandIn.waitFor(() -> text(page(3)).contains("暂无相关订单"));
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        // Empties the adapter by hand so that the order seen after the pull can only come from a
        // new request.
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) page(0).findViewById(R.id.swipe_target)).getAdapter();
        adapter.setNewData(new ArrayList());
        StandIn.waitFor(() -> !text(page(0)).contains("加厚珊瑚绒毛毯"));
        View swipe = page(0).findViewById(R.id.swipeToLoadLayout);
        StandIn.pull(swipe);
        StandIn.waitFor(() -> text(page(0)).contains("加厚珊瑚绒毛毯"));
        // Once the list is back, the loading view must not stay shown on top of it.
        assertFalse(page(0).findViewById(R.id.linear_loading).isShown());
    }

    @Test
    public void failedLoadShowsReloadAndReloadLoadsAgain() throws Exception {
        StandIn.offline();
        activity.getViewPager().setCurrentItem(2);
        StandIn.waitFor(() -> text(page(2)).contains("重新加载"));
        StandIn.start();
        page(2).findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> text(page(2)).contains("厨房多用途收纳架"));
        assertFalse(text(page(2)).contains("重新加载"));
    }

    /**
     * FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. The
     * result is null while that position has no fragment or the fragment has no view.
     */
    private View page(int position) {
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_my_order + ":" + position);
        return page == null ? null : page.getView();
    }

    /** The texts of the shown views under this one, joined. */
    static String text(View view) {
        // A null or hidden view contributes nothing, and since isShown() needs all ancestors
        // visible, a hidden parent silences its whole branch.
        if (view == null || !view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // Child texts are appended with no separator, so a contains() check can also match across
        // two neighbouring views.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
