package com.dorvatra.shoppingguide.page.index.home.bean;

/**
 * A goods of the home feeds, the category pages and the search results.
 */
public class HomeGoodsBean {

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
