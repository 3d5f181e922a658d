/*
 * Serializable holder of ten string values describing one goods line, with a field-by-field
 * toString. Every field is a String with no initializer, so each starts as null. The setters store
 * whatever they get, empty or null included, with no parsing or checks, so values that look
 * numeric stay text.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version id follows the class shape, and
 * changing the fields prevents reading forms written earlier.
 */
public class GoodsInfoModel implements Serializable{

    private String skuId;
    private String num;
    private String pic;
    private String info;
    private String serviceInfo;
    private String showName;
    private String initMoney;
    private String goodsType;
    private String serviceDetailsName;
    private String wrapPrice;

    /**
     * Wraps each value in single quotes, and a null field prints as 'null', the same as a field
     * holding that text; for example, a null skuId gives skuId='null'.
     */
    @Override
    public String toString() {
        return "GoodsInfoModel{" +
                "skuId='" + skuId + '\'' +
                ", num='" + num + '\'' +
                ", pic='" + pic + '\'' +
                ", info='" + info + '\'' +
                ", serviceInfo='" + serviceInfo + '\'' +
                ", showName='" + showName + '\'' +
                ", initMoney='" + initMoney + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", serviceDetailsName='" + serviceDetailsName + '\'' +
                '}';
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getInfo() {
        return info;
    }

    public String getServiceDetailsName() {
        return serviceDetailsName;
    }

    public void setServiceDetailsName(String serviceDetailsName) {
        this.serviceDetailsName = serviceDetailsName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getInitMoney() {
        return initMoney;
    }

    public void setInitMoney(String initMoney) {
        this.initMoney = initMoney;
    }

    public String getWrapPrice() {
        return wrapPrice;
    }

    public void setWrapPrice(String wrapPrice) {
        this.wrapPrice = wrapPrice;
    }
}
