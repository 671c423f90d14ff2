/*
 * Holds a level-1 category's name, icon and children; Serializable so it can go into a fragment's
 * arguments.
 */
package com.dorvatra.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category: a tab of the category page, with its level-2 categories.
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    /**
     * Serialized with the category, so its elements must be Serializable too.
     */
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
