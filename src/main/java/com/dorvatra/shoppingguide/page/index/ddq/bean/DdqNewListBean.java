package com.dorvatra.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One goods item of a flash-sale round.
 */
public class DdqNewListBean extends NormGoodsBean {
}
