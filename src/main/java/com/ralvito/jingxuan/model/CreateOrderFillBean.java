package com.ralvito.jingxuan.model;

public class CreateOrderFillBean extends BaseModel<CreateOrderFillBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderCode;
        private String createTime;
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

        public static class WxPayDataBean {
            private String appId;
            private String partnerId;
            private String prepayId;
            private String nonceStr;
            private String timeStamp;
            private String packageValue;
            private String sign;
            private String extData;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getSign() {
                return sign;
            }

            public String getExtData() {
                return extData;
            }
        }
    }
}
