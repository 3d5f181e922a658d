/*
 * Describes a quotation response: a success flag, a line string and a DataBean with price amounts
 * as strings, goods lines with attributes and pictures, a measurement address and a mark code.
 * getMock parses the fixed sample from mockJson with a new Gson instance, and Gson fills the
 * nested static classes by matching JSON keys to field names. Every price and count is a String,
 * so the all-text sample parses with no number conversion.
 */
package com.ralvito.jingxuan.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Parameterised with itself so that getMock returns a QuotationResp.
 */
public class QuotationResp extends BaseModel<QuotationResp>{

    /**
     * data : {"actualPrice":"mock","couponPrice":"mock","earnestPrice":"mock","measurePrice":"mock","freightPrice":"mock","installPrice":"mock","orderTotalPrice":"mock","supplyGoodsPrice":"mock","goodsTotalPrice":"mock","goodsDetails":[{"goodsSimpleAttributes":[{"unit":"mock","value":"mock"},{"unit":"mock","value":"mock"}],"id":"mock","num":"mock","pics":["mock","mock"],"showName":"mock","type":"mock","goodsInstallCost":"mock","goodsInstallCostAll":"mock"}],"measureAddress":{"address":"mock","areaCode":"mock","userName":"mock","userTel":"mock"},"markCode":"mock"}
     * errorCode : 0
     * line : mock
     * message : mock
     * success : true
     */
    private DataBean data;
    /**
     * A String here, unlike in PushMessageListBean where line is an Object; the sample supplies
     * text.
     */
    private String line;
    /**
     * The sample sends this as the quoted string true. Gson's boolean adapter accepts a string
     * token and parses it, so the parsed sample still yields true.
     */
    private boolean success;

    /**
     * Null when the JSON has no data key; the sample always supplies one.
     */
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
     * Builds a fresh Gson on each call and targets getClass(). Gson skips sample keys that have no
     * field in this class, such as errorCode and message, by default.
     */
    @Override
    public QuotationResp getMock() {
        return new Gson().fromJson(mockJson(),getClass());
    }

    /**
     * Every value is the text mock except errorCode and success, which are also quoted strings.
     * designPrice and the goods fields price, priceAll, shopImageUrl, goodsType and attrFormat are
     * absent from the sample, so they stay null in the parsed result.
     */
    @Override
    public String mockJson() {
        return "{\n" +
                "    \"data\":  {                \n" +
                "        \"actualPrice\":\"mock\",                \n" +
                "        \"couponPrice\":\"mock\",                \n" +
                "        \"earnestPrice\":\"mock\",                \n" +
                "        \"measurePrice\":\"mock\",                \n" +
                "        \"freightPrice\":\"mock\",                \n" +
                "        \"installPrice\":\"mock\",                \n" +
                "        \"orderTotalPrice\":\"mock\",                \n" +
                "        \"supplyGoodsPrice\":\"mock\",                \n" +
                "        \"goodsTotalPrice\":\"mock\",                \n" +
                "        \"goodsDetails\":  [                \n" +
                "              {                \n" +
                "                \"goodsSimpleAttributes\":  [                \n" +
                "                      {                \n" +
                "                        \"unit\":\"mock\",                \n" +
                "                        \"value\":\"mock\"                \n" +
                "                    },\n" +
                "                      {                \n" +
                "                        \"unit\":\"mock\",                \n" +
                "                        \"value\":\"mock\"                \n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\":\"mock\",                \n" +
                "                \"num\":\"mock\",                \n" +
                "                \"pics\":  [                \n" +
                "                    \"mock\",                \n" +
                "                    \"mock\"                \n" +
                "                ],\n" +
                "                \"showName\":\"mock\",                \n" +
                "                \"type\":\"mock\",                \n" +
                "                \"goodsInstallCost\":\"mock\",                \n" +
                "                \"goodsInstallCostAll\":\"mock\"                \n" +
                "            }\n" +
                "        ],\n" +
                "        \"measureAddress\":  {                \n" +
                "            \"address\":\"mock\",                \n" +
                "            \"areaCode\":\"mock\",                \n" +
                "            \"userName\":\"mock\",                \n" +
                "            \"userTel\":\"mock\"                \n" +
                "        },\n" +
                "        \"markCode\":\"mock\"                \n" +
                "    },\n" +
                "    \"errorCode\":\"0\",                \n" +
                "    \"line\":\"mock\",                \n" +
                "    \"message\":\"mock\",                \n" +
                "    \"success\":\"true\"                \n" +
                "}";
    }

    /**
     * Price block of the quotation. It uses the same price field names as PrepareOrderBean but has
     * no conversion to a display map. Its address and goods types are the nested classes below,
     * not top-level classes of the same name.
     */
    public static class DataBean {
        /**
         * actualPrice : mock
         * couponPrice : mock
         * earnestPrice : mock
         * measurePrice : mock
         * freightPrice : mock
         * installPrice : mock
         * orderTotalPrice : mock
         * supplyGoodsPrice : mock
         * goodsTotalPrice : mock
         * goodsDetails : [{"goodsSimpleAttributes":[{"unit":"mock","value":"mock"},{"unit":"mock","value":"mock"}],"id":"mock","num":"mock","pics":["mock","mock"],"showName":"mock","type":"mock","goodsInstallCost":"mock","goodsInstallCostAll":"mock"}]
         * measureAddress : {"address":"mock","areaCode":"mock","userName":"mock","userTel":"mock"}
         * markCode : mock
         */

        private String actualPrice;
        private String couponPrice;
        private String earnestPrice;
        private String measurePrice;
        private String freightPrice;
        private String installPrice;
        private String orderTotalPrice;
        private String supplyGoodsPrice;
        private String goodsTotalPrice;
        /**
         * Absent from the sample JSON, so it is null after getMock.
         */
        private String designPrice;
        /**
         * Resolves to the nested DataBean.MeasureAddressBean, because a member class shadows a
         * package class with the same simple name.
         */
        private MeasureAddressBean measureAddress;
        private String markCode;
        /**
         * Bound from the goodsDetails array; with the sample it holds a single entry.
         */
        private List<GoodsDetailsBean> goodsDetails;

        public String getDesignPrice() {
            return designPrice;
        }

        public void setDesignPrice(String designPrice) {
            this.designPrice = designPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(String earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        public String getMeasurePrice() {
            return measurePrice;
        }

        public void setMeasurePrice(String measurePrice) {
            this.measurePrice = measurePrice;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public String getInstallPrice() {
            return installPrice;
        }

        public void setInstallPrice(String installPrice) {
            this.installPrice = installPrice;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getSupplyGoodsPrice() {
            return supplyGoodsPrice;
        }

        public void setSupplyGoodsPrice(String supplyGoodsPrice) {
            this.supplyGoodsPrice = supplyGoodsPrice;
        }

        public String getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setGoodsTotalPrice(String goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        /**
         * Returns the nested address type, so code expecting the top-level MeasureAddressBean, as
         * PrepareOrderBean does, cannot take this value directly.
         */
        public MeasureAddressBean getMeasureAddress() {
            return measureAddress;
        }

        public void setMeasureAddress(MeasureAddressBean measureAddress) {
            this.measureAddress = measureAddress;
        }

        public String getMarkCode() {
            return markCode;
        }

        public void setMarkCode(String markCode) {
            this.markCode = markCode;
        }

        /**
         * Returns the stored list itself, so changes made through it reach this bean.
         */
        public List<GoodsDetailsBean> getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(List<GoodsDetailsBean> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        /**
         * Address and contact fields of the measurement address, all plain strings filled from the
         * matching keys.
         */
        public static class MeasureAddressBean {
            /**
             * address : mock
             * areaCode : mock
             * userName : mock
             * userTel : mock
             */

            private String address;
            private String areaCode;
            private String userName;
            private String userTel;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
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
         * One goods line of the quotation. Only some fields appear in the sample; the rest stay
         * null until real data sets them.
         */
        public static class GoodsDetailsBean {
            /**
             * goodsSimpleAttributes : [{"unit":"mock","value":"mock"},{"unit":"mock","value":"mock"}]
             * id : mock
             * num : mock
             * pics : ["mock","mock"]
             * showName : mock
             * type : mock
             * goodsInstallCost : mock
             * goodsInstallCostAll : mock
             */

            private String id;//商品id
            /**
             * Kept as a String, so a quantity must be parsed before any arithmetic. The sample
             * text mock would make Integer.parseInt throw NumberFormatException.
             */
            private String num;//商品数量
            private String showName;//商品名称
            private String type;
            /**
             * price, shopImageUrl and priceAll are absent from the sample and stay null after
             * getMock.
             */
            private String price;
            private String shopImageUrl;
            private String priceAll;
            private String goodsInstallCost;  //商品的安装费
            private String goodsInstallCostAll; //商品的安装费
            /**
             * goodsType and attrFormat are separate from type and goodsSimpleAttributes, and they
             * are not in the sample either.
             */
            private String goodsType;
            private String attrFormat;
            /**
             * A list of unit and value pairs; the sample gives two entries.
             */
            private List<GoodsSimpleAttributesBean> goodsSimpleAttributes;
            /**
             * Picture references as plain strings; the sample holds two.
             */
            private List<String> pics;

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getShopImageUrl() {
                return shopImageUrl;
            }

            public void setShopImageUrl(String shopImageUrl) {
                this.shopImageUrl = shopImageUrl;
            }

            public String getAttrFormat() {
                return attrFormat;
            }

            public void setAttrFormat(String attrFormat) {
                this.attrFormat = attrFormat;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceAll() {
                return priceAll;
            }

            public void setPriceAll(String priceAll) {
                this.priceAll = priceAll;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoodsInstallCost() {
                return goodsInstallCost;
            }

            public void setGoodsInstallCost(String goodsInstallCost) {
                this.goodsInstallCost = goodsInstallCost;
            }

            public String getGoodsInstallCostAll() {
                return goodsInstallCostAll;
            }

            public void setGoodsInstallCostAll(String goodsInstallCostAll) {
                this.goodsInstallCostAll = goodsInstallCostAll;
            }

            public List<GoodsSimpleAttributesBean> getGoodsSimpleAttributes() {
                return goodsSimpleAttributes;
            }

            public void setGoodsSimpleAttributes(List<GoodsSimpleAttributesBean> goodsSimpleAttributes) {
                this.goodsSimpleAttributes = goodsSimpleAttributes;
            }

            public List<String> getPics() {
                return pics;
            }

            /**
             * Stores the given list reference as it is, so later changes to that list show through
             * getPics.
             */
            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            /**
             * One attribute as a unit string and a value string, both taken verbatim from the
             * JSON.
             */
            public static class GoodsSimpleAttributesBean {
                /**
                 * unit : mock
                 * value : mock
                 */

                private String unit;
                private String value;

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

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
