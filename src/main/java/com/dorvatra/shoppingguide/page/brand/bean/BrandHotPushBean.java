/*
 * Holds the data for one product entry as plain mutable fields, each reached through a getter and
 * setter with no checks, conversion or derived values. Two label shapes are used: BrandLabel,
 * referenced singly and as a list, and the nested NormalLabel, which carries just one image
 * string. Nothing is set at construction, so booleans read false, numbers read zero and every
 * reference, the list included, reads null until a setter runs. Accessors pass objects by
 * reference, so a list handed to a setter stays shared with the caller.
 */
package com.dorvatra.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 说明 :品牌商品项数据
 */

public class BrandHotPushBean {

    /**
     * Primitive flag, so an item that never receives a value reports false rather than an unknown
     * state.
     */
    private boolean showSaleCount;

    private String brandId;
    private String id;
    private String pic;
    /**
     * These amounts are binary doubles, so a value such as 0.1 is held inexactly; any rounding for
     * display has to happen where the value is shown.
     */
    private double quanJine;
    private double yuanjia;
    private double jiage;
    /**
     * tmall here and flagshipStore and isHaitao below are ints, not booleans; this class gives no
     * meaning to their values and returns exactly what was set, zero by default.
     */
    private int tmall;
    private String sellerId;
    private double discount;

    private String labelTwo;
    private String dtitle;
    /**
     * The field name starts with "is" while its accessors are isShowSellPoint and
     * setShowSellPoint, so a field-based mapper keys it as isShowSellPoint and an accessor-based
     * one as showSellPoint.
     */
    private boolean isShowSellPoint;
    private String sellDear;
    private String xiaoliangText;

    private int flagshipStore;
    private int isHaitao;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    /**
     * The getter returns the very list that was set, not a copy, so edits through either reference
     * show up in both.
     */
    private List<BrandLabel> goodsLabels;
    private BrandLabel goodsLabelOne;

    /**
     * normalLabel and smallLabel share the NormalLabel type and differ only in which accessors
     * reach them.
     */
    private NormalLabel normalLabel;
    private NormalLabel smallLabel;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static nested class, so it can be created without a BrandHotPushBean instance; its single
     * image string is null until set.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
