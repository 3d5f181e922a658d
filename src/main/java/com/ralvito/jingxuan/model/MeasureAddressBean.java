/*
 * Read-only contact address of a measure order: name, phone, address text and addressIsDefault.
 * addressIsDefault is a string flag whose values are not interpreted here, so callers compare it
 * themselves.
 */
package com.ralvito.jingxuan.model;

/**
 * Address of a measure order (PrepareOrderBean.measureAddress).
 */
public class MeasureAddressBean {
    private String userName;
    private String userTel;
    private String address;
    private String addressIsDefault;

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressIsDefault() {
        return addressIsDefault;
    }
}
