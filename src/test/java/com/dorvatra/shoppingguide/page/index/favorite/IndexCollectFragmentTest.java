/*
 * Drives the favourites tab of IndexActivity, reached through bottom-bar item 4. It covers the
 * signed-out prompt, the signed-in list and the goods a row opens, manage mode with select-all and
 * select-expired, deletion, pull-to-refresh, and the reload view after a failed request. host
 * stores the controller, the activity and the fragment's root view in fields that rows, click and
 * text read, so host runs first in every test. StandIn.signIn and StandIn.offline are called
 * before host wherever the first request must see them. The h800dp qualifier gives a tall screen,
 * so that more rows are attached for rows() to read.
 */
package com.dorvatra.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvatra.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvatra.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The favourites tab. The stand-in remembers deletions, so counts are read, not assumed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class IndexCollectFragmentTest {

    /**
     * Kept so that a test can pause and resume the activity, which stands for coming back from
     * sign-in.
     */
    private ActivityController<IndexActivity> controller;
    private FragmentActivity activity;
    /**
     * Root view of the favourites fragment, set by host; the helpers look up every id from it.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        // Every test begins after StandIn.start; a test signs in or goes offline itself where it
        // needs to.
        StandIn.start();
    }

    @Test
    public void signedOutShowsNotSignedInAndOpensSignInOnce() {
        IndexCollectFragment fragment = host();
        // Signed out, the tab shows its not-signed-in panel, hides the list, and starts
        // UserLoginActivity at once.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.swipeToLoadLayout).getVisibility());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Hiding and then showing the fragment again must not start sign-in a second time, so the
        // started-activity queue stays empty.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Its button signs in at any time.
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInFromTheTabListsTheFavouritesOnTheReturn() {
        host();
        // The sign-in happens after the tab is already up, and the pause and resume that follow
        // are what make the tab load the list.
        StandIn.signIn();
        controller.pause().resume();
        StandIn.waitFor(() -> !rows().isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
    }

    @Test
    public void signedInListsTheFavouritesAndARowOpensItsGoods() {
        signedInHost();
        // Values of the first favourite, compared exactly, including its formatted price.
        assertEquals("纯棉短袖T恤 男女同款", text(rows().get(0), R.id.tv_favorite_title));
        assertEquals("¥39.90", text(rows().get(0), R.id.tv_favorite_price));
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.tv_favorite_invalid).getVisibility());
        // Only the last row is expired, so only it shows tv_favorite_invalid.
        assertEquals(View.VISIBLE, last(rows()).findViewById(R.id.tv_favorite_invalid).getVisibility());
        // The queue is still empty here, so the intent read after the click below must come from
        // the row.
        assertNull(shadowOf(activity).getNextStartedActivity());
        rows().get(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), goods.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) goods.getSerializableExtra(GoodsDetailsCommentsActivity.INTENT_BEAN);
        // The row's goods id reaches the detail page inside the serialized IntentGoodsDetailBean.
        assertEquals("30101", bean.getId());
    }

    @Test
    public void manageModeSelectsAllOrOnlyTheExpired() {
        signedInHost();
        // Entering manage mode relabels the button 完成 and shows the bottom bar and each row's
        // checkbox.
        click(R.id.linear_collect_manage);
        assertEquals("完成", text(root, R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_all_base).getVisibility());
        assertEquals(View.VISIBLE, box(rows().get(0)).getVisibility());

        // Select-all must tick every attached row, and the all-count label must equal the number
        // of rows.
        click(R.id.linear_all_cbx);
        assertEquals(rows(), ticked());
        assertEquals(String.valueOf(rows().size()), text(root, R.id.tv_collect_all_num));

        // Select-expired replaces the selection with only the rows showing the expired marker;
        // both count labels then show that number.
        click(R.id.linear_invalid_cbx);
        List<View> expired = new ArrayList<>();
        for (View row : rows()) {
            if (row.findViewById(R.id.tv_favorite_invalid).getVisibility() == View.VISIBLE) {
                expired.add(row);
            }
        }
        assertFalse(expired.isEmpty());
        assertEquals(expired, ticked());
        assertEquals(String.valueOf(expired.size()), text(root, R.id.tv_collect_invalid_num));
        assertEquals(String.valueOf(expired.size()), text(root, R.id.tv_collect_all_num));

        // Leaving manage mode restores the 管理 label and hides the bar and the checkboxes.
        click(R.id.linear_collect_manage);
        assertEquals("管理", text(root, R.id.tv_collect_manage));
        assertEquals(View.GONE, root.findViewById(R.id.linear_all_base).getVisibility());
        assertEquals(View.GONE, box(rows().get(0)).getVisibility());
    }

    @Test
    public void deleteRemovesOnlyTheTickedFavourites() {
        signedInHost();
        int before = rows().size();
        click(R.id.linear_collect_manage);
        // Delete with nothing ticked must remove nothing; there is no change to wait for, so the
        // test waits half a second of wall time before checking that the count is unchanged.
        click(R.id.linear_collect_delete);
        long until = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(before, rows().size());

        String title = text(rows().get(1), R.id.tv_favorite_title);
        // In manage mode a row click ticks the row instead of opening its goods, so no activity is
        // started.
        rows().get(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.linear_collect_delete);
        // Exactly one row must disappear, and the loop checks that it is the ticked title that
        // went.
        StandIn.waitFor(() -> rows().size() == before - 1);
        for (View row : rows()) {
            assertFalse(title.equals(text(row, R.id.tv_favorite_title)));
        }
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        signedInHost();
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        StandIn.pull(swipe);
        assertTrue(swipe.isRefreshing());
        // A pull shows the swipe header's refresh only, not the full-screen loading view.
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertFalse(rows().isEmpty());
    }

    @Test
    public void failedRequestShowsReloadAndReloadLoadsAgain() throws Exception {
        // Signing in and going offline before host makes the first list request fail.
        StandIn.signIn();
        StandIn.offline();
        host();
        View error = root.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The loading view is hidden once the reload view is shown.
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        click(R.id.tv_net_error_go_net_setting);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        StandIn.start();
        click(R.id.btn_net_error_reload);
        StandIn.waitFor(() -> !rows().isEmpty());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Starts the app and chooses the favourites tab in the bottom bar. */
    private IndexCollectFragment host() {
        // setup() runs the activity up to resumed; the controller is kept for pause and resume.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(4).performClick();
        IndexCollectFragment fragment =
                (IndexCollectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
        root = fragment.getView();
        return fragment;
    }

    private void signedInHost() {
        StandIn.signIn();
        host();
        // Waits for the list and then checks that hosting while signed in started no sign-in page.
        StandIn.waitFor(() -> !rows().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Only the children now attached to the RecyclerView, in layout order; rows outside the
     * laid-out area are not included.
     */
    private List<View> rows() {
        RecyclerView list = root.findViewById(R.id.swipe_target);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<View> ticked() {
        List<View> ticked = new ArrayList<>();
        for (View row : rows()) {
            if (box(row).isChecked()) {
                ticked.add(row);
            }
        }
        return ticked;
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.checkbox_favorite);
    }

    private static View last(List<View> views) {
        // Throws when the list is empty.
        return views.get(views.size() - 1);
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next assertion sees its
        // effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
