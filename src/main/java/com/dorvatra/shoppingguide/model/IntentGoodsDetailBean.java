/*
 * Carries a goods' id, picture, name and click route as a Serializable value so it can travel as
 * an intent extra. BrandListAdapter fills all four on a tap, and GoodsDetailsCommentsActivity
 * reads the id, image and name back.
 */
package com.dorvatra.shoppingguide.model;

import java.io.Serializable;

/**
 * What opens the goods page ("intentBean" extra): the goods id, its picture and name, and the
 * route of the click that led there.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
