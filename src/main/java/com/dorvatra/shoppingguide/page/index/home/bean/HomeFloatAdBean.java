/*
 * Holds the floating ad's picture address and the link a tap opens, with getters only.
 */
package com.dorvatra.shoppingguide.page.index.home.bean;

/**
 * The home page's floating ad: its picture and the link it opens.
 */
public class HomeFloatAdBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
