package com.ralvito.jingxuan.model;

/**
 * EventBus event: a coupon was chosen ("0" = none).
 */
public class EventSelectCoupon {
    private String couponNo;

    /**
     * The number is fixed at construction; "0" is stored like any other String.
     */
    public EventSelectCoupon(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponNo() {
        return couponNo;
    }
}
