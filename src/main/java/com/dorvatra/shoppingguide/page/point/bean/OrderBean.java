/*
 * Holds one order as the server sends it, with field names matching the JSON keys. Both the order
 * list rows and the search result dialog read it.
 */
package com.dorvatra.shoppingguide.page.point.bean;

/**
 * One order: its number, goods, paid amount, points, status text and time.
 */
public class OrderBean {

    private String order_no;
    private String title;
    /**
     * Kept as text, so it is shown exactly as the server formats it.
     */
    private String pay_price;
    private int point;
    private String status_text;
    private String create_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPay_price() {
        return pay_price;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreate_time() {
        return create_time;
    }
}
