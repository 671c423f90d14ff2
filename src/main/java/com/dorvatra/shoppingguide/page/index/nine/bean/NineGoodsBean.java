package com.dorvatra.shoppingguide.page.index.nine.bean;

/**
 * A goods item of the 9.9 lists.
 */
public class NineGoodsBean {

    private String id;
    private String title;
    private String image;
    private String price;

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
}
