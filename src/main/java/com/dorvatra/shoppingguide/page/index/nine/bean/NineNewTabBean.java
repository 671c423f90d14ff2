/*
 * Serializable, so a tab can travel in a Bundle or Intent; its id goes out as the tab_id string.
 */
package com.dorvatra.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * A tab of the 9.9 page: its id keys the goods request, its title names the tab.
 */
public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
