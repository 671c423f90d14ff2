/*
 * Tests IndexActivity's bottom bar, which swaps one page fragment at a time in the content frame.
 * setUp starts StandIn and keeps the ActivityController so that a test can recreate the activity.
 * shown returns the class of the only visible fragment in that frame and fails if two are visible
 * at once.
 */
package com.dorvatra.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dorvatra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dorvatra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dorvatra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvatra.shoppingguide.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /** The one tab fragment the user sees. */
    private Class<?> shown() {
        Class<?> shown = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible() && tab.getId() == R.id.frame_index_content) {
                // A second visible fragment in the frame fails here, so tab switches must hide the
                // previous page.
                assertEquals(null, shown);
                shown = tab.getClass();
            }
        }
        return shown;
    }

    @Test
    public void appStartsHereAndEachBottomTabShowsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent resolved from the manifest must name IndexActivity.
        assertEquals(IndexActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        Class<?>[] pages = {IndexHomeNewFragment.class, IndexCategoryPro2Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexCollectFragment.class};
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        // Ends on tab 0 again to check that returning to an already created page shows it and
        // selects its tab.
        for (int tab : new int[]{0, 1, 2, 3, 4, 0}) {
            bar.getChildAt(tab).performClick();
            assertEquals(pages[tab], shown());
            assertTrue(bar.getChildAt(tab).isSelected());
        }
    }

    @Test
    public void afterARecreateOnlyTheMarkedTabShows() {
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(1).performClick();
        // The category tab has loaded (its skeleton stands in for this view until then).
        StandIn.waitFor(() -> activity.findViewById(R.id.linear_category_base) != null
                && activity.findViewById(R.id.linear_category_base).isShown());
        // Recreating while tab 1 is chosen must not leave both the restored category page and home
        // visible.
        activity = controller.recreate().get();
        assertEquals(IndexHomeNewFragment.class, shown());
        assertTrue(((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(0).isSelected());
    }
}
