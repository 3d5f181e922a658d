package com.ralvito.jingxuan.model;

import java.io.Serializable;

/**
 * One goods entry of FillOrderActivity, sent to the server as JSON.
 */
public class CreateOrderBean implements Serializable {
    /**
     * skuId and skuNumber have no getters; the constructor is the only place they are set.
     */
    private String skuId;
    private int skuNumber;
    private int installNumber;

    /**
     * Both counts are ints, so neither can be null.
     */
    public CreateOrderBean(String skuId, int skuNumber, int installNumber) {
        this.skuId = skuId;
        this.skuNumber = skuNumber;
        this.installNumber = installNumber;
    }

    public int getInstallNumber() {
        return installNumber;
    }
}
