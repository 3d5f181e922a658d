/*
 * Holds one coupon row whose twelve values are fixed at construction. choose is the only field
 * with a setter, so it is the one piece of state a screen can flip after the row is built.
 * Denomination is held as a double, so a caller starting from a text amount must parse it before
 * constructing.
 */
package com.ralvito.jingxuan.model;

/**
 * One coupon row of CouponActivity, built from CouponListBean.DataBean.AllCategoriesBean.
 */
public class CouponBean {
    private String classTwo;
    private boolean choose;
    private String couponName;
    private String couponNo;
    /**
     * A fractional amount such as 12.5 keeps its fraction, but as a double, values like 0.1 are
     * not exact.
     */
    private double denomination;
    private String id;
    private String receiveId;
    private String soonExpire;
    private String useDesc;
    private String validateTimeEnd;
    private String validateTimeStart;
    private int receiveStatus;

    /**
     * Parameter order matches the field order. Nine of the twelve parameters are Strings, so
     * swapped String arguments compile without error.
     */
    public CouponBean(String classTwo, boolean choose, String couponName, String couponNo, double denomination, String id, String receiveId, String soonExpire, String useDesc, String validateTimeEnd, String validateTimeStart, int receiveStatus) {
        this.classTwo = classTwo;
        this.choose = choose;
        this.couponName = couponName;
        this.couponNo = couponNo;
        this.denomination = denomination;
        this.id = id;
        this.receiveId = receiveId;
        this.soonExpire = soonExpire;
        this.useDesc = useDesc;
        this.validateTimeEnd = validateTimeEnd;
        this.validateTimeStart = validateTimeStart;
        this.receiveStatus = receiveStatus;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Changes only this row and does not clear choose on other rows, so keeping a single selection
     * across rows is up to the caller.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getCouponName() {
        return couponName;
    }

    public double getDenomination() {
        return denomination;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getSoonExpire() {
        return soonExpire;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public String getValidateTimeEnd() {
        return validateTimeEnd;
    }

    public String getValidateTimeStart() {
        return validateTimeStart;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }
}
