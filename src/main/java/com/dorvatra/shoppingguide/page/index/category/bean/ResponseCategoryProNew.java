/*
 * Carries the answer's status and its level-1 categories.
 */
package com.dorvatra.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The answer of list/cates: the level-1 categories with their level-2 ones.
 */
public class ResponseCategoryProNew {

    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
