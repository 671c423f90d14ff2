package com.chad.library.adapter.base.entity;

/**
 * Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper (com.github.CymChad), which is not
 * served here: a list item that tells its row type to a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {

    int getItemType();
}
