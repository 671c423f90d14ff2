/*
 * Hands MyOrderActivityPresenter the order page's host activity, fragment manager and views. The
 * presenter wires the right button and the reminder bar's close button, then binds the
 * MagicIndicator tab strip to the HackyViewPager.
 */
package com.dorvatra.shoppingguide.page.point;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The order page as its presenter sees it.
 */
public interface MyOrderActivityView {
    BaseFgActivity getActivity();

    /**
     * The pager adapter builds the per-tab order list fragments on this manager.
     */
    FragmentManager getPageFragmentManager();

    LinearLayout getRightButtonLayout();

    LinearLayout getRightHolderLayout();

    /**
     * Stays hidden until the server sends a non-empty reminder, and hides again when its close
     * layout is tapped.
     */
    LinearLayout getRemindLayout();

    MarqueeTextView getRemindTextView();

    LinearLayout getRemindCloseLayout();

    MagicIndicator getMagicIndicator();

    HackyViewPager getViewPager();

    LinearLayout getQsLayout();
}
