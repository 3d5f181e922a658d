/*
 * Holds the reply of an order cost calculation: a success flag plus one nested DataBean of money
 * amounts kept as doubles. getMock feeds the fixed string from mockJson through JsonUtils, so the
 * sample data goes through the same parsing path as a real reply.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

/**
 * Extends BaseModel typed with itself, so getMock can return a SelectCalculateBean instead of a
 * base type.
 */
public class SelectCalculateBean extends BaseModel<SelectCalculateBean> {

    /**
     * data : {"transportMoney":0.01,"designMoney":0.01,"actualPayment":0.01,"couponMoney":0.01,"measureMoney":0.01,"goodPayment":0.01,"totalFitMoney":0.01}
     * success : true
     * errorCode : 0
     */

    private DataBean data;
    private boolean success;


    @Override
    public SelectCalculateBean getMock() {
        // Passes getClass() rather than a class literal, so a subclass that overrides mockJson is
        // parsed into its own type.
        return JsonUtils.fromJson(mockJson(),getClass());
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String mockJson() {
        // Every amount in this sample is 0.01, so it cannot show how the amounts relate. It also
        // has no totalAssistMoney or deposit key, and its errorCode key has no field in this
        // class.
        return "{\"data\":{\"transportMoney\":0.01,\"designMoney\":0.01,\"actualPayment\":0.01,\"couponMoney\":0.01,\"measureMoney\":0.01,\"goodPayment\":0.01,\"totalFitMoney\":0.01},\"success\":true,\"errorCode\":0}";
    }

    /**
     * Amounts are plain doubles, so sums carry binary rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    public static class DataBean {
        /**
         * transportMoney : 0.01
         * designMoney : 0.01
         * actualPayment : 0.01
         * couponMoney : 0.01
         * measureMoney : 0.01
         * goodPayment : 0.01
         * totalFitMoney : 0.01
         */

        private double totalAssistMoney;
        private double transportMoney;
        private double designMoney;
        private double actualPayment;
        private double couponMoney;
        private double measureMoney;
        private double goodPayment;
        private double totalFitMoney;
        /**
         * deposit and totalAssistMoney are not in the sample string, unlike the other amounts.
         */
        private double deposit;

        public double getTotalAssistMoney() {
            return totalAssistMoney;
        }

        public void setTotalAssistMoney(double totalAssistMoney) {
            this.totalAssistMoney = totalAssistMoney;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getTransportMoney() {
            return transportMoney;
        }

        public void setTransportMoney(double transportMoney) {
            this.transportMoney = transportMoney;
        }

        public double getDesignMoney() {
            return designMoney;
        }

        public void setDesignMoney(double designMoney) {
            this.designMoney = designMoney;
        }

        public double getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(double actualPayment) {
            this.actualPayment = actualPayment;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public double getMeasureMoney() {
            return measureMoney;
        }

        public void setMeasureMoney(double measureMoney) {
            this.measureMoney = measureMoney;
        }

        public double getGoodPayment() {
            return goodPayment;
        }

        public void setGoodPayment(double goodPayment) {
            this.goodPayment = goodPayment;
        }

        public double getTotalFitMoney() {
            return totalFitMoney;
        }

        public void setTotalFitMoney(double totalFitMoney) {
            this.totalFitMoney = totalFitMoney;
        }
    }
}
