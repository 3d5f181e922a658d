package com.ralvito.jingxuan.model;

/**
 * Result of addAddress; data is the new address id.
 */
public class NewAddAddressBean extends BaseModel<NewAddAddressBean> {
    /**
     * The id stays a String; success is a separate flag beside it.
     */
    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
