/*
 * Robolectric tests for two goods-list pages that share one layout and are launched with a title
 * and a tag as intent extras. Each page is started against the ApiServer that StandIn runs, and
 * check() then takes it through the same steps: the title, the first load, pull to refresh, the
 * float button that appears once the list is scrolled away, and back to top. setUp points the app
 * at the server before any launch, so the first request of each page goes there. The offline test
 * swaps the address before launching and restores it before tapping reload.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Builds the activity with the two extras the page is expected to read. setup() takes it
     * through create, start and resume, so the returned activity has its views already laid out.
     */
    private static Activity launch(Class<? extends Activity> type, String title, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Uses the item count of the adapter behind swipe_target, not the number of laid-out children,
     * so rows scrolled out of view still count.
     */
    private static int goods(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheGoodsOfItsTag() {
        // Each tag must bring its own list: the select tag expects 5 goods and the snap tag 4, so
        // a page that loaded the other tag's list would fail here.
        check(launch(NineGatherGoodsListActivity.class, "9.9精选", "select"), "9.9精选", 5);
        check(launch(NineGatherSnapGoodsListActivity.class, "限时抢购", "snap"), "限时抢购", 4);
    }

    /**
     * The goods count is always waited for rather than read at once, because the answer is
     * delivered on the main looper some time after launch.
     */
    private static void check(Activity activity, String title, int count) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        StandIn.waitFor(() -> goods(activity) == count);

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // pull() drags 150dp, past SwipeToLoadLayout.REFRESH_PULL_DP, so the release itself must
        // start the refresh; isRefreshing is checked before any looper idling, while the request
        // is still out.
        StandIn.pull(swipe);
        assertTrue(swipe.isRefreshing());
        StandIn.waitFor(() -> !swipe.isRefreshing());
        // The refresh must replace the list rather than append to it: the count afterwards equals
        // the first count, not twice that.
        assertEquals(count, goods(activity));

        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Scrolling 2000px down must bring up the float button, and its total must read the goods
        // count as text.
        list.scrollBy(0, 2000);
        assertTrue(activity.findViewById(R.id.relative_float_btn).isShown());
        assertEquals(String.valueOf(count), ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // The to-top tap may scroll smoothly over later frames, so the offset is waited for; back
        // at offset 0, the float button must be hidden again.
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        StandIn.waitFor(() -> list.computeVerticalScrollOffset() == 0);
        assertFalse(activity.findViewById(R.id.relative_float_btn).isShown());
    }

    @Test
    public void failedRequestShowsReload() throws Exception {
        // The address is swapped before launch so the page's very first request fails. start()
        // restores it before the reload tap, which must fetch the 4 goods and hide the error view.
        StandIn.offline();
        Activity activity = launch(NineGatherSnapGoodsListActivity.class, "限时抢购", "snap");
        View error = activity.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(error::isShown);
        StandIn.start();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> goods(activity) == 4);
        assertFalse(error.isShown());
    }
}
