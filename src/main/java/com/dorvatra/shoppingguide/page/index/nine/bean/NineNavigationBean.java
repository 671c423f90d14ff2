/*
 * Read-only data of a 9.9 navigation entry; the tag goes out as the tag param of the goods
 * request, and any type other than 2 opens the plain list.
 */
package com.dorvatra.shoppingguide.page.index.nine.bean;

/**
 * A top navigation entry of the 9.9 page: it opens a goods list of its tag, NineGatherGoodsListActivity
 * (type 1) or NineGatherSnapGoodsListActivity (type 2).
 */
public class NineNavigationBean {

    private String title;
    private String image;
    private int type;
    private String tag;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
