/*
 * Holds the answer to an order creation: data carries the new id plus payment data in two forms, a
 * plain string aliRes and a wxRes object of six text fields. Neither part has setters, so both are
 * read-only once filled, and either may be null if it was never filled.
 */
package com.ralvito.jingxuan.model;

public class CreateOrderResult extends BaseModel<CreateOrderResult> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String aliRes;
        private WxResBean wxRes;

        public String getId() {
            return id;
        }

        public String getAliRes() {
            return aliRes;
        }

        public WxResBean getWxRes() {
            return wxRes;
        }

        /**
         * Field and getter names keep the underscores as written, for example getMch_id,
         * getPrepay_id and getNonce_str.
         */
        public static class WxResBean {
            private String appid;
            private String mch_id;
            private String prepay_id;
            private String nonce_str;
            /**
             * The timestamp is text, not a number.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
