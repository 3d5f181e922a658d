/*
 * Holds one shopping-cart line: product name, image path, unit price, quantity, spec text and SKU
 * id. It also records whether installation is offered, whether it was chosen, how many units to
 * install and the install fee. Every field is set at once through the eleven-argument constructor,
 * with setters for later changes. Being Serializable, all fields go through default Java
 * serialization.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;

public class ShopCartBean implements Serializable {
    private String goodName;//商品名称
    private String imgPath;//商品图片地址
    private double goodPrice;//单价
    private int goodNum;//数量
    private String goodAttr;//规格属性：颜色、大小等
    private String goodSkuId;//商品skuId
    private boolean isSupportInstall;
    private boolean isChooseInstall;
    private int installNum;
    private double intallMoney;//安装费用
    private String unit;//单位

    /**
     * Reports only installNum, so log output shows none of the other fields.
     */
    @Override
    public String toString() {
        return "ShopCartBean{" +
                "installNum=" + installNum +
                '}';
    }

    /**
     * Arguments are positional. goodNum and installNum are both int, and goodPrice and intallMoney
     * are both double, so swapping either pair still compiles and silently stores the wrong
     * values.
     */
    public ShopCartBean(String goodName, String imgPath, double goodPrice, int goodNum, String goodAttr, String goodSkuId,
                        boolean isSupportInstall, boolean isChooseInstall,int installNum, double intallMoney, String unit) {
        this.goodName = goodName;
        this.imgPath = imgPath;
        this.goodPrice = goodPrice;
        this.goodNum = goodNum;
        this.goodAttr = goodAttr;
        this.goodSkuId = goodSkuId;
        this.isSupportInstall = isSupportInstall;
        this.isChooseInstall = isChooseInstall;
        this.installNum = installNum;
        this.intallMoney = intallMoney;
        this.unit = unit;
    }

    public boolean isSupportInstall() {
        return isSupportInstall;
    }

    public void setSupportInstall(boolean supportInstall) {
        isSupportInstall = supportInstall;
    }
    /*get set方法*/
    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getGoodAttr() {
        return goodAttr;
    }

    public void setGoodAttr(String goodAttr) {
        this.goodAttr = goodAttr;
    }

    public String getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(String goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    /**
     * Named getIsChooseInstall rather than isChooseInstall, so bean introspection sees a property
     * called isChooseInstall. isSupportInstall(), by contrast, yields a property called
     * supportInstall.
     */
    public boolean getIsChooseInstall() {
        return isChooseInstall;
    }

    public void setIsChooseInstall(boolean isChooseInstall){
        this.isChooseInstall = isChooseInstall;
    }

    public int getInstallNum() {
        return installNum;
    }

    public void setInstallNum(int installNum) {
        this.installNum = installNum;
    }

    /**
     * getntallMoney/setiIntallMoney and getIntallMoney/setIntallMoney read and write the same
     * intallMoney field, so each pair sees the other's writes.
     */
    public double getntallMoney() {
        return intallMoney;
    }

    public void setiIntallMoney(double intallMoney) {
        this.intallMoney = intallMoney;
    }

    public double getIntallMoney() {
        return intallMoney;
    }

    public void setIntallMoney(double intallMoney) {
        this.intallMoney = intallMoney;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
