/*
 * Drives the home tab of IndexActivity: the hot-word search bar, a tab strip over a shared
 * ViewPager, the category pop-up and the back key, the float ad, the pick feed and category pages,
 * a web column, push intents, and the reload view after a failed load. setUp builds the controller
 * without starting it, so each test decides when setup runs: after StandIn.offline for the failure
 * test, and otherwise through loaded. loaded also waits for three goods on page 0 and for the hot
 * word. Page views are found by the "page_index" argument of the child fragments of the activity's
 * first fragment, and tabs are found by their position in the custom tab strip.
 */
package com.dorvatra.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.dorvatra.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvatra.shoppingguide.page.personal.msg.MessageActivity;
import com.dorvatra.shoppingguide.page.point.SignInActivity;
import com.dorvatra.shoppingguide.page.search.SearchActivity;
import com.dorvatra.shoppingguide.testing.StandIn;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Only built here; setup is left to each test so that a test can go offline before the
        // activity starts.
        controller = Robolectric.buildActivity(IndexActivity.class);
    }

    private void loaded() {
        activity = controller.setup().get();
        // Tests start only after page 0 shows three rows and the search bar shows the hot word
        // 连衣裙.
        StandIn.waitFor(() -> goods(0) == 3 && text(find(R.id.tv_index_home_search_recommend)).equals("连衣裙"));
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The swipe target of the home page at index, null before it is there. */
    private View target(int index) {
        // The activity's first fragment is taken as the host of the home pages; each child is
        // matched by its page_index argument, and every child must have arguments or this throws.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_index") == index && page.getView() != null) {
                // swipe_target is a RecyclerView on the feed pages and a WebView on the web
                // column, so callers cast it as their page needs.
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private RecyclerView list(int index) {
        return (RecyclerView) target(index);
    }

    private int goods(int index) {
        // -1 means the page is not there yet, which keeps it apart from a page with 0 rows.
        return target(index) == null ? -1 : list(index).getChildCount();
    }

    private String firstTitle(int index) {
        return text(list(index).getChildAt(0).findViewById(R.id.tv_goods_title));
    }

    private View tab(int index) {
        // The tab strip's first child holds one view per tab, in page order.
        return ((ViewGroup) ((ViewGroup) find(R.id.index_home_custom_tab)).getChildAt(0)).getChildAt(index);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call reads the next start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String startedName() {
        return started().getComponent().getClassName();
    }

    @Test
    public void showsHotWordTabStripAndPickFeed() {
        loaded();
        assertEquals("精选", text(tab(0)));
        assertEquals("专题", text(tab(3)));
        assertEquals("碎花连衣裙", firstTitle(0));
    }

    private void back() {
        // A true return from onKeyDown means the home tab handled back; 400 ms of looper time lets
        // the close or the finish take effect.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void categoryPopUpOpensClosesOnBackFirstAndSelectsAPage() {
        loaded();
        View pop = find(R.id.index_home_category_pop_base);
        GridView grid = (GridView) find(R.id.index_home_grid_pop_category);
        find(R.id.linear_index_home_category_pick_open).performClick();
        // Opening the pop-up fills its grid with five categories.
        assertEquals(5, grid.getAdapter().getCount());
        back();
        // The first back only closes the pop-up and leaves the activity running.
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
        // Other keys are not the home tab's.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        find(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // Clicking grid position 2 with id 2 must move the shared static viewPager to page 2 and
        // close the pop-up.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        // Back with the pop-up closed leaves the app.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMessageAndSignInOpenTheirPages() {
        loaded();
        find(R.id.linear_index_home_search_base).performClick();
        // The search bar passes the hot word it shows to SearchActivity as a Goods_Search_Hot_New
        // extra.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) started().getSerializableExtra(SearchActivity.INTENT_HOT_WORD)).getName());

        find(R.id.linear_index_home_msg_base).performClick();
        // Signed out, both the message and sign-in entries open the login page; after
        // StandIn.signIn the same clicks open their own pages without any restart.
        assertEquals(UserLoginActivity.class.getName(), startedName());
        find(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), startedName());
        StandIn.signIn();
        find(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), startedName());
        find(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), startedName());
    }

    @Test
    public void floatAdShowsAndCloses() {
        loaded();
        // The float ad shows once its data has arrived, and its close button hides it.
        StandIn.waitFor(() -> find(R.id.linear_float_base).isShown());
        find(R.id.linear_float_close).performClick();
        assertFalse(find(R.id.linear_float_base).isShown());
    }

    @Test
    public void floatAdHiddenOnAWebColumnShowsAgainOnTheOtherPages() {
        loaded();
        View ad = find(R.id.drag_float_view_index_ad);
        StandIn.waitFor(ad::isShown);
        // Visits the web column, a category page, the web column again and then the pick page, so
        // the ad must hide and come back in both directions.
        for (int page : new int[]{3, 1, 3, 0}) {
            tab(page).performClick();
            StandIn.waitFor(() -> target(page) != null);
            assertEquals(page != 3, ad.isShown());
        }
    }

    @Test
    public void pickFeedOpensGoodsAndPullReloadsTheHome() {
        loaded();
        // A second pick page loads its own feed; the first page's pull still ends on the first page.
        tab(4).performClick();
        // Page 4 must load its own three rows before the test returns to page 0.
        StandIn.waitFor(() -> goods(4) == 3);
        tab(0).performClick();
        list(0).getChildAt(0).performClick();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), startedName());

        ViewGroup bar = (ViewGroup) find(R.id.linear_index_bottom_bar);
        // The refresh drops the other tabs while their answers are still on the way.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Bottom-bar items 1 to 3 are chosen and then item 0, so the other tabs exist with
        // requests pending when the pull starts.
        for (int tab : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(tab).performClick();
        }
        // The list's parent is the SwipeToLoadLayout that the pull drives.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(0).getParent();
        StandIn.pull(swipe);
        assertTrue(swipe.isRefreshing());
        StandIn.waitFor(() -> !swipe.isRefreshing());
        // The handler is reset before the assertions, so a failure here does not leave the
        // collecting handler installed for later tests.
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
        assertEquals(3, goods(0));
        // The other tabs load afresh when next chosen.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // No IndexCategoryPro2Fg may be left in the activity's fragment manager after the
            // refresh.
            assertFalse(tab instanceof IndexCategoryPro2Fg);
        }
    }

    @Test
    public void categoryPageListsItsGoodsAndSortsThem() {
        loaded();
        tab(1).performClick();
        StandIn.waitFor(() -> goods(1) > 0);
        assertEquals("碎花连衣裙", firstTitle(1));
        ((ViewGroup) list(1).getRootView().findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        StandIn.waitFor(() -> firstTitle(1).equals("纯棉T恤"));
    }

    @Test
    public void webColumnLoadsItsUrl() {
        loaded();
        tab(3).performClick();
        StandIn.waitFor(() -> target(3) != null);
        // The web column's swipe target is a WebView, and the last URL it loaded must end with the
        // column path.
        assertTrue(shadowOf((WebView) target(3)).getLastLoadedUrl().endsWith("img/column.png"));
    }

    private void push(int type, String url) {
        // The JSON is built by concatenation, so url must hold no quotes or backslashes.
        IntentDataBean bean = new Gson().fromJson("{\"type\":" + type + ",\"url\":\"" + url + "\"}", IntentDataBean.class);
        // newIntent delivers the push to the running activity, and the next started intent must
        // carry url as its data.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(url, started().getDataString());
    }

    @Test
    public void pushOpensItsUrlOrGoesToThePickPage() {
        loaded();
        // Type 6 only opens its URL.
        push(6, "https://www.example.com/six");
        tab(2).performClick();
        push(13, "https://www.example.com/pick");
        // Type 13 opens its URL as well, and moves the shared pager back from page 2 to page 0.
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void failedLoadShowsReloadAndReloadLoadsAgain() throws Exception {
        // Going offline before setup makes the first home request fail, so the reload view shows.
        StandIn.offline();
        activity = controller.setup().get();
        View error = find(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.isShown());
        StandIn.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        // The reload must bring back the feed, the float ad and the hot word, and hide the error
        // view.
        StandIn.waitFor(() -> goods(0) == 3 && find(R.id.linear_float_base).isShown());
        assertFalse(error.isShown());
        assertEquals("连衣裙", text(find(R.id.tv_index_home_search_recommend)));
    }
}
