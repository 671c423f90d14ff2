/*
 * Holds the answer to the order/tabs request, read once by showTabs.
 */
package com.dorvatra.shoppingguide.page.point.bean;

import java.util.List;

/**
 * The order page's set-up: the reminder shown above the tabs, and the tabs.
 */
public class OrderTabListBean {

    /**
     * A null or empty value leaves the reminder bar hidden.
     */
    private String remind;
    private List<OrderTabBean> tabs;

    public String getRemind() {
        return remind;
    }

    public List<OrderTabBean> getTabs() {
        return tabs;
    }
}
