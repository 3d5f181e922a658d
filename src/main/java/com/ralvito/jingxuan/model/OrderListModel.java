/*
 * Holds one page of order results as plain beans that a JSON parser fills. OrderListModel wraps a
 * success flag and a DataBean; DataBean carries the paging counters and a list of ItemsBean
 * orders; each order carries a list of OrderDetailsBean lines; each line carries a list of
 * AttrsBean name/value pairs. Every member is a private field behind a plain getter and setter,
 * with no validation, defaults or cross-field checks. getMock parses the fixed mockJson text
 * through JsonUtils.fromJson, so the mock and the bean shapes must stay in step. Lists and nested
 * beans are held and returned by reference, never copied.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

/**
 * Extends BaseModel parameterised with itself, so the overridden getMock returns an OrderListModel
 * rather than a supertype. Only data and success are declared in this class. The mock's errorCode
 * and message keys have no field here.
 */
public class OrderListModel extends BaseModel<OrderListModel> {

    /**
     * data : {"isMore":0,"pageNum":1,"pageSize":20,"startIndex":0,"totalCount":1,"totalPage":1,"items":[{"actualPayment":0,"address":null,"addressId":null,"area":null,"cancelCause":null,"cancelTime":null,"claimTime":null,"consigneeName":null,"consigneePhone":null,"contractCode":null,"couponId":null,"createTime":"2018-08-06 16:17:18","designMoney":null,"evaluateContent":null,"evaluateState":null,"evaluateTime":null,"expireTime":null,"finishTime":null,"fitTime":null,"getTime":null,"getType":null,"goodsActuallyValue":null,"goodsValue":null,"guiderDiscout":0,"guiderDiscoutMoney":null,"guiderId":null,"id":385,"installCode":null,"measureMoney":null,"orderCode":"q3j76586370016","orderDetails":[{"assistMoney":null,"attrs":[{"name":"尺寸","type":0,"unit":"","value":"黑色"},{"name":"类型","type":1,"unit":"cm","value":"透明"}],"createTime":null,"currentPrice":200,"enough":"1","fitMoney":null,"id":376,"installFlag":null,"leafClassId":null,"orderCode":"q3j76586370016","orderId":385,"parameter":null,"pic2":null,"purchasePrice":null,"serviceItemId":null,"settleCode":null,"settleMoney":null,"settleState":null,"showName":"久久鸭 NBA111 圆桌子 黑色 透明","skuCode":null,"skuId":1024862517988802560,"skuModel":null,"skuNumber":1,"skuSettleMoney":null,"skuType":null,"stockNumber":null,"sysName":null,"systemTips":null,"techServiceMoney":null,"techServiceRate":null}],"orderSrc":null,"parentCode":null,"parentId":null,"payMode":null,"payState":null,"payTime":null,"payType":null,"pickUpCode":null,"pickUpEffictive":null,"predictComplet":null,"refundApplyTime":null,"refundState":null,"returnState":null,"serviceCode":null,"serviceId":null,"serviceOrderFlag":null,"settleCode":null,"settleCodeMonth":null,"settleFlage":null,"settleId":null,"settleIdMonth":null,"shopId":null,"stockReady":null,"storeAreaId":null,"storeMark":null,"storeName":null,"storePosition":null,"supplierId":null,"supplierName":null,"totalAssistMoney":null,"totalCoupon":null,"totalFitMoney":null,"totalPayment":null,"tradeState":"1","transactionId":null,"transportMoney":null,"userDawInvoiceFlag":null,"userDrawInvoiceFlag":null,"userId":null,"userInvoiceId":null,"vat":null,"whetherInstall":null}]}
     * errorCode : 0
     * message : null
     * success : true
     */

    private DataBean data;
    /**
     * A primitive boolean, so it reads false until a parse or setSuccess sets it. An absent key
     * therefore can't be told apart from an explicit false.
     */
    private boolean success;

    /**
     * Builds a mock by passing mockJson() and getClass() to JsonUtils.fromJson. getClass() is the
     * runtime class, so a subclass calling this would parse into its own type. Each call parses
     * the text again, and this method adds no handling of its own for a failed parse.
     */
    @Override
    public OrderListModel getMock() {
        return JsonUtils.fromJson(mockJson(), getClass());
    }

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it show in this model.
     * It is null until a parse or setData supplies one, so check it before reading paging or
     * items.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, null included. Nothing checks that its counters agree with
     * its item list.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reports only the stored flag. It is not derived from data, so a model can hold a DataBean
     * while success is false, or the reverse.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns a fixed sample: one page (pageNum 1, pageSize 20, totalCount 1, totalPage 1, isMore
     * 0) holding one order with one detail line and two attributes. Keys appear in a different
     * order from the field declarations, which does not matter for a JSON object. Many values are
     * null, including goodsValue, which binds to a primitive double that cannot hold null.
     */
    @Override
    public String mockJson() {
        // Built from concatenated literals with escaped quotes and \n breaks. The breaks are
        // whitespace between tokens and carry no data. Any edit must keep the text valid JSON for
        // getMock to parse it.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"isMore\":0,\n" +
                "        \"items\":[\n" +
                "            {\n" +
                "                \"actualPayment\":0,\n" +
                "                \"address\":null,\n" +
                "                \"addressId\":null,\n" +
                "                \"area\":null,\n" +
                "                \"cancelCause\":null,\n" +
                "                \"cancelTime\":null,\n" +
                "                \"claimTime\":null,\n" +
                "                \"consigneeName\":null,\n" +
                "                \"consigneePhone\":null,\n" +
                "                \"contractCode\":null,\n" +
                "                \"couponId\":null,\n" +
                "                \"createTime\":\"2018-08-06 16:17:18\",\n" +
                "                \"designMoney\":null,\n" +
                "                \"evaluateContent\":null,\n" +
                "                \"evaluateState\":null,\n" +
                "                \"evaluateTime\":null,\n" +
                "                \"expireTime\":null,\n" +
                "                \"finishTime\":null,\n" +
                "                \"fitTime\":null,\n" +
                "                \"getTime\":null,\n" +
                "                \"getType\":null,\n" +
                "                \"goodsActuallyValue\":null,\n" +
                "                \"goodsValue\":null,\n" +
                "                \"guiderDiscout\":0,\n" +
                "                \"guiderDiscoutMoney\":null,\n" +
                "                \"guiderId\":null,\n" +
                "                \"id\":385,\n" +
                "                \"installCode\":null,\n" +
                "                \"measureMoney\":null,\n" +
                "                \"orderCode\":\"q3j76586370016\",\n" +
                "                \"orderDetails\":[\n" +
                "                    {\n" +
                "                        \"assistMoney\":null,\n" +
                "                        \"attrs\":[\n" +
                "                            {\n" +
                "                                \"name\":\"尺寸\",\n" +
                "                                \"type\":0,\n" +
                "                                \"unit\":\"\",\n" +
                "                                \"value\":\"黑色\"\n" +
                "                            },\n" +
                "                            {\n" +
                "                                \"name\":\"类型\",\n" +
                "                                \"type\":1,\n" +
                "                                \"unit\":\"cm\",\n" +
                "                                \"value\":\"透明\"\n" +
                "                            }\n" +
                "                        ],\n" +
                "                        \"createTime\":null,\n" +
                "                        \"currentPrice\":200,\n" +
                "                        \"enough\":\"1\",\n" +
                "                        \"fitMoney\":null,\n" +
                "                        \"id\":376,\n" +
                "                        \"installFlag\":null,\n" +
                "                        \"leafClassId\":null,\n" +
                "                        \"orderCode\":\"q3j76586370016\",\n" +
                "                        \"orderId\":385,\n" +
                "                        \"parameter\":null,\n" +
                "                        \"pic2\":null,\n" +
                "                        \"purchasePrice\":null,\n" +
                "                        \"serviceItemId\":null,\n" +
                "                        \"settleCode\":null,\n" +
                "                        \"settleMoney\":null,\n" +
                "                        \"settleState\":null,\n" +
                "                        \"showName\":\"久久鸭 NBA111 圆桌子 黑色 透明\",\n" +
                "                        \"skuCode\":null,\n" +
                "                        \"skuId\":1024862517988802560,\n" +
                "                        \"skuModel\":null,\n" +
                "                        \"skuNumber\":1,\n" +
                "                        \"skuSettleMoney\":null,\n" +
                "                        \"skuType\":null,\n" +
                "                        \"stockNumber\":null,\n" +
                "                        \"sysName\":null,\n" +
                "                        \"systemTips\":null,\n" +
                "                        \"techServiceMoney\":null,\n" +
                "                        \"techServiceRate\":null\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"orderSrc\":null,\n" +
                "                \"parentCode\":null,\n" +
                "                \"parentId\":null,\n" +
                "                \"payMode\":null,\n" +
                "                \"payState\":null,\n" +
                "                \"payTime\":null,\n" +
                "                \"payType\":null,\n" +
                "                \"pickUpCode\":null,\n" +
                "                \"pickUpEffictive\":null,\n" +
                "                \"predictComplet\":null,\n" +
                "                \"refundApplyTime\":null,\n" +
                "                \"refundState\":null,\n" +
                "                \"returnState\":null,\n" +
                "                \"serviceCode\":null,\n" +
                "                \"serviceId\":null,\n" +
                "                \"serviceOrderFlag\":null,\n" +
                "                \"settleCode\":null,\n" +
                "                \"settleCodeMonth\":null,\n" +
                "                \"settleFlage\":null,\n" +
                "                \"settleId\":null,\n" +
                "                \"settleIdMonth\":null,\n" +
                "                \"shopId\":null,\n" +
                "                \"stockReady\":null,\n" +
                "                \"storeAreaId\":null,\n" +
                "                \"storeMark\":null,\n" +
                "                \"storeName\":null,\n" +
                "                \"storePosition\":null,\n" +
                "                \"supplierId\":null,\n" +
                "                \"supplierName\":null,\n" +
                "                \"totalAssistMoney\":null,\n" +
                "                \"totalCoupon\":null,\n" +
                "                \"totalFitMoney\":null,\n" +
                "                \"totalPayment\":null,\n" +
                "                \"tradeState\":\"1\",\n" +
                "                \"transactionId\":null,\n" +
                "                \"transportMoney\":null,\n" +
                "                \"userDawInvoiceFlag\":null,\n" +
                "                \"userDrawInvoiceFlag\":null,\n" +
                "                \"userId\":null,\n" +
                "                \"userInvoiceId\":null,\n" +
                "                \"vat\":null,\n" +
                "                \"whetherInstall\":null\n" +
                "            }\n" +
                "        ],\n" +
                "        \"pageNum\":1,\n" +
                "        \"pageSize\":20,\n" +
                "        \"startIndex\":0,\n" +
                "        \"totalCount\":1,\n" +
                "        \"totalPage\":1\n" +
                "    },\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":null,\n" +
                "    \"success\":true\n" +
                "}";
    }

    /**
     * One page of the order list: six int counters stored as sent, plus the list of orders.
     * Nothing here derives one counter from another. In the mock, totalCount 1 with pageSize 20
     * gives ceil(1 / 20) = 1 page, which agrees with totalPage 1, but the class stores both
     * without checking.
     */
    public static class DataBean {
        /**
         * isMore : 0
         * pageNum : 1
         * pageSize : 20
         * startIndex : 0
         * totalCount : 1
         * totalPage : 1
         * items : [{"actualPayment":0,"address":null,"addressId":null,"area":null,"cancelCause":null,"cancelTime":null,"claimTime":null,"consigneeName":null,"consigneePhone":null,"contractCode":null,"couponId":null,"createTime":"2018-08-06 16:17:18","designMoney":null,"evaluateContent":null,"evaluateState":null,"evaluateTime":null,"expireTime":null,"finishTime":null,"fitTime":null,"getTime":null,"getType":null,"goodsActuallyValue":null,"goodsValue":null,"guiderDiscout":0,"guiderDiscoutMoney":null,"guiderId":null,"id":385,"installCode":null,"measureMoney":null,"orderCode":"q3j76586370016","orderDetails":[{"assistMoney":null,"attrs":[{"name":"尺寸","type":0,"unit":"","value":"黑色"},{"name":"类型","type":1,"unit":"cm","value":"透明"}],"createTime":null,"currentPrice":200,"enough":"1","fitMoney":null,"id":376,"installFlag":null,"leafClassId":null,"orderCode":"q3j76586370016","orderId":385,"parameter":null,"pic2":null,"purchasePrice":null,"serviceItemId":null,"settleCode":null,"settleMoney":null,"settleState":null,"showName":"久久鸭 NBA111 圆桌子 黑色 透明","skuCode":null,"skuId":1024862517988802560,"skuModel":null,"skuNumber":1,"skuSettleMoney":null,"skuType":null,"stockNumber":null,"sysName":null,"systemTips":null,"techServiceMoney":null,"techServiceRate":null}],"orderSrc":null,"parentCode":null,"parentId":null,"payMode":null,"payState":null,"payTime":null,"payType":null,"pickUpCode":null,"pickUpEffictive":null,"predictComplet":null,"refundApplyTime":null,"refundState":null,"returnState":null,"serviceCode":null,"serviceId":null,"serviceOrderFlag":null,"settleCode":null,"settleCodeMonth":null,"settleFlage":null,"settleId":null,"settleIdMonth":null,"shopId":null,"stockReady":null,"storeAreaId":null,"storeMark":null,"storeName":null,"storePosition":null,"supplierId":null,"supplierName":null,"totalAssistMoney":null,"totalCoupon":null,"totalFitMoney":null,"totalPayment":null,"tradeState":"1","transactionId":null,"transportMoney":null,"userDawInvoiceFlag":null,"userDrawInvoiceFlag":null,"userId":null,"userInvoiceId":null,"vat":null,"whetherInstall":null}]
         */

        private int isMore;
        /**
         * All six counters are primitive ints, so each stays 0 until set, never null. Because
         * pageNum is 1 in the mock, a 0 here can mean the key never arrived.
         */
        private int pageNum;
        private int pageSize;
        private int startIndex;
        private int totalCount;
        private int totalPage;
        /**
         * The orders on this page. It stays null unless set, so an empty page can show up as an
         * empty list or as null; check for null before looping. The mock holds one entry.
         */
        private List<ItemsBean> items;

        /**
         * isMore is an int, not a boolean, so test it numerically. It is stored apart from pageNum
         * and totalPage, which give the same answer in the mock: pageNum 1 < totalPage 1 is false,
         * agreeing with isMore 0.
         */
        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * Accepts any int, including 0 or negatives, with no range check.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * This is the page size the response reports, not the number of items the list holds. In
         * the mock it is 20 while items has one entry, so use items.size() for the count on this
         * page.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stored as sent and never recomputed here. In the mock it happens to equal (pageNum − 1)
         * × pageSize = (1 − 1) × 20 = 0.
         */
        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        /**
         * Kept separate from items. In the mock both totalCount and items.size() are 1, but
         * nothing ties them together, so neither should stand in for the other.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing through it changes this
         * DataBean.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * here too.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One order. Most fields are Strings, even ones that hold codes or money. actualPayment
         * and goodsValue are doubles, and guiderDiscout and id are ints. No field is converted or
         * validated, and only the String and List fields can keep a null.
         */
        public static class ItemsBean {
            /**
             * actualPayment : 0
             * address : null
             * addressId : null
             * area : null
             * cancelCause : null
             * cancelTime : null
             * claimTime : null
             * consigneeName : null
             * consigneePhone : null
             * contractCode : null
             * couponId : null
             * createTime : 2018-08-06 16:17:18
             * designMoney : null
             * evaluateContent : null
             * evaluateState : null
             * evaluateTime : null
             * expireTime : null
             * finishTime : null
             * fitTime : null
             * getTime : null
             * getType : null
             * goodsActuallyValue : null
             * goodsValue : null
             * guiderDiscout : 0
             * guiderDiscoutMoney : null
             * guiderId : null
             * id : 385
             * installCode : null
             * measureMoney : null
             * orderCode : q3j76586370016
             * orderDetails : [{"assistMoney":null,"attrs":[{"name":"尺寸","type":0,"unit":"","value":"黑色"},{"name":"类型","type":1,"unit":"cm","value":"透明"}],"createTime":null,"currentPrice":200,"enough":"1","fitMoney":null,"id":376,"installFlag":null,"leafClassId":null,"orderCode":"q3j76586370016","orderId":385,"parameter":null,"pic2":null,"purchasePrice":null,"serviceItemId":null,"settleCode":null,"settleMoney":null,"settleState":null,"showName":"久久鸭 NBA111 圆桌子 黑色 透明","skuCode":null,"skuId":1024862517988802560,"skuModel":null,"skuNumber":1,"skuSettleMoney":null,"skuType":null,"stockNumber":null,"sysName":null,"systemTips":null,"techServiceMoney":null,"techServiceRate":null}]
             * orderSrc : null
             * parentCode : null
             * parentId : null
             * payMode : null
             * payState : null
             * payTime : null
             * payType : null
             * pickUpCode : null
             * pickUpEffictive : null
             * predictComplet : null
             * refundApplyTime : null
             * refundState : null
             * returnState : null
             * serviceCode : null
             * serviceId : null
             * serviceOrderFlag : null
             * settleCode : null
             * settleCodeMonth : null
             * settleFlage : null
             * settleId : null
             * settleIdMonth : null
             * shopId : null
             * stockReady : null
             * storeAreaId : null
             * storeMark : null
             * storeName : null
             * storePosition : null
             * supplierId : null
             * supplierName : null
             * totalAssistMoney : null
             * totalCoupon : null
             * totalFitMoney : null
             * totalPayment : null
             * tradeState : 1
             * transactionId : null
             * transportMoney : null
             * userDawInvoiceFlag : null
             * userDrawInvoiceFlag : null
             * userId : null
             * userInvoiceId : null
             * vat : null
             * whetherInstall : null
             */

            private double actualPayment;
            /**
             * The String fields from here on hold whatever text or null they are given. In the
             * mock, the only non-null String fields of the order are createTime, orderCode and
             * tradeState.
             */
            private String address;
            private String addressId;
            private String area;
            private String cancelCause;
            private String cancelTime;
            private String claimTime;
            private String consigneeName;
            private String consigneePhone;
            private String contractCode;
            private String couponId;
            /**
             * A formatted date-time kept as text, not parsed into a date type, so sorting or
             * comparing by time needs parsing first. It is the only time field the mock fills.
             */
            private String createTime;
            private String designMoney;
            private String evaluateContent;
            private String evaluateState;
            private String evaluateTime;
            private String expireTime;
            private String finishTime;
            private String fitTime;
            private String getTime;
            private String getType;
            private String goodsActuallyValue;
            /**
             * A primitive double, unlike goodsActuallyValue just above, which is a String. The
             * mock sends null for both, but only the String field can keep that null, so
             * goodsValue always reads as a number.
             */
            private double goodsValue;
            /**
             * An int (0 in the mock), held apart from guiderDiscoutMoney, a String that is null in
             * the mock. Nothing here derives one from the other.
             */
            private int guiderDiscout;
            private String guiderDiscoutMoney;
            private String guiderId;
            /**
             * The order's numeric id, 385 in the mock. Each OrderDetailsBean's orderId holds the
             * same value, and that is the only link from a line back to its order, since lines
             * hold no parent reference.
             */
            private int id;
            private String installCode;
            private String measureMoney;
            /**
             * Repeated on every detail line, as the mock shows. The copies are separate strings,
             * and nothing keeps them equal after a setter call.
             */
            private String orderCode;
            private String orderSrc;
            private String parentCode;
            private String parentId;
            private String payMode;
            private String payState;
            private String payTime;
            private String payType;
            private String pickUpCode;
            private String pickUpEffictive;
            private String predictComplet;
            private String refundApplyTime;
            private String refundState;
            private String returnState;
            private String serviceCode;
            private String serviceId;
            private String serviceOrderFlag;
            /**
             * Shares its key name with OrderDetailsBean.settleCode but is a separate field on the
             * order. The mock sends null for both.
             */
            private String settleCode;
            private String settleCodeMonth;
            private String settleFlage;
            private String settleId;
            private String settleIdMonth;
            private String shopId;
            private String stockReady;
            private String storeAreaId;
            private String storeMark;
            private String storeName;
            private String storePosition;
            private String supplierId;
            private String supplierName;
            private String totalAssistMoney;
            private String totalCoupon;
            private String totalFitMoney;
            /**
             * Money totals such as this one, totalCoupon, transportMoney and totalFitMoney are
             * Strings, null in the mock, while actualPayment is a double. Arithmetic across them
             * needs a null check and a parse first.
             */
            private String totalPayment;
            /**
             * A String code, "1" in the mock. Test it with "1".equals(...), since == on Strings
             * compares references and a number 1 is a different type.
             */
            private String tradeState;
            private String transactionId;
            private String transportMoney;
            /**
             * Separate from userDrawInvoiceFlag below. Each maps only to its own key, both appear
             * in the mock as null, and nothing here copies one into the other.
             */
            private String userDawInvoiceFlag;
            private String userDrawInvoiceFlag;
            private String userId;
            private String userInvoiceId;
            private String vat;
            private String whetherInstall;

            /**
             * 退款编号
             */
            private String refundCode;
            /**
             * 退货编号
             */
            private String returnCode;
            /**
             * 退货id
             */
            private String returnId;
            /**
             * 退货类型
             */
            private String refundType;

            /**
             * refundCode, returnCode, returnId and refundType have no key in mockJson, so a mock
             * order leaves all four unset. They are declared apart from the fields whose keys the
             * mock lists.
             */
            public String getRefundCode() {
                return refundCode;
            }

            public void setRefundCode(String refundCode) {
                this.refundCode = refundCode;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public void setReturnCode(String returnCode) {
                this.returnCode = returnCode;
            }

            public String getReturnId() {
                return returnId;
            }

            public void setReturnId(String returnId) {
                this.returnId = returnId;
            }

            /**
             * refundType is a String like the other three, so any type code arrives as text.
             * returnId is also a String, unlike the order's int id.
             */
            public String getRefundType() {
                return refundType;
            }

            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            /**
             * orderDetails : [{"assistMoney":null,"attrs":[{"name":"尺寸","type":0,"unit":"","value":"黑色"},{"name":"类型","type":1,"unit":"cm","value":"透明"}],"createTime":null,"currentPrice":200,"enough":"1","fitMoney":null,"id":376,"installFlag":null,"leafClassId":null,"orderCode":"q3j76586370016","orderId":385,"parameter":null,"pic2":null,"purchasePrice":null,"serviceItemId":null,"settleCode":null,"settleMoney":null,"settleState":null,"showName":"久久鸭 NBA111 圆桌子 黑色 透明","skuCode":null,"skuId":1024862517988802560,"skuModel":null,"skuNumber":1,"skuSettleMoney":null,"skuType":null,"stockNumber":null,"sysName":null,"systemTips":null,"techServiceMoney":null,"techServiceRate":null}]
             */

            private List<OrderDetailsBean> orderDetails;

            /**
             * Returns a double (0 in the mock). Binary floating point cannot hold most decimal
             * fractions exactly; for example, 0.1 + 0.2 gives 0.30000000000000004. Round or format
             * before display, and avoid exact equality on sums.
             */
            public double getActualPayment() {
                return actualPayment;
            }

            public void setActualPayment(double actualPayment) {
                this.actualPayment = actualPayment;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCancelCause() {
                return cancelCause;
            }

            public void setCancelCause(String cancelCause) {
                this.cancelCause = cancelCause;
            }

            public String getCancelTime() {
                return cancelTime;
            }

            public void setCancelTime(String cancelTime) {
                this.cancelTime = cancelTime;
            }

            public String getClaimTime() {
                return claimTime;
            }

            public void setClaimTime(String claimTime) {
                this.claimTime = claimTime;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDesignMoney() {
                return designMoney;
            }

            public void setDesignMoney(String designMoney) {
                this.designMoney = designMoney;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public String getEvaluateState() {
                return evaluateState;
            }

            public void setEvaluateState(String evaluateState) {
                this.evaluateState = evaluateState;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(String evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getFitTime() {
                return fitTime;
            }

            public void setFitTime(String fitTime) {
                this.fitTime = fitTime;
            }

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public String getGetType() {
                return getType;
            }

            public void setGetType(String getType) {
                this.getType = getType;
            }

            public String getGoodsActuallyValue() {
                return goodsActuallyValue;
            }

            public void setGoodsActuallyValue(String goodsActuallyValue) {
                this.goodsActuallyValue = goodsActuallyValue;
            }

            /**
             * Returns 0.0 when nothing set the field, so a 0 alone cannot show whether the goods
             * were worth nothing or the value never came through.
             */
            public double getGoodsValue() {
                return goodsValue;
            }

            public void setGoodsValue(double goodsValue) {
                this.goodsValue = goodsValue;
            }

            public int getGuiderDiscout() {
                return guiderDiscout;
            }

            public void setGuiderDiscout(int guiderDiscout) {
                this.guiderDiscout = guiderDiscout;
            }

            public String getGuiderDiscoutMoney() {
                return guiderDiscoutMoney;
            }

            public void setGuiderDiscoutMoney(String guiderDiscoutMoney) {
                this.guiderDiscoutMoney = guiderDiscoutMoney;
            }

            public String getGuiderId() {
                return guiderId;
            }

            public void setGuiderId(String guiderId) {
                this.guiderId = guiderId;
            }

            /**
             * Returns an int, so any id above 2147483647 would not fit here, unlike the detail's
             * skuId, which is a long.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInstallCode() {
                return installCode;
            }

            public void setInstallCode(String installCode) {
                this.installCode = installCode;
            }

            public String getMeasureMoney() {
                return measureMoney;
            }

            public void setMeasureMoney(String measureMoney) {
                this.measureMoney = measureMoney;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getOrderSrc() {
                return orderSrc;
            }

            public void setOrderSrc(String orderSrc) {
                this.orderSrc = orderSrc;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getPayMode() {
                return payMode;
            }

            public void setPayMode(String payMode) {
                this.payMode = payMode;
            }

            /**
             * payState, payMode and payType are separate String codes, all null in the mock.
             * Nothing here maps them to meanings, so callers compare the raw text.
             */
            public String getPayState() {
                return payState;
            }

            public void setPayState(String payState) {
                this.payState = payState;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public void setPickUpCode(String pickUpCode) {
                this.pickUpCode = pickUpCode;
            }

            public String getPickUpEffictive() {
                return pickUpEffictive;
            }

            public void setPickUpEffictive(String pickUpEffictive) {
                this.pickUpEffictive = pickUpEffictive;
            }

            public String getPredictComplet() {
                return predictComplet;
            }

            public void setPredictComplet(String predictComplet) {
                this.predictComplet = predictComplet;
            }

            public String getRefundApplyTime() {
                return refundApplyTime;
            }

            public void setRefundApplyTime(String refundApplyTime) {
                this.refundApplyTime = refundApplyTime;
            }

            /**
             * refundState and returnState are separate from refundCode and returnCode declared
             * earlier. The State fields have keys in the mock; the Code fields do not.
             */
            public String getRefundState() {
                return refundState;
            }

            public void setRefundState(String refundState) {
                this.refundState = refundState;
            }

            public String getReturnState() {
                return returnState;
            }

            public void setReturnState(String returnState) {
                this.returnState = returnState;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getServiceOrderFlag() {
                return serviceOrderFlag;
            }

            public void setServiceOrderFlag(String serviceOrderFlag) {
                this.serviceOrderFlag = serviceOrderFlag;
            }

            public String getSettleCode() {
                return settleCode;
            }

            public void setSettleCode(String settleCode) {
                this.settleCode = settleCode;
            }

            public String getSettleCodeMonth() {
                return settleCodeMonth;
            }

            public void setSettleCodeMonth(String settleCodeMonth) {
                this.settleCodeMonth = settleCodeMonth;
            }

            public String getSettleFlage() {
                return settleFlage;
            }

            public void setSettleFlage(String settleFlage) {
                this.settleFlage = settleFlage;
            }

            public String getSettleId() {
                return settleId;
            }

            public void setSettleId(String settleId) {
                this.settleId = settleId;
            }

            public String getSettleIdMonth() {
                return settleIdMonth;
            }

            public void setSettleIdMonth(String settleIdMonth) {
                this.settleIdMonth = settleIdMonth;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getStockReady() {
                return stockReady;
            }

            public void setStockReady(String stockReady) {
                this.stockReady = stockReady;
            }

            public String getStoreAreaId() {
                return storeAreaId;
            }

            public void setStoreAreaId(String storeAreaId) {
                this.storeAreaId = storeAreaId;
            }

            public String getStoreMark() {
                return storeMark;
            }

            public void setStoreMark(String storeMark) {
                this.storeMark = storeMark;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStorePosition() {
                return storePosition;
            }

            public void setStorePosition(String storePosition) {
                this.storePosition = storePosition;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getTotalAssistMoney() {
                return totalAssistMoney;
            }

            public void setTotalAssistMoney(String totalAssistMoney) {
                this.totalAssistMoney = totalAssistMoney;
            }

            public String getTotalCoupon() {
                return totalCoupon;
            }

            public void setTotalCoupon(String totalCoupon) {
                this.totalCoupon = totalCoupon;
            }

            public String getTotalFitMoney() {
                return totalFitMoney;
            }

            public void setTotalFitMoney(String totalFitMoney) {
                this.totalFitMoney = totalFitMoney;
            }

            public String getTotalPayment() {
                return totalPayment;
            }

            public void setTotalPayment(String totalPayment) {
                this.totalPayment = totalPayment;
            }

            public String getTradeState() {
                return tradeState;
            }

            public void setTradeState(String tradeState) {
                this.tradeState = tradeState;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getTransportMoney() {
                return transportMoney;
            }

            public void setTransportMoney(String transportMoney) {
                this.transportMoney = transportMoney;
            }

            public String getUserDawInvoiceFlag() {
                return userDawInvoiceFlag;
            }

            public void setUserDawInvoiceFlag(String userDawInvoiceFlag) {
                this.userDawInvoiceFlag = userDawInvoiceFlag;
            }

            public String getUserDrawInvoiceFlag() {
                return userDrawInvoiceFlag;
            }

            public void setUserDrawInvoiceFlag(String userDrawInvoiceFlag) {
                this.userDrawInvoiceFlag = userDrawInvoiceFlag;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserInvoiceId() {
                return userInvoiceId;
            }

            public void setUserInvoiceId(String userInvoiceId) {
                this.userInvoiceId = userInvoiceId;
            }

            public String getVat() {
                return vat;
            }

            public void setVat(String vat) {
                this.vat = vat;
            }

            public String getWhetherInstall() {
                return whetherInstall;
            }

            public void setWhetherInstall(String whetherInstall) {
                this.whetherInstall = whetherInstall;
            }

            /**
             * Returns the held list itself, or null if nothing set it. In the mock it holds one
             * line whose orderId 385 equals this order's id.
             */
            public List<OrderDetailsBean> getOrderDetails() {
                return orderDetails;
            }

            /**
             * Keeps the given reference. The new lines are not checked for this order's id or
             * orderCode.
             */
            public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
                this.orderDetails = orderDetails;
            }

            /**
             * One line of an order: the SKU, its unit price and quantity, a display name and a
             * list of attributes. No method multiplies currentPrice by skuNumber; a caller doing
             * so gets 200 × 1 = 200 for the mock's line. The parent's actualPayment in the mock is
             * 0, and nothing here reconciles the two.
             */
            public static class OrderDetailsBean {
                /**
                 * assistMoney : null
                 * attrs : [{"name":"尺寸","type":0,"unit":"","value":"黑色"},{"name":"类型","type":1,"unit":"cm","value":"透明"}]
                 * createTime : null
                 * currentPrice : 200
                 * enough : 1
                 * fitMoney : null
                 * id : 376
                 * installFlag : null
                 * leafClassId : null
                 * orderCode : q3j76586370016
                 * orderId : 385
                 * parameter : null
                 * pic2 : null
                 * purchasePrice : null
                 * serviceItemId : null
                 * settleCode : null
                 * settleMoney : null
                 * settleState : null
                 * showName : 久久鸭 NBA111 圆桌子 黑色 透明
                 * skuCode : null
                 * skuId : 1024862517988802560
                 * skuModel : null
                 * skuNumber : 1
                 * skuSettleMoney : null
                 * skuType : null
                 * stockNumber : null
                 * sysName : null
                 * systemTips : null
                 * techServiceMoney : null
                 * techServiceRate : null
                 */

                private String assistMoney;
                /**
                 * The line's attributes in the order received: two in the mock, with type 0 and
                 * type 1. It is null unless set.
                 */
                private List<AttrsBean> attrs;
                private String createTime;
                /**
                 * A double (200 in the mock), while purchasePrice and settleMoney nearby are
                 * Strings. Those Strings need a null check and a parse before any arithmetic with
                 * this value.
                 */
                private double currentPrice;
                /**
                 * A String flag, "1" in the mock, so test it with equals("1") rather than as a
                 * boolean or a number.
                 */
                private String enough;
                private String fitMoney;
                /**
                 * Held as a String, although the mock sends the number 376 and the parent order's
                 * id is an int. Comparing a line id with an order id therefore needs a conversion.
                 */
                private String id;
                private String installFlag;
                private String leafClassId;
                private String orderCode;
                /**
                 * An int matching the parent ItemsBean.id (385 in the mock). It is the only
                 * numeric link from a line back to its order.
                 */
                private int orderId;
                private String parameter;
                private String pic2;
                private String purchasePrice;
                private String serviceItemId;
                private String settleCode;
                private String settleMoney;
                private String settleState;
                /**
                 * The display text for the line as a single String. In the mock it already ends
                 * with the two attribute values, so showing it does not require rebuilding it from
                 * attrs.
                 */
                private String showName;
                private String skuCode;
                /**
                 * A long because the mock's 1024862517988802560 is far above the int maximum
                 * 2147483647 yet below the long maximum 9223372036854775807. A double cannot hold
                 * every whole number above 2^53 exactly, so routing this id through a double could
                 * alter it.
                 */
                private long skuId;
                private String skuModel;
                /**
                 * The quantity as an int, 1 in the mock. As a primitive it reads 0, not null, when
                 * unset.
                 */
                private int skuNumber;
                private String skuSettleMoney;
                private String skuType;
                private String stockNumber;
                private String sysName;
                private String systemTips;
                private String techServiceMoney;
                private String techServiceRate;

                /**
                 * assistMoney, fitMoney, settleMoney, skuSettleMoney and techServiceMoney are all
                 * Strings, null in the mock, so summing them needs a null check and a parse.
                 */
                public String getAssistMoney() {
                    return assistMoney;
                }

                public void setAssistMoney(String assistMoney) {
                    this.assistMoney = assistMoney;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public double getCurrentPrice() {
                    return currentPrice;
                }

                public void setCurrentPrice(double currentPrice) {
                    this.currentPrice = currentPrice;
                }

                public String getEnough() {
                    return enough;
                }

                public void setEnough(String enough) {
                    this.enough = enough;
                }

                public String getFitMoney() {
                    return fitMoney;
                }

                public void setFitMoney(String fitMoney) {
                    this.fitMoney = fitMoney;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInstallFlag() {
                    return installFlag;
                }

                public void setInstallFlag(String installFlag) {
                    this.installFlag = installFlag;
                }

                public String getLeafClassId() {
                    return leafClassId;
                }

                public void setLeafClassId(String leafClassId) {
                    this.leafClassId = leafClassId;
                }

                /**
                 * Returns this line's own copy of the order code, equal to the parent's in the
                 * mock. For numeric matching back to the order, use orderId.
                 */
                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public String getParameter() {
                    return parameter;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public String getPic2() {
                    return pic2;
                }

                public void setPic2(String pic2) {
                    this.pic2 = pic2;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }

                public void setPurchasePrice(String purchasePrice) {
                    this.purchasePrice = purchasePrice;
                }

                public String getServiceItemId() {
                    return serviceItemId;
                }

                public void setServiceItemId(String serviceItemId) {
                    this.serviceItemId = serviceItemId;
                }

                public String getSettleCode() {
                    return settleCode;
                }

                public void setSettleCode(String settleCode) {
                    this.settleCode = settleCode;
                }

                public String getSettleMoney() {
                    return settleMoney;
                }

                public void setSettleMoney(String settleMoney) {
                    this.settleMoney = settleMoney;
                }

                public String getSettleState() {
                    return settleState;
                }

                public void setSettleState(String settleState) {
                    this.settleState = settleState;
                }

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getSkuCode() {
                    return skuCode;
                }

                public void setSkuCode(String skuCode) {
                    this.skuCode = skuCode;
                }

                /**
                 * Returns the long as stored. A cast to int would drop the high 32 bits, so keep
                 * it a long wherever it is passed on.
                 */
                public long getSkuId() {
                    return skuId;
                }

                public void setSkuId(long skuId) {
                    this.skuId = skuId;
                }

                public String getSkuModel() {
                    return skuModel;
                }

                public void setSkuModel(String skuModel) {
                    this.skuModel = skuModel;
                }

                public int getSkuNumber() {
                    return skuNumber;
                }

                public void setSkuNumber(int skuNumber) {
                    this.skuNumber = skuNumber;
                }

                public String getSkuSettleMoney() {
                    return skuSettleMoney;
                }

                public void setSkuSettleMoney(String skuSettleMoney) {
                    this.skuSettleMoney = skuSettleMoney;
                }

                public String getSkuType() {
                    return skuType;
                }

                public void setSkuType(String skuType) {
                    this.skuType = skuType;
                }

                /**
                 * A String here (null in the mock), while skuNumber is an int. Parse it before
                 * comparing the two.
                 */
                public String getStockNumber() {
                    return stockNumber;
                }

                public void setStockNumber(String stockNumber) {
                    this.stockNumber = stockNumber;
                }

                public String getSysName() {
                    return sysName;
                }

                public void setSysName(String sysName) {
                    this.sysName = sysName;
                }

                public String getSystemTips() {
                    return systemTips;
                }

                public void setSystemTips(String systemTips) {
                    this.systemTips = systemTips;
                }

                public String getTechServiceMoney() {
                    return techServiceMoney;
                }

                public void setTechServiceMoney(String techServiceMoney) {
                    this.techServiceMoney = techServiceMoney;
                }

                /**
                 * A rate kept as a String, null in the mock. Nothing here says whether it is a
                 * fraction or a percentage, so parse it and apply it only where that is known.
                 */
                public String getTechServiceRate() {
                    return techServiceRate;
                }

                public void setTechServiceRate(String techServiceRate) {
                    this.techServiceRate = techServiceRate;
                }

                /**
                 * Returns the held list, not a copy. It may be null, so check it before looping.
                 */
                public List<AttrsBean> getAttrs() {
                    return attrs;
                }

                public void setAttrs(List<AttrsBean> attrs) {
                    this.attrs = attrs;
                }

                /**
                 * One name/value pair on a line, with an int type and a unit string. In the mock
                 * the two attributes have types 0 and 1, one with an empty unit and one with cm.
                 * The class attaches no meaning to type, so callers decide how each value is
                 * shown.
                 */
                public static class AttrsBean {
                    /**
                     * name : 尺寸
                     * type : 0
                     * unit :
                     * value : 黑色
                     */

                    private String name;
                    /**
                     * A primitive int, so an attribute with no type key reads as 0, the same as
                     * the mock's first attribute. The two cases cannot be told apart here.
                     */
                    private int type;
                    /**
                     * Can be empty, as in the mock's first attribute, or null when absent. Check
                     * both before appending it to value.
                     */
                    private String unit;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    /**
                     * Returns the text as sent. In the mock these values also appear at the end of
                     * the line's showName, but nothing keeps the two in step.
                     */
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
