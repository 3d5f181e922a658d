/*
 * Server response for a page of appointment records. The data holds an isMore flag and the items.
 * Each item has a code, type, status, creation time, service description and paid amount, all
 * stored as strings.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class AppointmentNotesModel extends BaseModel<AppointmentNotesModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * isMore is kept as an int, so the flag arrives as a number rather than as true or false.
         */
        private int isMore;
        private List<ItemsBean> items;

        public int getIsMore() {
            return isMore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String code;
            private String type;
            private String status;
            private String createTime;
            private String goodsServiceInfo;
            /**
             * payMoney stays a string, so any number formatting or arithmetic is left to whoever
             * reads it.
             */
            private String payMoney;

            public String getCode() {
                return code;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsServiceInfo() {
                return goodsServiceInfo;
            }

            public String getPayMoney() {
                return payMoney;
            }
        }
    }
}
