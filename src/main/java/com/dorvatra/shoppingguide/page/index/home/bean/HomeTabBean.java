/*
 * Read-only description of one home page: its type picks the fragment in HomePagerAdapter, its id
 * and url feed that fragment, and its name titles the tab.
 */
package com.dorvatra.shoppingguide.page.index.home.bean;

/**
 * A page of the home pager: type 1 the pick page, 2 a category page, 3 a web column.
 */
public class HomeTabBean {

    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_WEB = 3;

    private int type;
    private int id;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
