/*
 * Adds to the shared goods fields a goods id, which opens the goods page, and an expired flag;
 * selection and delete use the inherited getId instead.
 */
package com.dorvatra.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One of the user's favourites: its own id (what delete takes), the goods it keeps, and whether
 * the goods has expired (invalid 1).
 */
public class FavoriteGoodsBean extends NormGoodsBean {

    private String goodsId;
    private int invalid;

    public String getGoodsId() {
        return goodsId;
    }

    public boolean isInvalid() {
        // Only 1 counts as expired; 0 or any other value does not.
        return invalid == 1;
    }
}
