/*
 * Gives BrandPresenterImpl the brand page's widgets. The presenter toggles the loading and error
 * layouts, sets the title and top image, and fills the pager and tab strip. getActivity supplies
 * the intent title and the fragment manager for the pager.
 */
package com.dorvatra.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.widget.HackyViewPager;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 品牌页: the views the brand page's presenter fills.
 */
public interface BrandView {

    BaseFgActivity getActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    /** The title bar's background image. */
    ImageView getTopBarImage();
}
