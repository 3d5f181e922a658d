/*
 * Holds one address with its consignee name and phone, area, street address, city code and two
 * flags, and exposes each field through a getter and a setter.
 */
package com.ralvito.jingxuan.model;

/**
 * One user address (address list, default address, EventBus selection).
 */
public class AddressInfoBean {
    private String id;
    private String consigneeName;
    private String consigneePhone;
    private String area;
    private String address;
    private String cityCode;
    /**
     * Two setters write this flag, setIsDefault and setDefault, so a caller reaches the same field
     * through either property name.
     */
    private boolean isDefault;
    private boolean canBuyInArea;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * The purchase flag's getter uses a get prefix, while the default flag's getter is
     * isIsDefault.
     */
    public boolean getCanBuyInArea() {
        return canBuyInArea;
    }

    public void setCanBuyInArea(boolean canBuyInArea) {
        this.canBuyInArea = canBuyInArea;
    }
}
