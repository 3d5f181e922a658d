/*
 * Models the detail of a money refund: identifying and status strings, the requested and actual
 * refund amounts, the refunded goods lines and a list of progress steps. The two nested line types
 * declare nothing of their own and extend the bean types of RefundGoodsModel, so code written
 * against those beans also accepts these elements.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class RefundDetailModel extends BaseModel<RefundDetailModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refundCode;
        private String createTime;
        private String financeCheckStatus;
        private String payType;
        private String disagreeReason;
        private String refundCause;
        /**
         * refundMoney and realRefundMoney are separate doubles; both read 0.0 when never assigned,
         * so a real 0.0 cannot be told apart from an absent amount.
         */
        private double refundMoney;
        private double realRefundMoney;
        private List<RefundProductsBean> refundProducts;
        private List<LogsBean> logs;

        public String getRefundCode() {
            return refundCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinanceCheckStatus() {
            return financeCheckStatus;
        }

        public String getPayType() {
            return payType;
        }

        public String getDisagreeReason() {
            return disagreeReason;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public double getRealRefundMoney() {
            return realRefundMoney;
        }

        /**
         * Each element carries showName, pic, price, num and attrs from the inherited DetailsBean,
         * where price and num are Strings that need parsing before any arithmetic.
         */
        public List<RefundProductsBean> getRefundProducts() {
            return refundProducts;
        }

        /**
         * Each element has the type, time, context and indexList fields of RefundGoodsModel's
         * LogsBean, so changing that class changes these steps as well.
         */
        public List<LogsBean> getLogs() {
            return logs;
        }

        /** A refunded goods line, shaped as a return's (RefundGoodsModel). */
        public static class RefundProductsBean extends RefundGoodsModel.DataBean.DetailsBean {
        }

        /** A progress step, shaped as a return's (RefundGoodsModel). */
        public static class LogsBean extends RefundGoodsModel.DataBean.LogsBean {
        }
    }
}
