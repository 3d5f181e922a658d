/*
 * Server response listing booking orders. Every field of each entry is a string, including the
 * price and the service count.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class BookingOrderResp extends BaseModel<BookingOrderResp> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serialized into "item_booking_order" cells, which BookingOrderItemView reads by key.
     */
    public static class DataBean {
        /**
         * The entries have no getters, so their fields are reached only through serialization.
         */
        private String moid;
        private String status;
        private String appointmentTime;
        private String goodsType;
        private String goodsTypeName;
        private String serviceNum;
        private String actualPrice;
        private String skuId;
    }
}
