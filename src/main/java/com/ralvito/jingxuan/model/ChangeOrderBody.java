/*
 * Request body holding the order id, pay method, coupon, remarks, a mark code and a goods list,
 * each with a getter and a setter.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Request body of changeMeasureOrder.
 */
public class ChangeOrderBody {
    private String moid;
    private String payMethod;
    private String coupon;
    private String remarks;
    private String markCode;
    /**
     * The setter stores the list it is given rather than a copy, so later changes to that list
     * show up in the body.
     */
    private List<CreateOrderNewBean> mcoGoods;

    public String getMoid() {
        return moid;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public List<CreateOrderNewBean> getMcoGoods() {
        return mcoGoods;
    }

    public void setMcoGoods(List<CreateOrderNewBean> mcoGoods) {
        this.mcoGoods = mcoGoods;
    }
}
