/*
 * Builds a write-only request body: callers set the user, area, coupon and goods lines, and no
 * getter reads them back here.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Request body of prepareStandOrder.
 */
public class PrepareCreateOrderBody {
    private String userId;
    private String area;
    private String coupon;
    private List<CreateOrderNewBean> goodsInfos;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list change the body
     * too.
     */
    public void setGoodsInfos(List<CreateOrderNewBean> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }
}
