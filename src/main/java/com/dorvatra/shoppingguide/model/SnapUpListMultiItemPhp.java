/*
 * Wraps either the top-three header data or one ranked goods in a single list element, so a
 * multi-type BaseQuickAdapter can pick the row layout from getItemType. The type is fixed when the
 * element is built. The caller sets only the field that matches that type, and the other stays
 * null.
 */
package com.dorvatra.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One row of the snap-up rank list: type 1 is the top-three header, type 2 a ranked goods row.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    /**
     * The type is final, so a row can't change its layout after it is added to the list.
     */
    private final int itemType;
    /**
     * Holds the header data for type 1 rows; it is null on goods rows unless it is set.
     */
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
