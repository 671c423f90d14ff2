/*
 * Builds one IndexDdqNewListFragment per round for the flash-sale pager, passing the round and its
 * index so each page loads its own goods. The page count is the round count. A
 * FragmentStatePagerAdapter calls getItem only when a page is created or recreated, so the
 * fragment must get all it needs from newInstance.
 */
package com.dorvatra.shoppingguide.page.index.ddq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvatra.shoppingguide.model.RushBuyRoundBean;
import com.dorvatra.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import java.util.List;

/**
 * The pages of the flash-sale tab: one goods list per round.
 */
public class DdqRoundPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RushBuyRoundBean> rounds;

    public DdqRoundPagerAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
