/*
 * A read-only pair: the category id and the name shown on its tab.
 */
package com.dtk.lib_base.entity;

/**
 * A category of the snap-up rank: its id and its tab name.
 */
public class SnapUpCategoryEntityPhp {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
