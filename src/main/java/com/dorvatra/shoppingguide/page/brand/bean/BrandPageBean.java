/*
 * Decoded by Gson from the brand/config answer. config carries the page title and images, and tabs
 * lists the categories; each Tab's id and name are passed on to a category page.
 */
package com.dorvatra.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 说明 :品牌页数据: 背景配置和分类标签
 */

public class BrandPageBean {

    private BrandBGConfigBean config;
    private List<Tab> tabs;

    public BrandBGConfigBean getConfig() {
        return config;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /**
     * 分类标签
     */
    public static class Tab {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
