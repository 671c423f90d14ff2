/*
 * A label's name as Gson decodes it; the class exposes only a getter.
 */
package com.dorvatra.shoppingguide.page.brand.bean;

/**
 * 说明 :品牌和商品的标签
 */

public class BrandLabel {

    private String name;

    public String getName() {
        return name;
    }
}
