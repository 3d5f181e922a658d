/*
 * Models the order list response, with the orders two levels down at data.data. Each order carries
 * id, status, price, time, count and a list of goods lines, and each line holds a price, a
 * quantity and a GoodsInfoBean. Only the goods lines and their goods have getters; the other
 * fields are reached through cell JSON keyed by these field names.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class OrderItemList extends BaseModel<OrderItemList> {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serialized into "item_order" cells (OrderManagerItemView reads id, status, price, orderTime, num, orderDetailsInfos).
         */
        public static class DataBean {
            private String id;
            /**
             * An int while the fields beside it are strings; its codes are not interpreted in this
             * class.
             */
            private int status;
            private String price;
            private String orderTime;
            private String num;
            private List<OrderDetailsInfosBean> orderDetailsInfos;

            public List<OrderDetailsInfosBean> getOrderDetailsInfos() {
                return orderDetailsInfos;
            }

            /**
             * ItemOrderGoodsAdapter reads goodsPrice, goodsNum and goodsInfo from the cell JSON.
             */
            public static class OrderDetailsInfosBean {
                private String goodsPrice;
                private String goodsNum;
                /**
                 * The shared GoodsInfoBean type, so the app can fill its custom fields on this
                 * object before the cell JSON is built.
                 */
                private GoodsInfoBean goodsInfo;

                public GoodsInfoBean getGoodsInfo() {
                    return goodsInfo;
                }
            }
        }
    }
}
