/*
 * Tests BrandActivity and its per-category BrandCategoryListFragment pages against data served by
 * StandIn, which each test restarts in setUp. Everything arrives asynchronously, so the helpers
 * poll with StandIn.waitFor. open waits for the pager adapter, which exists only once the
 * categories have loaded, and firstPage also waits for the first page's brands to be bound and
 * laid out. Error paths are driven by switching StandIn offline and back with start between steps,
 * and pull starts a swipe refresh.
 */
package com.dorvatra.shoppingguide.page.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.testing.StandIn;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * The title extra may be null, in which case titleFallsBackToTheConfig expects the title from
     * the config.
     */
    private static BrandActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("intent_title", title);
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        // The adapter is set only after the category request answers, so returning earlier would
        // leave no pages to inspect.
        StandIn.waitFor(() -> activity.getViewPager().getAdapter() != null);
        return activity;
    }

    /** The first category page, once its brands are shown. */
    private static BrandCategoryListFragment firstPage(BrandActivity activity) {
        // Repeats open's wait so that activities built without open, as in the failure and
        // lifecycle tests, can be passed in.
        StandIn.waitFor(() -> activity.getViewPager().getAdapter() != null);
        BrandCategoryListFragment page = (BrandCategoryListFragment)
                ((FragmentPagerAdapter) activity.getViewPager().getAdapter()).getItem(0);
        // Two items means the first category's brands are bound. A child count above zero means
        // the list was laid out, which getChildAt(0) in the callers depends on.
        StandIn.waitFor(() -> page.getRecyclerList().getAdapter() != null
                && page.getRecyclerList().getAdapter().getItemCount() == 2
                && page.getRecyclerList().getChildCount() > 0);
        return page;
    }

    @Test
    public void showsTitleTopImageAndCategoryTabs() {
        BrandActivity activity = open("品牌街");
        StandIn.waitFor(() -> activity.getTopBarImage().getDrawable() != null);
        assertEquals("品牌街", activity.getTitleView().getText().toString());
        // Child 0 of the TabLayout is its tab strip, whose children are the individual tab views.
        ViewGroup strip = (ViewGroup) activity.getTabLayout().getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("美妆", ((TextView) strip.getChildAt(1)).getText().toString());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.getViewPager().getAdapter();
        assertTrue(adapter.getItem(2) instanceof BrandCategoryListFragment);
        // The page's category is carried in its arguments, which is how the third tab's page gets
        // page_id 3.
        assertEquals(3, ((BrandCategoryListFragment) adapter.getItem(2)).getArguments().getInt("page_id"));
    }

    @Test
    public void titleFallsBackToTheConfig() {
        assertEquals("品牌特卖", open(null).getTitleView().getText().toString());
    }

    @Test
    public void categoryShowsBackgroundAndBrandsWhoseGoodsOpenTheGoodsPage() {
        BrandActivity activity = open("品牌街");
        BrandCategoryListFragment page = firstPage(activity);
        // The test treats a background that is no longer a GradientDrawable as the loaded image
        // having replaced what was shown before.
        StandIn.waitFor(() -> !(page.getBrandBackground().getDrawable() instanceof GradientDrawable));
        View row = page.getRecyclerList().getChildAt(0);
        assertEquals("云裳", ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals("轻盈连衣裙专场", ((TextView) row.findViewById(R.id.tv_brand_des)).getText().toString());
        assertEquals("包邮", ((TextView) row.findViewById(R.id.tv_brand_label_two)).getText().toString());
        ViewGroup goods = row.findViewById(R.id.linear_brand_goods);
        assertEquals(2, goods.getChildCount());

        // The second goods view of the first brand must open the goods page for goods id 5002.
        goods.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5002", ((IntentGoodsDetailBean) started.getSerializableExtra(
                GoodsDetailsCommentsActivity.INTENT_BEAN)).getId());
    }

    @Test
    public void aCategoryPageLoadsOnceWhenItFirstBecomesVisible() {
        BrandActivity activity = open("品牌街");
        firstPage(activity);
        BrandCategoryListFragment second = (BrandCategoryListFragment)
                ((FragmentPagerAdapter) activity.getViewPager().getAdapter()).getItem(1);
        StandIn.waitFor(() -> second.getRecyclerList() != null);
        // The pager has already created the neighbouring page's views, but the page has not
        // loaded, so its list has no adapter yet.
        assertNull(second.getRecyclerList().getAdapter());
        activity.getViewPager().setCurrentItem(1);
        StandIn.waitFor(() -> second.getRecyclerList().getAdapter().getItemCount() == 1);
        // The adapter is kept so that a later reload, which would replace it, can be told apart
        // from the page being left alone.
        Object loaded = second.getRecyclerList().getAdapter();
        activity.getViewPager().setCurrentItem(0);
        activity.getViewPager().setCurrentItem(1);
        // Going back and forth must not load again: the same adapter instance has to remain.
        assertSame(loaded, second.getRecyclerList().getAdapter());
    }

    @Test
    public void pullToRefreshReloadsTheCategory() {
        BrandCategoryListFragment page = firstPage(open("品牌街"));
        ((BaseQuickAdapter) page.getRecyclerList().getAdapter()).setNewData(null);
        // The data was cleared first, so seeing two items again proves that the pull fetched them
        // anew.
        pull(page);
        StandIn.waitFor(() -> page.getRecyclerList().getAdapter().getItemCount() == 2);
        assertTrue(!page.getSwipeLayout().isRefreshing());
    }

    @Test
    public void failedRequestsShowTheReloadViewAndReloadLoadsAgain() throws Exception {
        // Offline before the activity is built, so the first category request already fails and
        // the activity-level error layout appears.
        StandIn.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class);
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        StandIn.waitFor(() -> activity.getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        StandIn.start();
        // Reloading after StandIn is back must bring up the pages as if the first load had worked.
        activity.getErrorReloadButton().performClick();
        BrandCategoryListFragment page = firstPage(activity);
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());

        StandIn.offline();
        // The page's own failure shows the page's error layout, separate from the activity's, and
        // must end the refresh.
        pull(page);
        StandIn.waitFor(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        assertTrue(!page.getSwipeLayout().isRefreshing());
        StandIn.start();
        ((BaseQuickAdapter) page.getRecyclerList().getAdapter()).setNewData(null);
        // The list was emptied first, so two items afterwards can only come from the reload
        // triggered here.
        page.getErrorReloadButton().performClick();
        StandIn.waitFor(() -> page.getRecyclerList().getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void anAnswerAfterTheCategoryPageClosedIsDropped() throws Exception {
        // The controller is kept so the activity can later be paused, stopped and destroyed while
        // a request is still open.
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class).setup();
        BrandCategoryListFragment page = firstPage(controller.get());
        // What the app would crash on: an error that no subscriber could take.
        List<Throwable> crashes = new ArrayList<>();
        // RxJava hands errors that no subscriber can receive to this global handler, and here they
        // are collected instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            StandIn.offline();
            pull(page);
            // Destroys the page while the offline refresh is still pending, so its failure arrives
            // only after the close.
            controller.pause().stop().destroy();
            // Gives the failing request time to finish on its own thread before the main looper is
            // run.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[]", crashes.toString());
        } finally {
            // Resets the global handler even when an assertion fails, so it does not carry over
            // into other tests.
            RxJavaPlugins.reset();
        }
    }

    private static void pull(BrandCategoryListFragment page) {
        // Asserting that refreshing started lets later checks for a stopped refresh show that the
        // answer ended it.
        StandIn.pull(page.getSwipeLayout());
        assertTrue(page.getSwipeLayout().isRefreshing());
    }
}
