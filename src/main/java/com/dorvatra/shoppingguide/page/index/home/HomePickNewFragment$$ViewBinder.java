/*
 * Connects HomePickNewFragment's view fields to the views in its inflated layout, and later clears
 * them. bind looks up each id in the source through the finder as a required view. It casts the
 * view to the field's type unless that field is a plain View. The string passed with each id names
 * the field for the error raised when that id is missing. unbind nulls the same thirteen fields.
 * Both methods must stay in step with the @Bind fields in the fragment, or a field is either never
 * filled or keeps a view after the layout is gone.
 */
package com.dorvatra.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1150529.R;

public class HomePickNewFragment$$ViewBinder<T extends com.dorvatra.shoppingguide.page.index.home.HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // vHomePickBac, v_home_title_find and v_home_title_picked are declared as View, so they
        // take the lookup result directly without castView.
        target.vHomePickBac = (View) finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
        target.tab_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'");
        // The field name and the id differ here: the recycler view is the child laid out with id
        // swipe_target inside the swipe layout.
        target.recyclerNewsArrival = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
        // Found by the swipeToLoadLayout id; the fragment later attaches itself to this view as
        // the refresh listener.
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");

        // The six title-bar views for the find and picked headings follow the same pattern and are
        // handed out by the fragment's getPickTitle getters.
        target.relative_home_title_find = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'"), R.id.relative_home_title_find, "field 'relative_home_title_find'");
        target.tv_home_title_find = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"), R.id.tv_home_title_find, "field 'tv_home_title_find'");
        target.v_home_title_find = (View) finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
        target.relative_home_title_picked = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'"), R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        target.tv_home_title_picked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'"), R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        target.v_home_title_picked = (View) finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the old view tree be freed after onDestroyView while the
        // fragment object itself lives on.
        target.vHomePickBac = null;
        target.tab_bar = null;
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;

        target.relative_home_title_find = null;
        target.tv_home_title_find = null;
        target.v_home_title_find = null;
        target.relative_home_title_picked = null;
        target.tv_home_title_picked = null;
        target.v_home_title_picked = null;
    }
}
