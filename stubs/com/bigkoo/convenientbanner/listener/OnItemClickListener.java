package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for OnItemClickListener of ConvenientBanner (com.bigkoo:convenientbanner), which is
 * not served here: told which banner page was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
