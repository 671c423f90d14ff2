/*
 * Holds one brand entry's data in mutable fields with plain getters and setters and no validation
 * or computed values. Besides scalar text and numbers it nests a list of BrandHotPushBean items
 * and two BrandLabel references, plus a JumpBean alongside jumpType and two href strings. Field
 * declarations are scattered between accessors, which changes nothing at run time because none of
 * them has an initialiser. Unset numbers read zero and unset references read null.
 */
package com.dorvatra.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * 描述 : 项数据
 */

public class BrandListItemData {

    private String brandId;
    private String brandName;
    private String label;
    private String brandDes;
    private String brandLogo;
    private String backgroundImg;
    /**
     * Counts are 32-bit ints, so values beyond 2,147,483,647 cannot be held; discount, unlike
     * these, is a double.
     */
    private int fansNum;
    private int recentSale;
    private int maxQuanJia;
    private double discount;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    /**
     * Stored and returned by reference; a null list and an empty one both pass through unchanged,
     * so callers must handle either.
     */
    private List<BrandHotPushBean> hotPush;
    /**
     * jumpType, the two href strings and jump are independent fields; nothing here keeps them
     * consistent with each other.
     */
    private int jumpType;
    private String mjumpHref;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String pcjumpHref;
    /**
     * startTime and endTime stay raw strings with no parsing, so comparing them as text orders
     * them correctly only if their format sorts lexically.
     */
    private String startTime;
    /**
     * longProfit and selfProfit are kept as strings, so no numeric conversion or rounding happens
     * here.
     */
    private String longProfit;
    private String selfProfit;

    /**
     * JumpBean comes from the base library; this class only stores the reference.
     */
    private JumpBean jump;
    private String endTime;

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

}
