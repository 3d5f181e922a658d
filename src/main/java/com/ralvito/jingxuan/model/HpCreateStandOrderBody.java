/*
 * Collects everything needed to place an order in one mutable object: buyer identity and contact,
 * address and area, payment method, remarks, coupon and markCode, plus the goods lines as
 * CreateOrderNewBean entries. Callers fill it through setters before it is sent. Nothing is
 * validated here, so unset fields stay null and isCar stays false.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Request body of createStandOrder.
 */
public class HpCreateStandOrderBody {
    private String userId;
    private String userName;
    private String userTel;
    private String address;
    private String area;
    private String payMethod;
    private String remarks;
    private String coupon;
    private String markCode;
    /**
     * Stored by reference, so later changes the caller makes to this list show up in the body.
     */
    private List<CreateOrderNewBean> goodsInfos;
    /**
     * Defaults to false when setIsCar is not called; only a setter exists for it.
     */
    private boolean isCar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public List<CreateOrderNewBean> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<CreateOrderNewBean> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public void setIsCar(boolean isCar) {
        this.isCar = isCar;
    }
}
