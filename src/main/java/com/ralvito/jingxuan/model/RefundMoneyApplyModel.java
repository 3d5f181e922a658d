/*
 * Models the reply to a money refund application, whose only payload is a refundCode string under
 * data.
 */
package com.ralvito.jingxuan.model;

public class RefundMoneyApplyModel extends BaseModel<RefundMoneyApplyModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refundCode;

        public String getRefundCode() {
            return refundCode;
        }
    }
}
