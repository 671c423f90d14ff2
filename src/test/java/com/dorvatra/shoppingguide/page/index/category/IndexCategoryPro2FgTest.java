/*
 * Tests the category tab inside IndexActivity and the search page it leads to. The category
 * fragment exposes tabLayout, viewPager and bindTabs as statics, so these helpers read whichever
 * fragment set them last. setUp waits until the home presenter's static hot word list is filled,
 * because the search bar's text comes from it. Failures are driven by switching StandIn offline
 * and back with start.
 */
package com.dorvatra.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dorvatra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dorvatra.shoppingguide.page.search.SearchActivity;
import com.dorvatra.shoppingguide.testing.StandIn;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // The hot words load asynchronously, and searchBarShowsTheHotWordOrSearchAndOpensSearch
        // expects the first of them, 连衣裙, in the search bar.
        StandIn.waitFor(() -> !IndexHomePresenter.hotSearchWordList.isEmpty());
    }

    /** Chooses a tab in the bottom bar: 0 home, 1 category. */
    private void choose(int tab) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(tab).performClick();
    }

    /** A view of the category tab (the last tab added). */
    private View find(int id) {
        // findFragmentById returns the most recently added fragment in the frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content).getView().findViewById(id);
    }

    private ViewGroup tabs() {
        // Child 0 of the tab layout is its strip of tab views.
        return (ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0);
    }

    private float tabWeight() {
        // The weight of the tab column sets how wide it is next to the pager column.
        return ((LinearLayout.LayoutParams) IndexCategoryPro2Fg.tabLayout.getLayoutParams()).weight;
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void tabsAndLevel2PagesFollowEachOther() {
        choose(1);
        // Three level-1 categories are served, so three tabs and three pager pages.
        StandIn.waitFor(() -> tabs().getChildCount() == 3);
        ViewPager pager = IndexCategoryPro2Fg.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        // With category images the tab column takes a weight of 0.3.
        assertEquals(0.3f, tabWeight(), 0);
        // Tab clicks move the pager, and pager moves check the matching tab, in both directions.
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());

        // Three pager children means every level-2 page exists, so child 1 is the second
        // category's grid.
        StandIn.waitFor(() -> pager.getChildCount() == 3);
        ((GridView) pager.getChildAt(1)).performItemClick(null, 0, 0);
        // The first item of that grid opens the search page with its hot word, here 坚果.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("坚果", ((Goods_Search_Hot_New) search.getSerializableExtra(SearchActivity.INTENT_HOT_WORD)).getName());
        // Without category images the columns take 25/75.
        IndexCategoryPro2Fg.bindTabs(new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{\"name\":\"女装\"}", CategoryLevel1.class))));
        // bindTabs with one category and no image sets the weight to 0.25.
        assertEquals(0.25f, tabWeight(), 0);
    }

    @Test
    public void failedLoadShowsReloadAndReloadLoadsAgain() throws Exception {
        StandIn.offline();
        choose(1);
        View error = find(R.id.linear_net_error_reload);
        // An offline load shows the reload view inside the category page.
        StandIn.waitFor(() -> error.isShown());
        StandIn.start();
        find(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> tabs().getChildCount() == 3);
        // The same error view, looked up before the reload, must be hidden once the tabs arrive.
        assertFalse(error.isShown());
    }

    @Test
    public void anAnswerThatComesAfterTheTabIsGoneIsDropped() {
        choose(1);
        // Recreates while the first category request may still be pending, so its answer comes
        // after its fragment is gone.
        activity = controller.recreate().get();
        choose(1);
        StandIn.waitFor(() -> tabs().getChildCount() == 3);
        // An answer reaching a destroyed fragment would log an HTTP_ERROR under LogUtil.TAG, and
        // no such entry may appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
            assertFalse(item.msg, item.msg.contains("HTTP_ERROR"));
        }
    }

    @Test
    public void searchBarShowsTheHotWordOrSearchAndOpensSearch() {
        choose(1);
        assertEquals("连衣裙", text(R.id.tv_search_keyword));
        find(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An empty hot word list must make the bar fall back to 搜索.
        IndexHomePresenter.hotSearchWordList = new ArrayList<>();
        choose(0);
        // Leaving and re-entering the tab rebinds the search bar from the replaced list.
        choose(1);
        assertEquals("搜索", text(R.id.tv_search_keyword));
    }

    /** The search page with 连衣裙 as its hot word. */
    private SearchActivity searchPage() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        // The hot word passed in is shown as the box's hint.
        return Robolectric.buildActivity(SearchActivity.class, new Intent(activity, SearchActivity.class)
                .putExtra(SearchActivity.INTENT_HOT_WORD, word)).setup().get();
    }

    @Test
    public void searchPageFindsGoodsByKeywordOrShowsNone() {
        SearchActivity search = searchPage();
        RecyclerView results = search.findViewById(R.id.recycler_search_result);
        // An empty box searches the hot word shown as its hint.
        search.findViewById(R.id.tv_search_go).performClick();
        // Two goods match the hot word 连衣裙.
        StandIn.waitFor(() -> results.getChildCount() == 2);
        results.getChildAt(0).performClick();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("不存在");
        // A keyword with no matches must show the empty view and leave no results.
        search.findViewById(R.id.tv_search_go).performClick();
        StandIn.waitFor(() -> search.findViewById(R.id.tv_search_empty).isShown());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void failedSearchClearsTheResultsAndSaysSo() {
        SearchActivity search = searchPage();
        RecyclerView results = search.findViewById(R.id.recycler_search_result);
        search.findViewById(R.id.tv_search_go).performClick();
        StandIn.waitFor(() -> results.getChildCount() == 2);
        // Offline only after a successful search, so there are results that the failure must
        // clear.
        StandIn.offline();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("T恤");
        search.findViewById(R.id.tv_search_go).performClick();
        // The failure is reported by a toast, and the earlier results are emptied rather than left
        // stale.
        StandIn.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
