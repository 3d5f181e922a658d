/*
 * Holds the result of creating an order: data gives the order code, the creation time, the amount
 * to pay and payment data in two forms, one a raw string and one an object of parameters.
 */
package com.ralvito.jingxuan.model;

public class CreateOrderFillBean extends BaseModel<CreateOrderFillBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderCode;
        private String createTime;
        /**
         * A primitive double, so a response that lacks this value reads as 0.0, not null.
         */
        private double actualPayment;
        private String aliPayData;
        private WxPayDataBean wxPayData;

        public String getOrderCode() {
            return orderCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getActualPayment() {
            return actualPayment;
        }

        public String getAliPayData() {
            return aliPayData;
        }

        public WxPayDataBean getWxPayData() {
            return wxPayData;
        }

        /** The same WeChat pay parameters as the pay call answers. */
        public static class WxPayDataBean extends PayOrderModel.DataBean.WxPayDataBean {
        }
    }
}
