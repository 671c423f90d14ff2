package com.dorvatra.shoppingguide.page.favorite.bean;

/**
 * One of the user's favourites: its own id (what delete takes), the goods it keeps, and whether
 * the goods has expired (invalid 1).
 */
public class FavoriteGoodsBean {

    private String id;
    private String goodsId;
    private String title;
    private String image;
    private String price;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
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

    public boolean isInvalid() {
        return invalid == 1;
    }
}
