/*
 * Models one page of a mixed refund list: DataBean has a more flag and a list of items, and each
 * item can describe goods through orderDetail, a service through serviceDetail, or both, with type
 * as a plain int the class never interprets. Unlike most of the response beans, items and goods
 * lines have setters, so callers can build or rewrite an item's goods list after the object
 * exists. Every getter returns null or a zero default for a field that was never assigned.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class RefundListModel extends BaseModel<RefundListModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only stored and returned; whether to ask for another page is left to the caller.
         */
        private boolean more;
        private List<ItemsBean> items;

        public boolean isMore() {
            return more;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private String code;
            private String refundCode;
            private int type;
            private String appStatus;
            /**
             * payMoney is a double, so values summed across items carry binary rounding, e.g. 0.1
             * plus 0.2 gives 0.30000000000000004.
             */
            private double payMoney;
            private List<OrderDetailsBean> orderDetail;
            private ServiceDetailBean serviceDetail;

            public String getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getRefundCode() {
                return refundCode;
            }

            public int getType() {
                return type;
            }

            public String getAppStatus() {
                return appStatus;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public List<OrderDetailsBean> getOrderDetail() {
                return orderDetail;
            }

            /**
             * Replaces the list by reference without copying; passing null makes getOrderDetail
             * return null.
             */
            public void setOrderDetail(List<OrderDetailsBean> orderDetail) {
                this.orderDetail = orderDetail;
            }

            public ServiceDetailBean getServiceDetail() {
                return serviceDetail;
            }

            public static class OrderDetailsBean {
                private String showName;
                private String pic;
                /**
                 * price is a double and num an int here, whereas RefundGoodsModel's goods lines
                 * keep both as Strings; multiplying them, e.g. 19.9 times 2, needs no parsing but
                 * still carries double rounding.
                 */
                private double price;
                private int num;

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getPic() {
                    return pic;
                }

                public double getPrice() {
                    return price;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }

            /**
             * Carries no price of its own; num is a primitive int and reads 0 when never assigned.
             */
            public static class ServiceDetailBean {
                private String serviceName;
                private String pic;
                private int num;

                public String getServiceName() {
                    return serviceName;
                }

                public String getPic() {
                    return pic;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
