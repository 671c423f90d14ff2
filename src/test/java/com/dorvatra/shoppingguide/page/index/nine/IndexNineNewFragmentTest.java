/*
 * Drives the 9.9 tab of IndexActivity, reached through bottom-bar item 3. It covers the top
 * navigation entries, the smart tab strip with one NineNewListFragment per tab, pull-to-refresh
 * gated on the app bar, push intents, and reload views at both the tab and the page level. host
 * keeps the controller, the activity and the IndexNineNewFragment in fields. page finds a child
 * list fragment by its tab title, and goods reads that page's adapter count, giving -1 until the
 * page view exists. loaded waits until 精选 lists three goods before a test acts.
 */
package com.dorvatra.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.testing.StandIn;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private ActivityController<IndexActivity> controller;
    private FragmentActivity activity;
    private IndexNineNewFragment nine;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Starts the app and chooses the 9.9 tab in the bottom bar. */
    private void host() {
        // The controller is kept so that a push intent can be delivered later through newIntent.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(3).performClick();
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
    }

    private ViewGroup tabs() {
        // The tab strip's first child holds one text view per tab.
        return (ViewGroup) ((ViewGroup) nine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private NineNewListFragment page(String title) {
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to NineNewListFragment, which loadsNavigationAndTabs
            // checks, and a match also needs a created view.
            if (((NineNewListFragment) f).getTabBean().getTitle().equals(title) && f.getView() != null) {
                return (NineNewListFragment) f;
            }
        }
        return null;
    }

    /** The number of goods the tab lists, -1 before the tab page is there. */
    private int goods(String title) {
        // Reads the adapter count rather than the child count, so goods that are not laid out are
        // counted too.
        return page(title) == null ? -1 : page(title).getRecyclerView().getAdapter().getItemCount();
    }

    private void loaded() {
        host();
        StandIn.waitFor(() -> goods("精选") == 3);
    }

    @Test
    public void loadsNavigationAndTabs() {
        loaded();
        RecyclerView navigation = nine.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        // The navigation shows two entries, and the strip shows three tabs, with 居家 second.
        assertEquals(2, navigation.getChildCount());
        assertEquals(3, tabs().getChildCount());
        assertEquals("居家", ((TextView) tabs().getChildAt(1)).getText().toString());
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            assertTrue(f instanceof NineNewListFragment);
        }
        // The first entry opens the gather list with its title and the "select" tag; the second
        // opens the snap list with the "snap" tag.
        navigation.getChildAt(0).performClick();
        Intent gather = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        assertEquals("9.9精选", gather.getStringExtra("intent_title"));
        assertEquals("select", gather.getStringExtra("intent_tag"));
        navigation.getChildAt(1).performClick();
        Intent snap = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), snap.getComponent().getClassName());
        assertEquals("snap", snap.getStringExtra("intent_tag"));
    }

    @Test
    public void tabsListTheirGoods() {
        loaded();
        page("精选").getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9901", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailsCommentsActivity.INTENT_BEAN)).getId());

        // The third tab, 数码, has no goods, so its page shows the empty view and its adapter holds
        // 0 items.
        tabs().getChildAt(2).performClick();
        StandIn.waitFor(() -> page("数码") != null
                && page("数码").getView().findViewById(R.id.relative_empty_base).isShown());
        assertEquals(0, goods("数码"));
    }

    @Test
    public void pullRefreshesOnlyWithTheAppBarExpanded() {
        loaded();
        AppBarLayout appBar = nine.getView().findViewById(R.id.app_bar_layout);
        SwipeToLoadLayout swipe = nine.getView().findViewById(R.id.swipeToLoadLayout);
        // With the bar collapsed, the static verticalOffset turns negative and a pull must not
        // start a refresh.
        appBar.setExpanded(false, false);
        StandIn.waitFor(() -> IndexNineNewFragment.verticalOffset < 0);
        StandIn.pull(swipe);
        assertFalse(swipe.isRefreshing());

        // Expanded again to offset 0, the same pull refreshes, and the 精选 list still holds three
        // goods afterwards.
        appBar.setExpanded(true, false);
        StandIn.waitFor(() -> IndexNineNewFragment.verticalOffset == 0);
        StandIn.pull(swipe);
        assertTrue(swipe.isRefreshing());
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, goods("精选"));
    }

    @Test
    public void pushOpensItsUrl() {
        loaded();
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean",
                new Gson().fromJson("{\"type\":6,\"url\":\"https://m.example.com/nine\"}", IntentDataBean.class));
        // A type 6 push is opened as ACTION_VIEW with its URL as the data.
        controller.newIntent(push);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.example.com/nine", view.getDataString());
    }

    @Test
    public void failedRequestsShowReload() throws Exception {
        // Going offline before host makes the tab's first requests fail, so the tab-level reload
        // view shows.
        StandIn.offline();
        host();
        View error = nine.getView().findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(error::isShown);
        StandIn.start();
        nine.getView().findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> goods("精选") == 3);
        assertFalse(error.isShown());

        StandIn.offline();
        ((ViewPager) nine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        StandIn.waitFor(() -> page("居家").getLinearErrorReload().isShown());
        StandIn.start();
        // The page's reload button loads that page again once StandIn.start has run.
        page("居家").getBtnErrorReload().performClick();
        StandIn.waitFor(() -> goods("居家") == 3);
    }
}
