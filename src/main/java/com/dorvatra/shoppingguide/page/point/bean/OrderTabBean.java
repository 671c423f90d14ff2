/*
 * Describes one order tab. It is Serializable, so it can travel in a Bundle or Intent.
 */
package com.dorvatra.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * One tab of the order page: its title and the order status it lists (0 lists every order).
 */
public class OrderTabBean implements Serializable {

    private String tab_name;
    /**
     * Sent as the list request's status parameter.
     */
    private int status;

    public String getTabName() {
        return tab_name;
    }

    public int getStatus() {
        return status;
    }
}
