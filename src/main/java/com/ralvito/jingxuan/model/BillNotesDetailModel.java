package com.ralvito.jingxuan.model;

public class BillNotesDetailModel extends BaseModel<BillNotesDetailModel> {
    /**
     * The orders one invoice covers, in the same shape as the orders offered for invoicing.
     */
    private BillOrderListModel.DataBean data;

    /**
     * Null when the response has no data; the items inside may be null too.
     */
    public BillOrderListModel.DataBean getData() {
        return data;
    }
}
