/*
 * Models an order-details response as a tree of plain beans and carries a built-in sample payload
 * for it. Gson fills the beans by matching JSON keys to field names. getMock parses the mockJson
 * text into a new, fully populated instance. From the top-level data, line and success fields, the
 * tree runs into DataBean, which groups logistics, particulars, prices, receiver, per-goods
 * details and service entries. Each getter and setter here reads or replaces one field with no
 * checks, so a null field means nothing set it: either the key was missing or null in the parsed
 * JSON, or no setter was called.
 */
package com.ralvito.jingxuan.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson binds fields by their declared names. Renaming any field in this class or its nested beans
 * changes which JSON key it reads, and the old key is then skipped silently.
 */
public class MyOrderDetailsResp extends BaseModel<MyOrderDetailsResp> {

    /**
     * Null when the JSON has no data key or holds null there, so a chain such as
     * getData().getPriceInfo() needs a null check on each step.
     */
    private DataBean data;
    /**
     * A String field takes any JSON scalar as text, so the mock's string lands here unchanged, and
     * a number or boolean under this key would arrive as its string form.
     */
    private String line;
    /**
     * Primitive, so a missing success key leaves false rather than null, which callers cannot tell
     * apart from an explicit false. The mock sets it true.
     */
    private boolean success;

    /**
     * Builds a fresh Gson on every call and reparses the same text, so each call returns an
     * independent object tree, and changing one mock does not alter the next. If the text were not
     * valid JSON, fromJson would throw instead of returning.
     */
    @Override
    public MyOrderDetailsResp getMock() {
        // getClass() is the runtime class, so a subclass instance calling this gets a mock of its
        // own type, not of this base type.
        return new Gson().fromJson(mockJson(), getClass());
    }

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
     * The sample has exactly one entry in details and one in serviceInfos. JSON numbers bound to
     * String fields keep their literal text, so goodsNum 1 reads back as "1" and orderPrice 0.01
     * as "0.01". Keys with no field of that name in this class or its superclasses, such as
     * errorCode and message, are skipped by Gson.
     */
    @Override
    public String mockJson() {
        return "{\n" +
                "    \"data\":  {                \n" +
                "        \"details\":  [                \n" +
                "              {                \n" +
                "                \"goodsInfo\":  {                \n" +
                "                    \"goodsSimpleAttributes\":  [                \n" +
                "                          {                \n" +
                "                            \"unit\":\"套\",                \n" +
                "                            \"value\":\"红色\"                \n" +
                "                        }\n" +
                "                    ],\n" +
                "                    \"id\":\"1076356078229065728\",                \n" +
                "                    \"pics\":  [                \n" +
                "                        \"http://203.0.113.11/pic/10020003400874A80000/wKiBU1wd0aeAWC1tAAMBvwT1DZ4494.png\"                \n" +
                "                    ],\n" +
                "                    \"showName\":\"佳能（Canon）迷你单反EOS 200D（EFS1855mm f/45.6 IS STM）白色\"                \n" +
                "                },\n" +
                "                \"goodsOrderDetails\":  {                \n" +
                "                    \"goodsNum\":1,                \n" +
                "                    \"goodsPrice\":0.01,                \n" +
                "                    \"haveInstall\":false,                \n" +
                "                    \"haveMeasure\":false,                \n" +
                "                    \"installPrice\":0,                \n" +
                "                    \"measurePrice\":\"mixed\"                \n" +
                "                }\n" +
                "            }\n" +
                "        ],\n" +
                "        \"logisticsInfo\":  {                \n" +
                "            \"distributionMethod\":\"mock\",                \n" +
                "            \"express\":\"mock\",                \n" +
                "            \"courierNumber\":\"mock\",                \n" +
                "            \"currentTime\":\"mock\",                \n" +
                "            \"currentMessage\":\"mock\"                \n" +
                "        },\n" +
                "        \"particulars\":  {                \n" +
                "            \"closeTime\":\"mixed\",                \n" +
                "            \"countDownTime\":8770652,                \n" +
                "            \"finishTime\":\"mixed\",                \n" +
                "            \"flow\":\"mixed\",                \n" +
                "            \"id\":1087942367934394400,                \n" +
                "            \"orderTime\":\"20190123 13:17:28\",                \n" +
                "            \"payMethod\":\"mixed\",                \n" +
                "            \"payTime\":\"mixed\",                \n" +
                "            \"sendTime\":\"mixed\"                \n" +
                "        },\n" +
                "        \"priceInfo\":  {                \n" +
                "            \"deductionFreightPrice\":0,                \n" +
                "            \"deductionInstallPrice\":0,                \n" +
                "            \"deductionPrice\":0,                \n" +
                "            \"orderPrice\":0.01,                \n" +
                "            \"paymentPrice\":0.01,                \n" +
                "            \"totalFreightPrice\":0,                \n" +
                "            \"totalInstallPrice\":0,                \n" +
                "            \"totalPrice\":0.01                \n" +
                "        },\n" +
                "        \"receivingInfo\":  {                \n" +
                "            \"remarks\":\"mock\",                \n" +
                "            \"userAddress\":\"示例省示例市示例区示例路1号\",                \n" +
                "            \"userName\":\"张三\",                \n" +
                "            \"userTel\":\"13000000000\"                \n" +
                "        },\n" +
                "        \"serviceInfos\":  [                \n" +
                "              {                \n" +
                "                \"serviceTime\":\"mock\",                \n" +
                "                \"serviceType\":\"mock\",                \n" +
                "                \"serviceName\":\"mock\",                \n" +
                "                \"serviceNumber\":\"mock\",                \n" +
                "                \"servicePrice\":\"mock\"                \n" +
                "            }\n" +
                "        ],\n" +
                "        \"id\":\"mock\",                \n" +
                "        \"status\":1,                \n" +
                "        \"cancelReson\":\"mock\"                \n" +
                "    },\n" +
                "    \"errorCode\":0,                \n" +
                "    \"line\":\"mixed\",                \n" +
                "    \"message\":\"成功\",                \n" +
                "    \"success\":true                \n" +
                "}";
    }

    /**
     * Payload under the data key. Single-valued sections are nested beans and repeated ones are
     * lists, and Gson creates each of them only if its key is present.
     */
    public static class DataBean {

        private LogisticsInfoBean logisticsInfo;
        private ParticularsBean particulars;
        private PriceInfoBean priceInfo;
        private ReceivingInfoBean receivingInfo;
        private String id;
        /**
         * Parsed as int, so a missing key reads as 0. A quoted digit string such as "1" also
         * converts, but any non-numeric value makes the whole fromJson call throw.
         */
        private int status;
        private String cancelReason;
        /**
         * Null rather than empty when the JSON omits details, so loops need a null check first.
         * Gson builds each element as a DetailsBean.
         */
        private List<DetailsBean> details;
        /**
         * Same rule as details: null when absent, otherwise one ServiceInfosBean per array
         * element. The mock supplies a single element.
         */
        private List<ServiceInfosBean> serviceInfos;

        public LogisticsInfoBean getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsInfo(LogisticsInfoBean logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }

        public ParticularsBean getParticulars() {
            return particulars;
        }

        public void setParticulars(ParticularsBean particulars) {
            this.particulars = particulars;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(PriceInfoBean priceInfo) {
            this.priceInfo = priceInfo;
        }

        public ReceivingInfoBean getReceivingInfo() {
            return receivingInfo;
        }

        public void setReceivingInfo(ReceivingInfoBean receivingInfo) {
            this.receivingInfo = receivingInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Keeps the caller's list reference itself, so later edits to that list show through
         * getDetails.
         */
        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public List<ServiceInfosBean> getServiceInfos() {
            return serviceInfos;
        }

        public void setServiceInfos(List<ServiceInfosBean> serviceInfos) {
            this.serviceInfos = serviceInfos;
        }

        /**
         * Shipping state for the order. Every field is a String copied from the JSON as-is, and no
         * time value is parsed or reformatted in this class.
         */
        public static class LogisticsInfoBean {
            /**
             * distributionMethod : mock
             * express : mock
             * courierNumber : mock
             * currentTime : mock
             * currentMessage : mock
             */

            private String distributionMethod;
            private String express;
            private String courierNumber;
            private String currentTime;
            /**
             * Not a key in the mock, so it stays null after getMock. Nothing here derives it from
             * currentTime: only JSON carrying currentTimeFormat or a call to setCurrentTimeFormat
             * fills it.
             */
            private String currentTimeFormat;

            public String getCurrentTimeFormat() {
                return currentTimeFormat;
            }

            public void setCurrentTimeFormat(String currentTimeFormat) {
                this.currentTimeFormat = currentTimeFormat;
            }

            /**
             * Declared after the accessors, but Gson matches by name, not by position, so it still
             * reads the currentMessage key.
             */
            private String currentMessage;

            public String getDistributionMethod() {
                return distributionMethod;
            }

            public void setDistributionMethod(String distributionMethod) {
                this.distributionMethod = distributionMethod;
            }

            public String getExpress() {
                return express;
            }

            public void setExpress(String express) {
                this.express = express;
            }

            public String getCourierNumber() {
                return courierNumber;
            }

            public void setCourierNumber(String courierNumber) {
                this.courierNumber = courierNumber;
            }

            public String getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(String currentTime) {
                this.currentTime = currentTime;
            }

            public String getCurrentMessage() {
                return currentMessage;
            }

            public void setCurrentMessage(String currentMessage) {
                this.currentMessage = currentMessage;
            }
        }

        /**
         * Order lifecycle data. Times such as orderTime are kept as the server's strings without
         * parsing, so any formatting or comparison is up to the caller.
         */
        public static class ParticularsBean {
            /**
             * closeTime : mixed
             * countDownTime : 8770652
             * finishTime : mixed
             * flow : mixed
             * id : 1087942367934394400
             * orderTime : 20190123 13:17:28
             * payMethod : mixed
             * payTime : mixed
             * sendTime : mixed
             */

            private String closeTime;
            /**
             * A long, so the mock's 8770652 is read exactly. A missing key leaves 0, and a
             * fractional JSON value such as 1.5 makes the parse throw, because Gson only accepts
             * whole numbers for a long.
             */
            private long countDownTime;
            private String finishTime;
            private String flow;
            /**
             * A String although the mock sends a bare number. Gson keeps the digits, so
             * 1087942367934394400 arrives as that exact text. A double field could lose digits for
             * values this large, because they exceed 2^53.
             */
            private String id;
            private String orderTime;
            private String payMethod;
            private String payTime;
            private String sendTime;

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public long getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(long countDownTime) {
                this.countDownTime = countDownTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getFlow() {
                return flow;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }
        }

        /**
         * Money amounts are held as Strings. A JSON number such as 0.01 is stored as the text
         * "0.01", so no binary floating-point rounding is applied while binding. Any sum or
         * comparison needs a parse step first and must handle null for absent keys.
         */
        public static class PriceInfoBean {
            /**
             * deductionFreightPrice : 0
             * deductionInstallPrice : 0
             * deductionPrice : 0
             * orderPrice : 0.01
             * paymentPrice : 0.01
             * totalFreightPrice : 0
             * totalInstallPrice : 0
             * totalPrice : 0.01
             */

            private String deductionFreightPrice;
            private String deductionInstallPrice;
            private String deductionPrice;
            private String orderPrice;
            private String paymentPrice;
            private String totalFreightPrice;
            private String totalInstallPrice;
            private String totalPrice;
            /**
             * Absent from the mock, so getMock leaves this null. The same holds for
             * totalDesignPrice below.
             */
            private String deductionEarnestPrice;
            private String totalDesignPrice;

            public String getTotalDesignPrice() {
                return totalDesignPrice;
            }

            public void setTotalDesignPrice(String totalDesignPrice) {
                this.totalDesignPrice = totalDesignPrice;
            }

            public String getDeductionEarnestPrice() {
                return deductionEarnestPrice;
            }

            public void setDeductionEarnestPrice(String deductionEarnestPrice) {
                this.deductionEarnestPrice = deductionEarnestPrice;
            }

            public String getDeductionFreightPrice() {
                return deductionFreightPrice;
            }

            public void setDeductionFreightPrice(String deductionFreightPrice) {
                this.deductionFreightPrice = deductionFreightPrice;
            }

            public String getDeductionInstallPrice() {
                return deductionInstallPrice;
            }

            public void setDeductionInstallPrice(String deductionInstallPrice) {
                this.deductionInstallPrice = deductionInstallPrice;
            }

            public String getDeductionPrice() {
                return deductionPrice;
            }

            public void setDeductionPrice(String deductionPrice) {
                this.deductionPrice = deductionPrice;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getPaymentPrice() {
                return paymentPrice;
            }

            public void setPaymentPrice(String paymentPrice) {
                this.paymentPrice = paymentPrice;
            }

            public String getTotalFreightPrice() {
                return totalFreightPrice;
            }

            public void setTotalFreightPrice(String totalFreightPrice) {
                this.totalFreightPrice = totalFreightPrice;
            }

            public String getTotalInstallPrice() {
                return totalInstallPrice;
            }

            public void setTotalInstallPrice(String totalInstallPrice) {
                this.totalInstallPrice = totalInstallPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }

        /**
         * Recipient name, address, phone and remarks as plain text. userTel is a String, so
         * leading zeros and punctuation in a number survive binding.
         */
        public static class ReceivingInfoBean {
            /**
             * remarks : mock
             */

            private String remarks;
            private String userAddress;
            private String userName;
            private String userTel;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(String userAddress) {
                this.userAddress = userAddress;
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
        }

        /**
         * One ordered line that pairs the goodsInfo object with its goodsOrderDetails. Either one
         * is null if its key is missing from that array element.
         */
        public static class DetailsBean {

            private GoodsInfoBean goodsInfo;
            private GoodsOrderDetailsBean goodsOrderDetails;

            public GoodsInfoBean getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            public GoodsOrderDetailsBean getGoodsOrderDetails() {
                return goodsOrderDetails;
            }

            public void setGoodsOrderDetails(GoodsOrderDetailsBean goodsOrderDetails) {
                this.goodsOrderDetails = goodsOrderDetails;
            }


            /**
             * Quantities and prices are Strings holding the JSON number text, so goodsNum 1 reads
             * as "1" and goodsPrice 0.01 as "0.01". They must be parsed before adding or
             * comparing.
             */
            public static class GoodsOrderDetailsBean {
                /**
                 * goodsNum : 1
                 * goodsPrice : 0.01
                 * haveInstall : false
                 * haveMeasure : false
                 * installPrice : 0
                 * measurePrice : mixed
                 */


                private String goodsNum;
                private String goodsPrice;
                /**
                 * Primitive booleans default to false when their key is missing, which matches the
                 * mock's explicit false, so absence and false look the same. The same holds for
                 * haveMeasure.
                 */
                private boolean haveInstall;
                private boolean haveMeasure;
                private String installPrice;
                /**
                 * The mock puts the non-numeric text "mixed" here, so code that parses this value
                 * as a number has to cope with a failed parse.
                 */
                private String measurePrice;
                /**
                 * Not a key in the mock, so it stays null after getMock unless JSON or
                 * setMeasureNum provides it.
                 */
                private String measureNum;

                public String getMeasureNum() {
                    return measureNum;
                }

                public void setMeasureNum(String measureNum) {
                    this.measureNum = measureNum;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public boolean isHaveInstall() {
                    return haveInstall;
                }

                public void setHaveInstall(boolean haveInstall) {
                    this.haveInstall = haveInstall;
                }

                public boolean isHaveMeasure() {
                    return haveMeasure;
                }

                public void setHaveMeasure(boolean haveMeasure) {
                    this.haveMeasure = haveMeasure;
                }

                public String getInstallPrice() {
                    return installPrice;
                }

                public void setInstallPrice(String installPrice) {
                    this.installPrice = installPrice;
                }

                public String getMeasurePrice() {
                    return measurePrice;
                }

                public void setMeasurePrice(String measurePrice) {
                    this.measurePrice = measurePrice;
                }
            }
        }

        /**
         * One element of serviceInfos. All fields are Strings taken as-is. servicePrice is not
         * guaranteed numeric, since the mock stores plain text there.
         */
        public static class ServiceInfosBean {
            /**
             * serviceTime : mock
             * serviceType : mock
             * serviceName : mock
             * serviceNumber : mock
             * servicePrice : mock
             */

            private String serviceTime;
            private String serviceType;
            private String serviceName;
            private String serviceNumber;
            private String servicePrice;
            /**
             * Like currentTimeFormat, this has no key in the mock and nothing here computes it
             * from serviceTime. It stays null until the JSON or setServiceTimeFormat supplies it.
             */
            private String serviceTimeFormat;

            public String getServiceTimeFormat() {
                return serviceTimeFormat;
            }

            public void setServiceTimeFormat(String serviceTimeFormat) {
                this.serviceTimeFormat = serviceTimeFormat;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceNumber() {
                return serviceNumber;
            }

            public void setServiceNumber(String serviceNumber) {
                this.serviceNumber = serviceNumber;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(String servicePrice) {
                this.servicePrice = servicePrice;
            }
        }
    }
}
