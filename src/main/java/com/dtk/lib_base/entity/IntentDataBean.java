/*
 * Serializable so it can travel as an Intent extra; type and url can only be read, and eventRoute
 * can only be written.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a pushed or in-app intent asks a page to open ("intentBean" extra): a jump type, its
 * URL, and the route of the click that led there.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
