/*
 * Binds a service-order response whose JSON nests one result envelope inside another. The outer
 * object holds success, line and data; data is a DataBeanX carrying its own success, errorCode,
 * message and line; and the order itself sits one level deeper in DataBean, reached as
 * getData().getData(). DataBean keeps a list of GoodsInfoBean line items and a list of schedule
 * strings. mockJson() returns a fixed sample of that shape, and getMock() feeds it back through
 * JsonUtils.fromJson to build an instance, so the sample keys and the field names have to stay in
 * step. A primitive field whose key is never set stays at its Java default: false, 0 or 0.0.
 */
package com.ralvito.jingxuan.model;

import com.google.gson.annotations.SerializedName;
import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

/**
 * Typed on its own class for BaseModel, so getMock() returns a ServiceOrderModel directly. This
 * class declares only success, line and data itself.
 */
public class ServiceOrderModel extends BaseModel<ServiceOrderModel> {

    /**
     * success : true
     * errorCode : 0
     * message : 成功
     * line : null
     * data : {"success":true,"errorCode":0,"message":"成功","line":null,"data":{"code":"q1348701450111","payTime":null,"workerRemark":null,"shopName":"hahaha","remark":null,"payUrl":"weixin://wxpay/bizpayurl?pr=W0l1R6u","cityId":"141100","source":"2","type":"0","addressId":null,"payMoney":0.01,"payType":"WECHAT","appointmentTime":"2019-2019","consigneePhone":"11111","id":41,"shopId":1001,"cancelReason":null,"guiderId":null,"info":"铺装类 ","area":"北京市","workerId":null,"address":"绿地中心","workerPhone":null,"scheduleInfo":["2018-6-21 19:29:06|未支付"],"payMode":"7","totalMoney":0.01,"updateTime":null,"userId":111,"transactionId":null,"deleted":"0","createTime":"2018-06-21 19:29:06","workerName":null,"payStatus":null,"goodsInfo":[{"showName":"实木地板","initMoney":"99","num":"6","serviceInfo":"铺装类,测量地板","pic":"sdfsfd.png","skuId":"22","info":"红色 大"}],"status":"1"}}
     */

    private boolean success;
    /**
     * Declared as Object because the sample only shows null here. A non-null value comes back in
     * whatever generic form the JSON binder picks, so check its type before casting.
     */
    private Object line;
    /**
     * Inner envelope, not the order record. It is null when the response carries no data, so guard
     * it before calling getData() on it.
     */
    private DataBeanX data;

    /**
     * Reads the outer flag only. The inner envelope keeps a separate flag at
     * getData().isSuccess(), and the two can differ.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getLine() {
        return line;
    }

    public void setLine(Object line) {
        this.line = line;
    }

    /**
     * Returns the inner envelope. The order fields live on getData().getData(), two calls deep.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * success : true
         * errorCode : 0
         * message : 成功
         * line : null
         * data : {"code":"q1348701450111","payTime":null,"workerRemark":null,"shopName":"hahaha","remark":null,"payUrl":"weixin://wxpay/bizpayurl?pr=W0l1R6u","cityId":"141100","source":"2","type":"0","addressId":null,"payMoney":0.01,"payType":"WECHAT","appointmentTime":"2019-2019","consigneePhone":"11111","id":41,"shopId":1001,"cancelReason":null,"guiderId":null,"info":"铺装类 ","area":"北京市","workerId":null,"address":"绿地中心","workerPhone":null,"scheduleInfo":["2018-6-21 19:29:06|未支付"],"payMode":"7","totalMoney":0.01,"updateTime":null,"userId":111,"transactionId":null,"deleted":"0","createTime":"2018-06-21 19:29:06","workerName":null,"payStatus":null,"goodsInfo":[{"showName":"实木地板","initMoney":"99","num":"6","serviceInfo":"铺装类,测量地板","pic":"sdfsfd.png","skuId":"22","info":"红色 大"}],"status":"1"}
         */

        private boolean success;
        /**
         * Maps the JSON key errorCode onto errorCodeX. Without the annotation the binder would
         * look for a key named errorCodeX and leave this field at 0.
         */
        @SerializedName("errorCode")
        private int errorCodeX;
        /**
         * Maps the JSON key message onto messageX. Without it the field would stay null.
         */
        @SerializedName("message")
        private String messageX;
        /**
         * Object for the same reason as the outer line: the sample only shows null.
         */
        private Object line;
        /**
         * Holds the order record. It is null if this envelope carries no data.
         */
        private DataBean data;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Returns 0 both for a real zero code and for a response that omitted errorCode, so the
         * result alone cannot tell the two apart.
         */
        public int getErrorCodeX() {
            return errorCodeX;
        }

        public void setErrorCodeX(int errorCodeX) {
            this.errorCodeX = errorCodeX;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public Object getLine() {
            return line;
        }

        public void setLine(Object line) {
            this.line = line;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Order record: identifiers, consignee details, payment amounts and mode, worker
         * assignment, status codes and timestamps, plus the line items in goodsInfo. Codes such as
         * type, source, payMode, status and deleted arrive as digit strings, so compare them with
         * equals, e.g. "1".equals(getStatus()), not as numbers.
         */
        public static class DataBean {
            /**
             * code : q1348701450111
             * payTime : null
             * workerRemark : null
             * shopName : hahaha
             * remark : null
             * payUrl : weixin://wxpay/bizpayurl?pr=W0l1R6u
             * cityId : 141100
             * source : 2
             * type : 0
             * addressId : null
             * payMoney : 0.01
             * payType : WECHAT
             * appointmentTime : 2019-2019
             * consigneePhone : 11111
             * id : 41
             * shopId : 1001
             * cancelReason : null
             * guiderId : null
             * info : 铺装类
             * area : 北京市
             * workerId : null
             * address : 绿地中心
             * workerPhone : null
             * scheduleInfo : ["2018-6-21 19:29:06|未支付"]
             * payMode : 7
             * totalMoney : 0.01
             * updateTime : null
             * userId : 111
             * transactionId : null
             * deleted : 0
             * createTime : 2018-06-21 19:29:06
             * workerName : null
             * payStatus : null
             * goodsInfo : [{"showName":"实木地板","initMoney":"99","num":"6","serviceInfo":"铺装类,测量地板","pic":"sdfsfd.png","skuId":"22","info":"红色 大"}]
             * status : 1
             */

            private String code;
            /**
             * This field and the other Object-typed ones below (workerRemark, remark, addressId,
             * cancelReason and so on) are null in the sample, so their JSON type is not fixed.
             * Cast only after an instanceof check.
             */
            private Object payTime;
            private Object workerRemark;
            private String shopName;
            private Object remark;
            private String payUrl;
            /**
             * Digit codes such as cityId stay strings, so leading zeros survive and any lookup
             * must use string keys.
             */
            private String cityId;
            private String source;
            private String type;
            private Object addressId;
            /**
             * consigneeName has no entry in the sample listing above, but the mockJson() text
             * supplies it, so getMock() does fill it.
             */
            private String consigneeName;
            /**
             * payMoney and totalMoney are doubles; the sample carries 0.01 for both. A missing key
             * leaves 0.0, which reads the same as a zero amount.
             */
            private double payMoney;
            /**
             * Free text such as the sample's WECHAT. Compare it with equals, which is
             * case-sensitive.
             */
            private String payType;
            private String appointmentTime;
            private String consigneePhone;
            /**
             * id, shopId and userId are ints, so 0 here may mean the key was absent rather than a
             * real id.
             */
            private int id;
            private int shopId;
            private Object cancelReason;
            private Object guiderId;
            private String info;
            private String area;
            private Object workerId;
            private String address;
            private Object workerPhone;
            private String payMode;
            private double totalMoney;
            private Object updateTime;
            private int userId;
            private Object transactionId;
            /**
             * A flag held as a digit string; the sample has "0". An absent key leaves it null, not
             * "0".
             */
            private String deleted;
            /**
             * Timestamps stay as text in the response's own format. Parsing them into a date type
             * is up to the caller.
             */
            private String createTime;
            private Object workerName;
            private Object payStatus;
            /**
             * Digit string compared by equals. Null when the key is absent.
             */
            private String status;
            /**
             * Each sample entry is one string with two parts separated by '|'. String.split takes
             * a regex, so split on "\\|"; split("|") would cut between every character.
             */
            private List<String> scheduleInfo;
            /**
             * Line items. Null when the key is absent and empty when the JSON array is empty, so
             * check both before indexing.
             */
            private List<GoodsInfoBean> goodsInfo;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getWorkerRemark() {
                return workerRemark;
            }

            public void setWorkerRemark(Object workerRemark) {
                this.workerRemark = workerRemark;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getPayUrl() {
                return payUrl;
            }

            public void setPayUrl(String payUrl) {
                this.payUrl = payUrl;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getAddressId() {
                return addressId;
            }

            public void setAddressId(Object addressId) {
                this.addressId = addressId;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public Object getCancelReason() {
                return cancelReason;
            }

            public void setCancelReason(Object cancelReason) {
                this.cancelReason = cancelReason;
            }

            public Object getGuiderId() {
                return guiderId;
            }

            public void setGuiderId(Object guiderId) {
                this.guiderId = guiderId;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public Object getWorkerId() {
                return workerId;
            }

            public void setWorkerId(Object workerId) {
                this.workerId = workerId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getWorkerPhone() {
                return workerPhone;
            }

            public void setWorkerPhone(Object workerPhone) {
                this.workerPhone = workerPhone;
            }

            public String getPayMode() {
                return payMode;
            }

            public void setPayMode(String payMode) {
                this.payMode = payMode;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public Object getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(Object transactionId) {
                this.transactionId = transactionId;
            }

            public String getDeleted() {
                return deleted;
            }

            public void setDeleted(String deleted) {
                this.deleted = deleted;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getWorkerName() {
                return workerName;
            }

            public void setWorkerName(Object workerName) {
                this.workerName = workerName;
            }

            public Object getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(Object payStatus) {
                this.payStatus = payStatus;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this object.
             */
            public List<String> getScheduleInfo() {
                return scheduleInfo;
            }

            public void setScheduleInfo(List<String> scheduleInfo) {
                this.scheduleInfo = scheduleInfo;
            }

            /**
             * Same as scheduleInfo: the caller gets the live list, not a copy.
             */
            public List<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            /**
             * One line item. Every field, including initMoney and num, is a String, so totals need
             * parsing first: num "6" and initMoney "99" give Integer.parseInt("6") *
             * Double.parseDouble("99") = 594.0. A non-numeric or null value throws instead.
             */
            public static class GoodsInfoBean {
                /**
                 * showName : 实木地板
                 * initMoney : 99
                 * num : 6
                 * serviceInfo : 铺装类,测量地板
                 * pic : sdfsfd.png
                 * skuId : 22
                 * info : 红色 大
                 */

                private String showName;
                private String initMoney;
                private String num;
                private String serviceInfo;
                private String pic;
                private String skuId;
                private String info;

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getInitMoney() {
                    return initMoney;
                }

                public void setInitMoney(String initMoney) {
                    this.initMoney = initMoney;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getServiceInfo() {
                    return serviceInfo;
                }

                public void setServiceInfo(String serviceInfo) {
                    this.serviceInfo = serviceInfo;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }

    @Override
    public String mockJson() {
        // The \n breaks and indentation are only for readability; a JSON parser ignores whitespace
        // between tokens.
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"line\":null,\n" +
                "    \"data\":{\n" +
                "        \"success\":true,\n" +
                "        \"errorCode\":0,\n" +
                "        \"message\":\"成功\",\n" +
                "        \"line\":null,\n" +
                "        \"data\":{\n" +
                "            \"code\":\"q1348701450111\",\n" +
                "            \"payTime\":null,\n" +
                "            \"workerRemark\":null,\n" +
                "            \"shopName\":\"hahaha\",\n" +
                "            \"remark\":null,\n" +
                "            \"payUrl\":\"weixin://wxpay/bizpayurl?pr=W0l1R6u\",\n" +
                "            \"cityId\":\"141100\",\n" +
                "            \"source\":\"2\",\n" +
                "            \"type\":\"0\",\n" +
                "            \"addressId\":null,\n" +
                "            \"consigneeName\":\"test user\",\n" +
                "            \"payMoney\":0.01,\n" +
                "            \"payType\":\"WECHAT\",\n" +
                "            \"appointmentTime\":\"2019-2019\",\n" +
                "            \"consigneePhone\":\"11111\",\n" +
                "            \"id\":41,\n" +
                "            \"shopId\":1001,\n" +
                "            \"cancelReason\":null,\n" +
                "            \"guiderId\":null,\n" +
                "            \"info\":\"铺装类 \",\n" +
                "            \"area\":\"北京市\",\n" +
                "            \"workerId\":null,\n" +
                "            \"address\":\"绿地中心\",\n" +
                "            \"workerPhone\":null,\n" +
                "            \"scheduleInfo\":[\n" +
                "                \"2018-6-21 19:29:06|未支付\"\n" +
                "            ],\n" +
                "            \"payMode\":\"7\",\n" +
                "            \"totalMoney\":0.01,\n" +
                "            \"updateTime\":null,\n" +
                "            \"userId\":111,\n" +
                "            \"transactionId\":null,\n" +
                "            \"deleted\":\"0\",\n" +
                "            \"createTime\":\"2018-06-21 19:29:06\",\n" +
                "            \"workerName\":null,\n" +
                "            \"payStatus\":null,\n" +
                "            \"goodsInfo\":[\n" +
                "                {\n" +
                "                    \"showName\":\"实木地板\",\n" +
                "                    \"initMoney\":\"99\",\n" +
                "                    \"num\":\"6\",\n" +
                "                    \"serviceInfo\":\"铺装类,测量地板\",\n" +
                "                    \"pic\":\"sdfsfd.png\",\n" +
                "                    \"skuId\":\"22\",\n" +
                "                    \"info\":\"红色 大\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"status\":\"1\"\n" +
                "        }\n" +
                "    }\n" +
                "}";
    }

    /**
     * Parses mockJson() into a new instance on every call, passing getClass() as the target type.
     * Nothing is cached, so each caller gets its own object.
     */
    @Override
    public ServiceOrderModel getMock() {
        return JsonUtils.fromJson(mockJson(), getClass());
    }
}
