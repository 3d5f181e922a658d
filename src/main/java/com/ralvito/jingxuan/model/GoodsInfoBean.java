/*
 * Carries one goods item as read from an order response: display name, picture list, short
 * value/unit attribute pairs and earnest price. Besides the server fields, customGoodsImg and
 * customGoodsAttr hold display values set through their setters. Only those two, plus showName and
 * earnestPrice, can be changed after creation; the two lists can only be read through their
 * getters.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Goods shown in an order; customGoodsImg/customGoodsAttr are filled in by the app before the cell JSON is built.
 */
public class GoodsInfoBean {
    private String showName;
    private List<String> pics;
    /**
     * Each entry keeps a value and a unit apart, so a caller joins them itself for display.
     */
    private List<GoodsSimpleAttributesBean> goodsSimpleAttributes;
    private String earnestPrice;
    private String customGoodsImg;
    private String customGoodsAttr;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<GoodsSimpleAttributesBean> getGoodsSimpleAttributes() {
        return goodsSimpleAttributes;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getCustomGoodsImg() {
        return customGoodsImg;
    }

    public void setCustomGoodsImg(String customGoodsImg) {
        this.customGoodsImg = customGoodsImg;
    }

    public String getCustomGoodsAttr() {
        return customGoodsAttr;
    }

    public void setCustomGoodsAttr(String customGoodsAttr) {
        this.customGoodsAttr = customGoodsAttr;
    }

    /**
     * With no setters and no constructor arguments, value and unit stay null unless filled by
     * reflection-based deserialization.
     */
    public static class GoodsSimpleAttributesBean {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
