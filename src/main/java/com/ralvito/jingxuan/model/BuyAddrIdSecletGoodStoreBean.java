/*
 * Server response whose data is a single string, read back through getData.
 */
package com.ralvito.jingxuan.model;

public class BuyAddrIdSecletGoodStoreBean extends BaseModel<BuyAddrIdSecletGoodStoreBean> {
    private String data;

    public String getData() {
        return data;
    }
}
