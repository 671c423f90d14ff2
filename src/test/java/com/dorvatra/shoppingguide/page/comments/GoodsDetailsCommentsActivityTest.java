/*
 * Tests the comments and questions pages of GoodsDetailsCommentsActivity and the navigator that
 * opens it, polling with StandIn.waitFor. open builds the activity for a goods id wrapped in an
 * IntentGoodsDetailBean. page waits until the pager has created a fragment of the wanted class
 * with a view. find and shown search only views that are actually on screen, so every assertion is
 * about what a user would see.
 */
package com.dorvatra.shoppingguide.page.comments;

import static com.dorvatra.shoppingguide.testing.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.testing.StandIn;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailsCommentsActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void commentsShowTagsCollapsedThenInFullReloadOnPullOrShowEmpty() {
        // Goods 1001 has comments, tags and questions in the data served by StandIn, while 9999
        // has none.
        View page = page(open("1001"), FragmentComments.class);
        waitFor(() -> shown(page, "江***雪"));
        assertTrue(shown(page, "小***鱼") && shown(page, "t***8"));
        RecyclerView oneLine = page.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = page.findViewById(R.id.rv_comments);
        // Collapsed, the tags sit in the one-line list and the full tag list is hidden.
        assertTrue(shown(oneLine, "质量很好(12)") && !all.isShown());
        // Kept so that after expanding, the full list can be shown to take more room than the
        // single line did.
        int oneLineHeight = oneLine.getHeight();

        page.findViewById(R.id.btn_arrow).performClick();
        // Seven children means every tag was bound into the expanded list.
        waitFor(() -> all.getChildCount() == 7);
        assertTrue(!oneLine.isShown() && shown(all, "做工精细(2)") && all.getHeight() > oneLineHeight);

        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // Pulling must start a refresh, which must stop once the comments come back.
        StandIn.pull(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertTrue(shown(page, "江***雪"));

        View none = page(open("9999"), FragmentComments.class);
        waitFor(() -> shown(none, "暂无数据"));
        // With no comments, the empty text replaces the whole swipe layout.
        assertTrue(!none.findViewById(R.id.swipeToLoadLayout).isShown());
    }

    @Test
    public void failedLoadShowsReloadThatLoadsAgain() throws Exception {
        StandIn.offline();
        View page = page(open("1001"), FragmentComments.class);
        // An offline load shows the reload text instead of comments.
        waitFor(() -> shown(page, "重新加载"));
        StandIn.start();
        find(page, "重新加载").performClick();
        waitFor(() -> shown(page, "江***雪"));
    }

    @Test
    public void questionsListedAndOneOpensItsDetailUntilBack() {
        FragmentActivity activity = open("1001");
        View root = activity.getWindow().getDecorView();
        // The 问答 tab is found by its text inside the tab view and switches the pager to the
        // questions page.
        find(activity.findViewById(R.id.tab_goods_comments), "问答").performClick();
        View page = page(activity, FragmentGoodsQuestionList.class);
        waitFor(() -> shown(page, "尺码偏大还是偏小？"));
        assertTrue(shown(page, "这个会掉色吗？") && shown(page, "3个回答"));

        ((View) find(page, "这个会掉色吗？").getParent()).performClick();
        // The question opens a detail view titled 问答详情 over the list.
        waitFor(() -> shown(root, "问答详情"));
        activity.onBackPressed();
        // Back must close only the detail and leave the question list in place.
        waitFor(() -> !shown(root, "问答详情"));
        assertTrue(shown(page, "这个会掉色吗？"));
    }

    @Test
    public void navigatorOpensTheGoodsPageOfTheGoods() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId("1001");
        goods.setGoodsName("纯棉短袖T恤");
        // Only the id and name are set, so what the opened page shows must come from these two
        // fields and from loading.
        GoodsDetailNavigator.toGoodsDetail(from, goods);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), started.getComponent().getClassName());
        // Builds the activity from the intent the navigator started, proving that this intent
        // alone is enough to show the goods.
        FragmentActivity opened = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, started).setup().get();
        assertTrue(shown(opened.getWindow().getDecorView(), "纯棉短袖T恤"));
        waitFor(() -> shown(page(opened, FragmentComments.class), "江***雪"));
    }

    private static FragmentActivity open(String goodsId) {
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(goodsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(GoodsDetailsCommentsActivity.INTENT_BEAN, goods);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /** The view of the activity's page of this fragment class, once the pager made it. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array because the lambda may only capture effectively final locals but
        // must hand the view out.
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // When several fragments match, the last one in the manager's list wins. Fragments
                // without a view yet keep the wait going.
                if (type.isInstance(fragment)) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Text search matches views whose text contains the string, so a short string can also
        // match longer labels.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Hidden matches are skipped, and null means that nothing visible carries the text.
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static boolean shown(View root, String text) {
        return find(root, text) != null;
    }
}
