/*
 * Robolectric tests for the snap-up ranking page. It is a ViewPager with one fragment per
 * category; the tabs come from a first request and each category's list from its own request. A
 * list's first row is a header holding the top three goods and a countdown, followed by rows
 * ranked from 4 and an end row. The helpers find fragments by their pager tag, count the rows that
 * are laid out, search shown texts, and read the intent of a goods page that was opened. The fixed
 * 360x1000dp screen is tall enough that a short list lays out all its rows, so rows() can compare
 * getChildCount() with the full expected total.
 */
package com.dorvatra.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.testing.StandIn;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SnapUpActivityTest {

    /**
     * Set by launch(), or directly in the countdown test, which keeps its controller.
     */
    private SnapUpActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private void launch() {
        activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
    }

    private ViewGroup tabs() {
        // The first child of custom_smart_text_tab holds one view per tab, in tab order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private View page(int index) {
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page == null ? null : page.getView();
    }

    private RecyclerView list(int index) {
        return page(index).findViewById(R.id.swipe_target);
    }

    /** The rows the list of the page shows; -1 while it is not shown (or the skeleton is). */
    private int rows(int index) {
        // A page with no fragment yet also gives -1, so a wait such as rows(i) == n cannot pass
        // early on a page that is missing.
        RecyclerView list = page(index) == null ? null : list(index);
        // getChildCount() counts laid-out rows only. On this screen that is every row: on tab 0
        // the header, ranks 4 and 5 and the end row make 4.
        return list == null || !list.isShown() ? -1 : list.getChildCount();
    }

    /** The shown TextView under the view that reads the text, or null. */
    private static View find(View view, String text) {
        // A hidden view ends the search for its whole branch, so text inside a hidden top card
        // never counts as shown.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also covers leaves: a view that is not a ViewGroup runs no iteration.
        // The search is depth-first, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Waits only for the fragment to exist, not for its list, so callers wait on rows() or on a
     * text next.
     */
    private void openTab(int index) {
        tabs().getChildAt(index).performClick();
        StandIn.waitFor(() -> page(index) != null);
    }

    /** The goods of the goods page that was opened. */
    private String openedGoods() {
        // Takes the next started intent off Robolectric's queue, so each call uses up one start.
        // That start must be GoodsDetailsCommentsActivity carrying an IntentGoodsDetailBean, whose
        // id is returned.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), intent.getComponent().getClassName());
        return ((IntentGoodsDetailBean) intent.getSerializableExtra(GoodsDetailsCommentsActivity.INTENT_BEAN)).getId();
    }

    @Test
    public void showsTheCategoryTabs() {
        launch();
        // The three categories come from the first request, and each must appear by its label.
        StandIn.waitFor(() -> tabs().getChildCount() == 3);
        assertTrue(shows(tabs(), "居家") && shows(tabs(), "美妆") && shows(tabs(), "数码"));
    }

    @Test
    public void showsTopThreeInTheHeaderAndRanksTheRestFromFour() {
        launch();
        StandIn.waitFor(() -> rows(0) == 4);
        View header = list(0).getChildAt(0);
        assertTrue(shows(header.findViewById(R.id.relative_rank_1_base), "竹纤维洗碗布10条"));
        assertTrue(shows(header.findViewById(R.id.relative_rank_2_base), "折叠收纳箱"));
        assertTrue(shows(header.findViewById(R.id.relative_rank_3_base), "加厚珊瑚绒毛毯"));
        // Rows after the header show their rank number, counting from 4, next to the goods name.
        assertTrue(shows(list(0).getChildAt(1), "4") && shows(list(0).getChildAt(1), "静音挂钟"));
        assertTrue(shows(list(0).getChildAt(2), "5") && shows(list(0).getChildAt(2), "陶瓷马克杯"));
        assertTrue(shows(list(0).getChildAt(3), "没有更多宝贝了"));
        String countDown = ((TextView) header.findViewById(R.id.tv_snap_up_count_down)).getText().toString();
        // The countdown must show hours, minutes and seconds with two digits each; the text itself
        // is the failure message.
        assertTrue(countDown, countDown.matches("距本期结束 \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void tappingATopCardOrARowOpensThatGoods() {
        launch();
        StandIn.waitFor(() -> rows(0) == 4);
        // The second top card must open goods 103 and the row after rank 4 must open goods 104,
        // with each start checked in turn by openedGoods().
        list(0).getChildAt(0).findViewById(R.id.relative_rank_2_base).performClick();
        assertEquals("103", openedGoods());
        list(0).getChildAt(2).performClick();
        assertEquals("104", openedGoods());
    }

    @Test
    public void fewGoodsShowOnlyTheHeaderAndNoGoodsTheEmptyState() {
        launch();
        StandIn.waitFor(() -> tabs().getChildCount() == 3);
        // Tab 2 has two goods, which both sit in the header, so its list has two rows and the
        // third card stays hidden. Tab 1 has none, so it shows the empty text and hides the list
        // itself.
        openTab(2);
        StandIn.waitFor(() -> rows(2) == 2);
        View header = list(2).getChildAt(0);
        assertTrue(shows(header, "快充数据线") && shows(header, "无线蓝牙耳机"));
        assertFalse(header.findViewById(R.id.relative_rank_3_base).isShown());
        openTab(1);
        StandIn.waitFor(() -> shows(page(1), "暂无数据"));
        assertFalse(list(1).isShown());
    }

    @Test
    public void failedRequestsShowTheErrorStateAndRetryLoadsAgain() throws Exception {
        // The first failure hits the category request, so the page-wide error view shows. The
        // second comes after the categories have loaded and tab 2 is opened offline, so the error
        // shows inside that page instead.
        StandIn.offline();
        launch();
        StandIn.waitFor(() -> activity.findViewById(R.id.linear_net_error_reload).isShown());
        StandIn.start();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> rows(0) == 4);

        StandIn.offline();
        openTab(2);
        StandIn.waitFor(() -> shows(page(2), "加载失败"));
        StandIn.start();
        // The text view that was found is clicked directly, so the retry listener must be on that
        // view itself, not on a parent.
        find(page(2), "重新加载").performClick();
        StandIn.waitFor(() -> rows(2) == 2);
    }

    @Test
    public void aTabLeftAndShownAgainWhileItLoadsShowsItsList() {
        // The categories are answered at once; the lists' answers wait for the tab to come back.
        TestScheduler later = new TestScheduler();
        int[] calls = {0};
        // AndroidSchedulers.mainThread() runs this handler on every call. Only the first call,
        // with a count of 0, gets the real main scheduler; every later one gets the TestScheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> calls[0]++ == 0 ? main : later);
        try {
            launch();
            StandIn.waitFor(() -> page(0) != null);
            // Tab 0 is left and shown again before any held list answer is delivered. The answers
            // are released only inside the wait, on each poll, until tab 0 shows its 4 rows.
            tabs().getChildAt(1).performClick();
            tabs().getChildAt(0).performClick();
            StandIn.waitFor(() -> {
                later.triggerActions();
                return rows(0) == 4;
            });
        } finally {
            // Restores the default handler even when the wait fails, so later tests get the real
            // main thread again.
            RxAndroidPlugins.reset();
        }
    }

    /**
     * Turns the header countdown into seconds; for example, 01:02:03 gives 1*3600 + 2*60 + 3 =
     * 3723.
     */
    private long secondsLeft(int index) {
        String text = ((TextView) list(index).getChildAt(0).findViewById(R.id.tv_snap_up_count_down)).getText().toString();
        String[] time = text.replace("距本期结束 ", "").split(":");
        return Long.parseLong(time[0]) * 3600 + Long.parseLong(time[1]) * 60 + Long.parseLong(time[2]);
    }

    @Test
    public void aCategoryRebuiltLaterCountsFromNowAndEndsItsList() {
        launch();
        StandIn.waitFor(() -> rows(0) == 4);
        long left = secondsLeft(0);
        openTab(2);
        // The deadline is the end of today: at most half of what is left passes.
        long gone = Math.min(300, left / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(gone));
        // No frames are drawn here: the two a device draws next end the pager's scroll.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tab 0 must have no view at this point, so that reopening it has to build its list and
        // countdown anew.
        assertEquals(null, page(0));
        openTab(0);
        StandIn.waitFor(() -> rows(0) == 4);
        // The rebuilt countdown must have lost about the idled time, within 2 s; for example, 3723
        // left with 300 gone must read near 3423. So it must count toward the deadline rather than
        // restart from when the page was first built.
        assertTrue(Math.abs(left - gone - secondsLeft(0)) <= 2);
        assertTrue(shows(list(0).getChildAt(3), "没有更多宝贝了"));
    }

    @Test
    public void theCountdownStopsWhenThePageCloses() {
        // The controller is kept so the activity can later be taken through pause, stop and
        // destroy.
        ActivityController<SnapUpActivity> controller = Robolectric.buildActivity(SnapUpActivity.class).setup();
        activity = controller.get();
        StandIn.waitFor(() -> rows(0) == 4);
        TextView countDown = list(0).getChildAt(0).findViewById(R.id.tv_snap_up_count_down);
        controller.pause().stop().destroy();
        // The text is read after destroy and must stay the same over 3 s of looper time, so
        // nothing may keep updating the view.
        String shown = countDown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, countDown.getText().toString());
    }
}
