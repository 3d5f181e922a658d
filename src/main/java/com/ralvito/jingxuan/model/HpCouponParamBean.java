package com.ralvito.jingxuan.model;

/**
 * One goods entry of the coupon query, sent to the server as JSON (goodsApps).
 */
public class HpCouponParamBean {
    /**
     * Write-only: no getters, and every value, num and price included, is sent as a JSON string.
     */
    private String userId;
    private String goodsSkuId;
    private String num;
    private String price;
    private String installNum;

    public HpCouponParamBean(String userId, String goodsSkuId, String num, String price, String installNum) {
        this.userId = userId;
        this.goodsSkuId = goodsSkuId;
        this.num = num;
        this.price = price;
        this.installNum = installNum;
    }
}
