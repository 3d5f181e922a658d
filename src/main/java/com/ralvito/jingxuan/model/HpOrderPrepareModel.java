/*
 * Wraps a prepare-order response whose data is a single PrepareOrderBean, readable but not
 * settable.
 */
package com.ralvito.jingxuan.model;

public class HpOrderPrepareModel extends BaseModel<HpOrderPrepareModel> {
    private PrepareOrderBean data;

    public PrepareOrderBean getData() {
        return data;
    }
}
