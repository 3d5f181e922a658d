/*
 * Server response whose data is a single string for an Alipay service payment.
 */
package com.ralvito.jingxuan.model;

public class AlipayServicePayModel extends BaseModel<AlipayServicePayModel> {
    private String data;

    public String getData() {
        return data;
    }
}
