/*
 * Drives the DDQ tab of IndexActivity under Robolectric, checking the round indicator, the pager
 * of per-round pages, each round's goods list, pull-to-refresh, the reload views and the float
 * buttons. host fills the shared activity and tab fields, and every other helper reads tab, so
 * host or open must run first. open waits for the pager's adapter before clicking an indicator
 * row. page, row and find then locate views by visibility hint or by shown text. Anything that
 * depends on a StandIn reply is awaited with StandIn.waitFor. StandIn.offline and StandIn.start
 * are switched inside a test to reach the failure and reload paths.
 */
package com.dorvatra.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.testing.StandIn;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    private FragmentActivity activity;
    private IndexDdqNewFragment tab;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins after StandIn.start; tests that need failing
        // requests call StandIn.offline themselves afterwards.
        StandIn.start();
    }

    /** Starts the app and chooses the DDQ tab in the bottom bar. */
    private void host() {
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // before it is clicked.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(2).performClick();
        // The cast throws if the click did not leave an IndexDdqNewFragment in the content frame.
        tab = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
    }

    /** Hosts the tab and opens the round at time, once its goods (or empty row) show. */
    private View open(String time, String text) {
        host();
        // Indicator rows only exist once the rounds have loaded, which the pager's adapter being
        // set marks.
        StandIn.waitFor(() -> tab.getViewpager().getAdapter() != null);
        row(time).performClick();
        // text is something only the chosen round's page shows, such as a goods title or the
        // empty-round text, so the wait ends on that round's data rather than on the page shown
        // before.
        StandIn.waitFor(() -> find(page(), text) != null);
        // One second of main-looper time lets posted work, such as the pager's scroll, settle
        // before the page is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page();
    }

    @Test
    public void loadsTheRoundsAndOpensOnTheCurrentOne() {
        host();
        StandIn.waitFor(() -> tab.getViewpager().getAdapter() != null && page() != null);
        // The rounds come back as five entries, and the indicator and the pager must hold the same
        // count.
        assertEquals(5, tab.getRecIndicator().getAdapter().getItemCount());
        assertEquals(5, tab.getViewpager().getAdapter().getCount());
        // 抢购中 labels the running round: the tab must open with its row selected and the pager at
        // that row's adapter position.
        View current = row("抢购中");
        assertTrue(current.isSelected());
        assertEquals(tab.getRecIndicator().getChildAdapterPosition(current), tab.getViewpager().getCurrentItem());
    }

    @Test
    public void indicatorAndPagerKeepInStep() {
        open("22:00", "本场暂无商品");
        // The 22:00 round sits at position 0 and has no goods, so open waits for the empty-round
        // text.
        assertEquals(0, tab.getViewpager().getCurrentItem());
        assertTrue(row("22:00").isSelected());
        // A horizontal drag from x 300 to x 20 swipes the pager forward one page; the indicator
        // must follow by moving the selection to the 00:00 row.
        drag(tab.getViewpager(), 300, 20, true);
        assertEquals(1, tab.getViewpager().getCurrentItem());
        assertTrue(row("00:00").isSelected() && !row("22:00").isSelected());
    }

    @Test
    public void roundListsItsGoodsAndOpensOne() {
        View page = open("10:00", "纯棉加厚毛巾");
        assertNotNull(find(page, "¥19.9"));
        ((RecyclerView) page.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), detail.getComponent().getClassName());
        // The first goods of the 10:00 round has id "1", and the id reaches the detail page inside
        // the serialized IntentGoodsDetailBean.
        assertEquals("1", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailsCommentsActivity.INTENT_BEAN)).getId());
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        SwipeToLoadLayout swipe = open("10:00", "纯棉加厚毛巾").findViewById(R.id.swipeToLoadLayout);
        // A downward drag from y 10 to y 300 pulls far enough to start a refresh, which is checked
        // at once, before any reply.
        drag(swipe, 10, 300, false);
        assertTrue(swipe.isRefreshing());
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertNotNull(find(page(), "纯棉加厚毛巾"));
        // A failed refresh keeps the goods shown.
        StandIn.offline();
        // The same pull while offline; the wait ends when the failed refresh stops.
        drag(swipe, 10, 300, false);
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertNotNull(find(page(), "纯棉加厚毛巾"));
    }

    @Test
    public void pullWithTheRoundsBarCollapsedExpandsItInsteadOfRefreshing() {
        SwipeToLoadLayout swipe = open("10:00", "纯棉加厚毛巾").findViewById(R.id.swipeToLoadLayout);
        // getAppBarLayout and appBarOffset are static, so they follow the last hosted fragment;
        // the bar is collapsed without animation, then the looper is idled so the offset is
        // updated before it is read.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // With the bar collapsed, the pull must not start a refresh; after a second of looper time
        // the bar is expanded again, at offset 0.
        StandIn.pull(swipe);
        assertFalse(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
    }

    @Test
    public void failedRequestShowsTheReloadViewAndReloadLoadsAgain() throws Exception {
        // Going offline before host makes the first rounds request fail, so the tab's own reload
        // view shows.
        StandIn.offline();
        host();
        StandIn.waitFor(() -> tab.getLinearErrorReload().getVisibility() == View.VISIBLE);
        tab.getView().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The network-settings link starts the system wireless-settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        StandIn.start();
        tab.getBtnErrorReload().performClick();
        // 已抢 appears on a loaded goods row, so finding it marks that a round's goods are shown
        // after the reload.
        StandIn.waitFor(() -> page() != null && find(page(), "已抢") != null);
        assertEquals(View.GONE, tab.getLinearErrorReload().getVisibility());
    }

    @Test
    public void failedRoundShowsItsReloadView() throws Exception {
        host();
        StandIn.waitFor(() -> page() != null && find(page(), "已抢") != null);
        StandIn.offline();
        // Picks whichever of 10:00 and 00:00 is not selected, so the click always changes round
        // and sends a new request while offline.
        row(row("10:00").isSelected() ? "00:00" : "10:00").performClick();
        // The error view looked up here belongs to the newly shown round's page, not to the tab's
        // own reload view.
        View error = page().findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);
        StandIn.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> find(page(), "已抢") != null && error.getVisibility() == View.GONE);
    }

    @Test
    public void floatButtonsFollowTheListAndToTopScrollsBack() {
        RecyclerView list = open("10:00", "已抢").findViewById(R.id.swipe_target);
        View root = tab.getView();
        // A down at y 400 and a move to y -1500, with no up, scroll the list far enough for the
        // float buttons and the total count of 10 to show while the touch is still held.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, -1500, 0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_float_btn_num).getVisibility());
        assertNotNull(find(root.findViewById(R.id.tv_float_btn_num_total), "10"));
        // The cancel ends the held gesture before the to-top button is clicked.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 50, -1500, 0));
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // To-top must both scroll the list back to offset 0 and expand the app bar.
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
        // The button is shared by the rounds' pages: another round's page starts without it.
        drag(list, 400, -1500, false);
        assertEquals(View.VISIBLE, root.findViewById(R.id.relative_float_btn).getVisibility());
        row("00:00").performClick();
        assertEquals(View.GONE, root.findViewById(R.id.relative_float_btn).getVisibility());
    }

    /**
     * Returns the view of the first child fragment whose user-visible hint is set and whose view
     * exists, or null before such a page is there.
     */
    private View page() {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The indicator's item showing text. */
    private View row(String text) {
        // find returns the view that shows the text, and its parent is the indicator row that is
        // selected and clicked; this throws a NullPointerException when no row shows the text.
        return (View) find(tab.getRecIndicator(), text).getParent();
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the given text, ignoring case, and
        // the first match in traversal order is used; null when nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A finger drag from a to b, across (x) or down (y). */
    private static void drag(View view, float a, float b, boolean across) {
        // Sends eleven events 10 ms apart: a DOWN at a, nine MOVEs and an UP at b, with the other
        // axis held at 50. For example, a 300 and b 20 give p = 300 + (-280) * 5 / 10 = 160 at i
        // 5.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float p = a + (b - a) * i / 10;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, across ? p : 50, across ? 50 : p, 0));
        }
    }
}
