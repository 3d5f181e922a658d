/*
 * Server response for an Alipay payment. Its data holds an id, a creation time and the payData
 * string, all exposed read-only through getters.
 */
package com.ralvito.jingxuan.model;

public class AliPayDataModel extends BaseModel<AliPayDataModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String createTime;
        private String payData;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayData() {
            return payData;
        }
    }
}
