/*
 * One hot-search word as Gson decodes it from fetchHotWords. The name can also be set locally,
 * while assign comes only from the server.
 */
package com.dorvatra.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word from the server; assign 1 marks the word shown in the search bars.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public Goods_Search_Hot_New() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
