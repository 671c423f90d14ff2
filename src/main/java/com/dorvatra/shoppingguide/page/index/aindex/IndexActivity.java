/*
 * Holds the five tabs as fragments in one container, found again by their tag. selectTab hides
 * every other added tab and adds or shows the chosen one, then marks it in the bottom bar. current
 * is the shown tab's index: onNewIntent, onKeyDown and reloadData all rely on it, so a tab must be
 * selected first, which initData does. Removing tabs in reloadData makes selectTab create them
 * afresh the next time they are chosen.
 */
package com.dorvatra.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.dorvatra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.dorvatra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dorvatra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvatra.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dorvatra.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: five tabs (home, category, DDQ, 9.9, favourites) in one container, chosen in
 * the bottom bar. A tab is added when first chosen and then shown and hidden.
 */
public class IndexActivity extends BaseFgActivity {

    /**
     * Index order must match the bottom bar's children, since a tap is turned into an index by the
     * child's position.
     */
    private static final String[] TAGS = {"tab_home", "tab_category", "tab_ddq", "tab_nine", "tab_favorite"};

    private ViewGroup bottomBar;
    /**
     * -1 until initData selects the first tab.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bottomBar = (ViewGroup) findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // The activity itself is the click listener, and onClick tells the buttons apart only
            // by their position.
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        selectTab(bottomBar.indexOfChild(v));
    }

    private BaseChildFragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance(TAGS[0]);
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexNineNewFragment.newInstance(TAGS[3]);
            default:
                // Index 4 and any other index give the favourites tab.
                return IndexCollectFragment.newInstance(TAGS[4]);
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All others, as a recreated activity gets back every tab it had added.
        for (Fragment other : otherTabs(index)) {
            transaction.hide(other);
        }
        Fragment tab = fm.findFragmentByTag(TAGS[index]);
        // A tab not added yet, or removed by reloadData, is built and added under its tag;
        // otherwise the existing fragment is only shown, keeping its state.
        if (tab == null) {
            transaction.add(R.id.frame_index_content, newTab(index), TAGS[index]);
        } else {
            transaction.show(tab);
        }
        current = index;
        // commitNow runs the transaction at once, so the next findFragmentByTag already sees a tab
        // that was just added or removed.
        transaction.commitNow();
        refreshState();
    }

    /** After a pull to refresh on home: the other tabs are dropped, to load afresh when chosen. */
    public void reloadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The shown tab stays, and the removed ones are built anew by selectTab.
        for (Fragment tab : otherTabs(current)) {
            transaction.remove(tab);
        }
        transaction.commitNow();
    }

    /** The tabs added so far, but the one at index. */
    private List<Fragment> otherTabs(int index) {
        List<Fragment> others = new ArrayList<>();
        for (int i = 0; i < TAGS.length; i++) {
            // Tabs never added give null and are skipped.
            Fragment tab = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (i != index && tab != null) {
                others.add(tab);
            }
        }
        return others;
    }

    /** Marks the shown tab in the bottom bar. */
    public void refreshState() {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setSelected(i == current);
        }
    }

    /** Pushes go to the shown tab. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, then hands the intent to the tab at current, which must already
        // have been added.
        setIntent(intent);
        ((BaseChildFragment) getSupportFragmentManager().findFragmentByTag(TAGS[current])).onNewIntent(intent);
    }

    /** Back goes through the shown tab's key helper; Back that no helper keeps leaves the app. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (current) {
            case 0:
                // On home, non-Back keys go to the default handling; Back goes to the home tab's
                // helper first, and when that returns false the activity finishes.
                return keyCode != KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : IndexHomeNewFragment.handleBackKey(keyCode, event) || leave();
            case 1:
                // For category, DDQ and 9.9, every key the helper does not report as Back goes to
                // the default handling, and Back finishes the activity.
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event) ? super.onKeyDown(keyCode, event) : leave();
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event) ? super.onKeyDown(keyCode, event) : leave();
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event) ? super.onKeyDown(keyCode, event) : leave();
            default:
                // On the favourites tab every key, Back included, gets the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true so the key counts as handled after finish.
     */
    private boolean leave() {
        finish();
        return true;
    }
}
