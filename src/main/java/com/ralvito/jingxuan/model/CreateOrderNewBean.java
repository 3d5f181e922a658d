/*
 * Describes one goods line of an order, with every value as text. The SKU id, count and install
 * value come from a constructor, while the install time and moid can only be added later through
 * setters.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;

/**
 * One goods entry of an order, sent to the server as JSON (goodsInfos).
 */
public class CreateOrderNewBean implements Serializable {
    private String goodsSkuId;
    private String num;
    private String install;
    private String price;
    private String installTime;
    private String moid;

    /**
     * The four-argument form also records a price.
     */
    public CreateOrderNewBean(String goodsSkuId, String num, String install, String price) {
        this.goodsSkuId = goodsSkuId;
        this.num = num;
        this.install = install;
        this.price = price;
    }

    /**
     * Leaves price null, so getPrice returns null for entries built this way.
     */
    public CreateOrderNewBean(String goodsSkuId, String num, String install) {
        this.goodsSkuId = goodsSkuId;
        this.num = num;
        this.install = install;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getNum() {
        return num;
    }

    public String getInstall() {
        return install;
    }

    public String getPrice() {
        return price;
    }

    public String getInstallTime() {
        return installTime;
    }

    /**
     * installTime and moid stay null until their setters run.
     */
    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getMoid() {
        return moid;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }
}
