/*
 * A read-only list item. The price is kept as text (NumberUtil reads such text), while sales is
 * already an int.
 */
package com.dtk.lib_base.entity.goods;

/**
 * A goods item as the lists show it: id, title, picture, price and sales.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
