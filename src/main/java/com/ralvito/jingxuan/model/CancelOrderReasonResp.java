/*
 * Server response whose data is a list of CancelOrderReason entries, which stays null until it is
 * set.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class CancelOrderReasonResp extends BaseModel<CancelOrderReasonResp> {
    private List<CancelOrderReason> data;

    public List<CancelOrderReason> getData() {
        return data;
    }
}
