/*
 * Models the reply to a return application, whose only payload is an id string read through
 * getData().getId().
 */
package com.ralvito.jingxuan.model;

public class RefundGoodsApplayModel extends BaseModel<RefundGoodsApplayModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
