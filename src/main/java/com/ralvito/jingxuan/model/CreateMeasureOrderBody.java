/*
 * Collects the twelve values of a measure order request as text. A caller creates the body empty,
 * fills it through the setters and reads the values back through the matching getters. No setter
 * checks or converts its argument, so the format and presence of each value, including flags and
 * counts held as Strings, are up to the caller.
 */
package com.ralvito.jingxuan.model;

/**
 * Request body of createMeasureOrder.
 */
public class CreateMeasureOrderBody {
    /**
     * There is no constructor, so a body created with new starts with all twelve fields null, and
     * any field that is not set stays null.
     */
    private String userId;
    private String userName;
    private String userTel;
    private String address;
    private String areaCode;
    /**
     * Held as text, not a boolean, so the caller chooses its exact representation.
     */
    private String addressIsDefault;
    private String goodsSkuId;
    private String markCode;
    private String paymentMethod;
    /**
     * Plain text; no date or time format is enforced here.
     */
    private String appointmentTime;
    /**
     * A count kept as a String; nothing here stops a non-numeric value.
     */
    private String serviceNum;
    private String remarks;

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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddressIsDefault() {
        return addressIsDefault;
    }

    public void setAddressIsDefault(String addressIsDefault) {
        this.addressIsDefault = addressIsDefault;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
