/*
 * Models the detail of one measure service order. Unlike most response beans here, the outer
 * fields and most fields of data have setters, so the app can build or patch this object itself
 * before the nested data is serialized into booking order detail cells. data carries order
 * identity and status, goods type, appointment, customer contact, measure price and finish time,
 * assigned worker and remarks, prices, the payment and trade record, a GoodsInfoBean, and flags
 * for design, quotation and return.
 */
package com.ralvito.jingxuan.model;

public class MeasureServiceDetailsResp extends BaseModel<MeasureServiceDetailsResp> {
    private DataBean data;
    private String line;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Also serialized into the booking order detail cells, which read it by key.
     */
    public static class DataBean {
        private String moid;
        private String status;
        private String goodsType;
        private String goodsTypeName;
        private String serviceNum;
        /**
         * Times such as this and measureFinishTime are plain strings, and no format is checked
         * here.
         */
        private String appointmentTime;
        private String userName;
        private String userTel;
        private String address;
        private String remarks;
        private String measurePrice;
        private String measureFinishTime;
        private String userWorkerName;
        private String userWorkerTel;
        private String workerFinishRemarks;
        /**
         * orderTotalPrice and actualPrice are separate strings, and no relation between them is
         * enforced here.
         */
        private String orderTotalPrice;
        private String actualPrice;
        private String paymentMethod;
        private String orderTime;
        private String outTradeNo;
        private String payTime;
        /**
         * Holds a GoodsInfoBean whose custom image and attribute fields the app fills, so
         * replacing it through setGoodsDetails drops those values.
         */
        private GoodsInfoBean goodsDetails;
        /**
         * Its accessors are getHaveDesign and setHaveDesign, without the field's is prefix, so a
         * search for the field name alone will not find them; the same holds for isHaveQuotation.
         */
        private boolean isHaveDesign;
        private boolean isHaveQuotation;
        /**
         * Only isReturnOrder exists for it, so it keeps whatever deserialization gave it, or false
         * by default.
         */
        private boolean returnOrder;
        /**
         * earnestPrice, closedReason and closedTime have no accessors, so they reach other code
         * only through the serialized cell data.
         */
        private String earnestPrice;
        private String closedReason;
        private String closedTime;

        public String getMoid() {
            return moid;
        }

        public void setMoid(String moid) {
            this.moid = moid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(String serviceNum) {
            this.serviceNum = serviceNum;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getMeasurePrice() {
            return measurePrice;
        }

        public void setMeasurePrice(String measurePrice) {
            this.measurePrice = measurePrice;
        }

        public String getMeasureFinishTime() {
            return measureFinishTime;
        }

        public void setMeasureFinishTime(String measureFinishTime) {
            this.measureFinishTime = measureFinishTime;
        }

        public String getUserWorkerName() {
            return userWorkerName;
        }

        public void setUserWorkerName(String userWorkerName) {
            this.userWorkerName = userWorkerName;
        }

        public String getUserWorkerTel() {
            return userWorkerTel;
        }

        public void setUserWorkerTel(String userWorkerTel) {
            this.userWorkerTel = userWorkerTel;
        }

        public String getWorkerFinishRemarks() {
            return workerFinishRemarks;
        }

        public void setWorkerFinishRemarks(String workerFinishRemarks) {
            this.workerFinishRemarks = workerFinishRemarks;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public GoodsInfoBean getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(GoodsInfoBean goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public boolean getHaveDesign() {
            return isHaveDesign;
        }

        public void setHaveDesign(boolean isHaveDesign) {
            this.isHaveDesign = isHaveDesign;
        }

        public boolean getHaveQuotation() {
            return isHaveQuotation;
        }

        public void setHaveQuotation(boolean isHaveQuotation) {
            this.isHaveQuotation = isHaveQuotation;
        }

        public boolean isReturnOrder() {
            return returnOrder;
        }
    }
}
