/*
 * Holds a server response for a payment: an id and creation time, plus a nested block with the
 * same eight payment strings as WXServicePayModel.DataBean. The two bean types are separate
 * classes, so a value read from one cannot be handed where the other is expected.
 */
package com.ralvito.jingxuan.model;

public class WeChatPayDataModel extends BaseModel<WeChatPayDataModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String createTime;
        private PayDataBean payData;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Null when payData was never set, so check it before reading the payment values; e.g.
         * getData().getPayData().getSign() throws a NullPointerException if either level is null.
         */
        public PayDataBean getPayData() {
            return payData;
        }

        public static class PayDataBean {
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
