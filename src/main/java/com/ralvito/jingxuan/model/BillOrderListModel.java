package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Server response listing orders, which carries its own success flag besides the shared error
 * code. Each item has an id, an amount and the order detail lines, whose type comes from
 * OrderListModel.
 */
public class BillOrderListModel extends BaseModel<BillOrderListModel> {
    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private double goodsActuallyValue;
            private List<OrderListModel.DataBean.ItemsBean.OrderDetailsBean> orderDetails;
            /**
             * select is the only field with a setter, so screen code can toggle it; it starts
             * false unless the response sets it.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public double getGoodsActuallyValue() {
                return goodsActuallyValue;
            }

            public List<OrderListModel.DataBean.ItemsBean.OrderDetailsBean> getOrderDetails() {
                return orderDetails;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
