/*
 * Serializable because it is serialized inside its level-1 category's children.
 */
package com.dorvatra.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A level-2 category, shown in the grid of its level-1 category's page.
 */
public class CategoryLevel2 implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
