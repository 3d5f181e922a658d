/*
 * Binds a JSON response whose data object carries a countDown number and a payPrice string. Both
 * mock methods return null, so this model has no fixed JSON of its own.
 */
package com.ralvito.jingxuan.model;

public class OrderTimeBean extends BaseModel<OrderTimeBean> {

    /**
     * data : {"countDown":1547007211}
     * errorCode : 0
     * message :
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so every DataBean instance is tied to an enclosing OrderTimeBean.
     */
    public class DataBean {
        /**
         * countDown : 1547007211
         */

        private long countDown;
        private String payPrice;

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        /**
         * Never returns null: a missing payPrice reads as an empty string, so callers can show or
         * concatenate it without a null check.
         */
        public String getPayPrice() {
            if (payPrice == null) {
                return "";
            }
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }
    }

    /**
     * Returns null, as mockJson does, so a caller asking for a mock of this model receives
     * nothing.
     */
    @Override
    public OrderTimeBean getMock() {
        return null;
    }

    @Override
    public String mockJson() {
        return null;
    }
}
