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

        public List<RefundProductsBean> getRefundProducts() {
            return refundProducts;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public static class RefundProductsBean {
            private String showName;
            private String pic;
            private String price;
            private String num;
            private List<AttrsBean> attrs;

            public String getShowName() {
                return showName;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public List<AttrsBean> getAttrs() {
                return attrs;
            }

            public static class AttrsBean {
                private String value;
                private String unit;

                public String getValue() {
                    return value;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        public static class LogsBean {
            private int type;
            private long time;
            private String context;
            private List<RefundGoodsModel.DataBean.LogsBean.IndexListBean> indexList;

            public int getType() {
                return type;
            }

            public long getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }

            public List<RefundGoodsModel.DataBean.LogsBean.IndexListBean> getIndexList() {
                return indexList;
            }
        }
    }
}
