/*
 * Models the detail of a service refund: code, status and apply time as Strings, the service's
 * name, picture and count, three money amounts as doubles, and scheduleInfo as a list of Strings.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class RefundMoneyMeasureModel extends BaseModel<RefundMoneyMeasureModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refundServiceCode;
        private String refundStatus;
        /**
         * applyTime is a String here, not a long as in RefundGoodsModel, and num is a String too,
         * so both need parsing before comparison or arithmetic; the three doubles each read 0.0
         * when never assigned.
         */
        private String applyTime;
        private String serviceName;
        private String pic;
        private String num;
        private double totalMoney;
        private double refundMoney;
        private double realRefundMoney;
        private List<String> scheduleInfo;

        public String getRefundServiceCode() {
            return refundServiceCode;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getPic() {
            return pic;
        }

        public String getNum() {
            return num;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public double getRealRefundMoney() {
            return realRefundMoney;
        }

        public List<String> getScheduleInfo() {
            return scheduleInfo;
        }
    }
}
