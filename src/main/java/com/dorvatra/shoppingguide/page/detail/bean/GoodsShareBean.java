/*
 * Holds the data for a goods' share poster behind getters only. Nothing here parses or formats, so
 * whoever draws the poster must turn the price strings into numbers. It is Serializable so it can
 * travel in an intent or bundle.
 */
package com.dorvatra.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * 分享海报的商品信息, filled from the server's goods JSON (the field names are its keys).
 */
public class GoodsShareBean implements Serializable {

    /** Prices as the server sends them, as text. */
    private String quan_price;
    /**
     * The price before the coupon, kept as the server's text.
     */
    private String original_price;
    private String price;
    /** Label before the price with a coupon (e.g. 券后). */
    private String goods_price_text;
    /** Label before the price without a coupon. */
    private String goods_price_type;
    /** 1: Tmall, otherwise Taobao. */
    private int is_tmall;
    private String title;
    /** End time of the goods, epoch seconds. */
    private int goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    /**
     * Any value other than 1 means Taobao, including 0, which Gson leaves when the key is absent.
     */
    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The value is in seconds, not milliseconds; multiply by 1000L before building a Date from it.
     */
    public int getGoods_end_time() {
        return goods_end_time;
    }
}
