/*
 * Lists the home tab views its presenter drives. These are the search hint and sign-in area of the
 * top bar, the message dot, the strategy entry, and the pager of home pages with its tab strip and
 * category grid. They also include the reload view and the floating ad with its close control. It
 * also exposes the host activity and the fragment itself.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.MyGridView;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The home tab as its presenter sees it: the top bar, the pages pager with its tab strip and
 * category grid, the reload view and the floating ad.
 */
public interface IndexHomeView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();
}
