/*
 * Models a shopping cart reply: a success flag and a list of cart lines. Each line is a DataBean
 * with quantity, prices, flags, pictures and name/value attribute pairs. Besides the fields that
 * map to JSON keys, each line has fields the sample does not carry, set by their initializers at
 * construction: isSelect, canCollection, canNotSelectPay and customGoodsAttr. The service choice
 * is stored as a "1"/"0" string, and isNeedService() reads that string back. getMock parses the
 * four-line sample from mockJson through JsonUtils, so sample lines and real lines are built by
 * the same field mapping.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseModel typed with itself, so getMock returns this concrete type.
 */
public class SelectShoppingCartBean extends BaseModel<SelectShoppingCartBean> {

    /**
     * success : true
     * errorCode : 0
     * message : 成功
     * data : [{"num":1,"initPrice":0.02,"needService":"1","isLosed":"1","number":100065,"price":200.0,"id":71,"state":0,"boo":false,"pics":[{"pic":"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg"}],"skuId":"1024862517988802560","showName":"沙发1","store":0,"userId":1019473529210404864,"goodsDetails":"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg","attributes":[{"name":"尺寸","type":0,"value":"黑色"},{"unit":"cm","name":"类型","type":1,"value":"透明"}],"spuId":105},{"num":1,"initPrice":0.02,"needService":"1","isLosed":"1","number":100065,"price":200.0,"id":71,"state":0,"boo":false,"pics":[{"pic":"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg"}],"skuId":"1024862517988802560","showName":"沙发2","store":0,"userId":1019473529210404864,"goodsDetails":"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg","attributes":[{"name":"尺寸","type":0,"value":"黑色"},{"unit":"cm","name":"类型","type":1,"value":"透明"}],"spuId":105},{"num":1,"initPrice":0.02,"needService":"1","isLosed":"0","number":100065,"price":400.0,"id":71,"state":0,"boo":false,"pics":[{"pic":"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg"}],"skuId":"1024862517988802560","showName":"沙发3","store":0,"userId":1019473529210404864,"goodsDetails":"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg","attributes":[{"name":"尺寸","type":0,"value":"黑色"},{"unit":"cm","name":"类型","type":1,"value":"透明"}],"spuId":105},{"num":1,"initPrice":0.02,"needService":"1","isLosed":"0","number":100065,"price":500.0,"id":71,"state":0,"boo":false,"pics":[{"pic":"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg"}],"skuId":"1024862517988802560","showName":"沙发4","store":0,"userId":1019473529210404864,"goodsDetails":"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg","attributes":[{"name":"尺寸","type":0,"value":"黑色"},{"unit":"cm","name":"类型","type":1,"value":"透明"}],"spuId":105}]
     */

    private boolean success;
    /**
     * Starts as an empty list, so a freshly constructed bean returns a non-null list from getData.
     * setData can still replace it, including with null.
     */
    private ArrayList<DataBean> data = new ArrayList<>();


    @Override
    public SelectShoppingCartBean getMock() {
        // Uses getClass() so that a subclass overriding mockJson is parsed into the subclass. The
        // result depends entirely on the string returned by mockJson.
        return JsonUtils.fromJson(mockJson(), getClass());
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the field itself, not a copy, so adding, removing or reordering lines through the
     * returned list changes this bean.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference as given, without a copy or null check. After setData(null),
     * getData returns null.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    @Override
    public String mockJson() {
        // The sample holds four lines. They share id 71, skuId, spuId and number, and differ in
        // showName, price (200, 200, 400, 500) and isLosed ("1" for the first two, "0" for the
        // last two). Because the id is shared, code that tells lines apart by id sees one line
        // here. The top-level message and errorCode keys have no field in this class.
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"data\":[\n" +
                "        {\n" +
                "            \"num\":1,\n" +
                "            \"initPrice\":0.02,\n" +
                "            \"needService\":\"1\",\n" +
                "            \"isLosed\":\"1\",\n" +
                "            \"number\":100065,\n" +
                "            \"price\":200.00,\n" +
                "            \"id\":71,\n" +
                "            \"state\":0,\n" +
                "            \"boo\":false,\n" +
                "            \"pics\":[\n" +
                "                {\n" +
                "                    \"pic\":\"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"skuId\":\"1024862517988802560\",\n" +
                "            \"showName\":\"沙发1\",\n" +
                "            \"store\":0,\n" +
                "            \"userId\":1019473529210404864,\n" +
                "            \"goodsDetails\":\"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg\",\n" +
                "            \"attributes\":[\n" +
                "                {\n" +
                "                    \"name\":\"尺寸\",\n" +
                "                    \"type\":0,\n" +
                "                    \"value\":\"黑色\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"unit\":\"cm\",\n" +
                "                    \"name\":\"类型\",\n" +
                "                    \"type\":1,\n" +
                "                    \"value\":\"透明\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"spuId\":105\n" +
                "        },\n" +
                "        {\n" +
                "            \"num\":1,\n" +
                "            \"initPrice\":0.02,\n" +
                "            \"needService\":\"1\",\n" +
                "            \"isLosed\":\"1\",\n" +
                "            \"number\":100065,\n" +
                "            \"price\":200.00,\n" +
                "            \"id\":71,\n" +
                "            \"state\":0,\n" +
                "            \"boo\":false,\n" +
                "            \"pics\":[\n" +
                "                {\n" +
                "                    \"pic\":\"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"skuId\":\"1024862517988802560\",\n" +
                "            \"showName\":\"沙发2\",\n" +
                "            \"store\":0,\n" +
                "            \"userId\":1019473529210404864,\n" +
                "            \"goodsDetails\":\"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg\",\n" +
                "            \"attributes\":[\n" +
                "                {\n" +
                "                    \"name\":\"尺寸\",\n" +
                "                    \"type\":0,\n" +
                "                    \"value\":\"黑色\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"unit\":\"cm\",\n" +
                "                    \"name\":\"类型\",\n" +
                "                    \"type\":1,\n" +
                "                    \"value\":\"透明\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"spuId\":105\n" +
                "        },\n" +
                "        {\n" +
                "            \"num\":1,\n" +
                "            \"initPrice\":0.02,\n" +
                "            \"needService\":\"1\",\n" +
                "            \"isLosed\":\"0\",\n" +
                "            \"number\":100065,\n" +
                "            \"price\":400.00,\n" +
                "            \"id\":71,\n" +
                "            \"state\":0,\n" +
                "            \"boo\":false,\n" +
                "            \"pics\":[\n" +
                "                {\n" +
                "                    \"pic\":\"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"skuId\":\"1024862517988802560\",\n" +
                "            \"showName\":\"沙发3\",\n" +
                "            \"store\":0,\n" +
                "            \"userId\":1019473529210404864,\n" +
                "            \"goodsDetails\":\"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg\",\n" +
                "            \"attributes\":[\n" +
                "                {\n" +
                "                    \"name\":\"尺寸\",\n" +
                "                    \"type\":0,\n" +
                "                    \"value\":\"黑色\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"unit\":\"cm\",\n" +
                "                    \"name\":\"类型\",\n" +
                "                    \"type\":1,\n" +
                "                    \"value\":\"透明\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"spuId\":105\n" +
                "        },\n" +
                "        {\n" +
                "            \"num\":1,\n" +
                "            \"initPrice\":0.02,\n" +
                "            \"needService\":\"1\",\n" +
                "            \"isLosed\":\"0\",\n" +
                "            \"number\":100065,\n" +
                "            \"price\":500.00,\n" +
                "            \"id\":71,\n" +
                "            \"state\":0,\n" +
                "            \"boo\":false,\n" +
                "            \"pics\":[\n" +
                "                {\n" +
                "                    \"pic\":\"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"skuId\":\"1024862517988802560\",\n" +
                "            \"showName\":\"沙发4\",\n" +
                "            \"store\":0,\n" +
                "            \"userId\":1019473529210404864,\n" +
                "            \"goodsDetails\":\"http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg\",\n" +
                "            \"attributes\":[\n" +
                "                {\n" +
                "                    \"name\":\"尺寸\",\n" +
                "                    \"type\":0,\n" +
                "                    \"value\":\"黑色\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"unit\":\"cm\",\n" +
                "                    \"name\":\"类型\",\n" +
                "                    \"type\":1,\n" +
                "                    \"value\":\"透明\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"spuId\":105\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }

    /**
     * One cart line. Fields named like JSON keys are filled from the reply. The remaining fields
     * keep their initializer values unless a setter changes them.
     */
    public static class DataBean {
        /**
         * num : 1
         * initPrice : 0.02
         * needService : 1
         * isLosed : 1
         * number : 100065
         * price : 200.0
         * id : 71
         * state : 0
         * boo : false
         * pics : [{"pic":"http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg"}]
         * skuId : 1024862517988802560
         * showName : 沙发1
         * store : 0
         * userId : 1019473529210404864
         * goodsDetails : http://172.16.10.117/pic/10098001000320319000/rBAKpFtifSiASxwBAAIASOsndKU097.jpg
         * attributes : [{"name":"尺寸","type":0,"value":"黑色"},{"unit":"cm","name":"类型","type":1,"value":"透明"}]
         * spuId : 105
         */

        private int num;
        /**
         * In the sample initPrice is 0.02 while price runs from 200 to 500. No code in this class
         * derives one from the other.
         */
        private double initPrice;
        /**
         * Kept as the raw string from the reply. Only the exact value "1" makes isNeedService()
         * return true.
         */
        private String needService;
        /**
         * Stored as a string, "1" or "0" in the sample, and exposed only raw through getIsLosed;
         * nothing here turns it into a boolean.
         */
        private String isLosed;
        private int number;
        private double price;
        private int id;
        private int state;
        private boolean boo;
        /**
         * Held as a String, so all 19 digits of an id like the sample's stay exact however the
         * value is later used.
         */
        private String skuId;
        private String showName;
        /**
         * The explicit 0 matches the int default, so a bean built without a store value reports 0.
         */
        private int store = 0;
        /**
         * Needs long: the sample value is about 1.0e18, far beyond the int maximum of 2147483647
         * but below the long maximum of about 9.22e18.
         */
        private long userId;
        private String goodsDetails;
        private int spuId;
        /**
         * Raw int from the reply. getCollection turns it into a boolean and getIsCollection
         * returns it unchanged.
         */
        private int isCollection;
        /**
         * Not in the sample, so a mock line carries no install price of its own.
         */
        private double goodsInstallPrice;
        /**
         * Defaults to false, so a new line starts unselected until setSelect(true).
         */
        private boolean isSelect;
        /**
         * Written only by setNeedService(boolean). isNeedService() reads the needService string
         * instead, so setNeedService(String) changes the method's result without touching this
         * field.
         */
        private boolean isNeedService;
        /**
         * Starts true, unlike the other flags, which start false.
         */
        private boolean canCollection = true;

        /**
         * Returns the empty-string initializer until a setter stores another value, so the result
         * is non-null unless null is passed in.
         */
        public String getCustomGoodsAttr() {
            return customGoodsAttr;
        }

        public void setCustomGoodsAttr(String customGoodsAttr) {
            this.customGoodsAttr = customGoodsAttr;
        }

        private String customGoodsAttr = "";

        public boolean isCanCollection() {
            return canCollection;
        }

        public void setCanCollection(boolean canCollection) {
            this.canCollection = canCollection;
        }

        /**
         * Only 1 maps to true. A value of 0, 2 or any other int gives false.
         */
        public boolean getCollection() {
            return isCollection == 1 ? true : false;
        }

        /**
         * Starts false. Only setCanNotSelectPay changes it; no JSON key in the sample touches it.
         */
        private boolean canNotSelectPay = false;

        public boolean isCanNotSelectPay() {
            return canNotSelectPay;
        }

        public void setCanNotSelectPay(boolean canNotSelectPay) {
            this.canNotSelectPay = canNotSelectPay;
        }

        public double getGoodsInstallPrice() {
            return goodsInstallPrice;
        }

        public void setGoodsInstallPrice(double goodsInstallPrice) {
            this.goodsInstallPrice = goodsInstallPrice;
        }

        /**
         * Overloads setNeedService(String). This one also sets the needService string to "1" or
         * "0", so isNeedService() follows it.
         */
        public void setNeedService(boolean needService) {
            // Writes both the boolean field and the string. Because the getter reads the string,
            // the result is the same whichever of the two statements runs first.
            isNeedService = needService;
            this.needService = needService ? "1" : "0";
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Neither list has an initializer, so both stay null for a line whose JSON has no pics or
         * attributes key.
         */
        private List<PicsBean> pics;
        private List<AttributesBean> attributes;


        /**
         * isBoo and getBoo both return the same field, so either accessor can be used.
         */
        public boolean isBoo() {
            return boo;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only view code calls this, as no JSON key maps to isSelect; parsed lines start false.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isNeedService() {
            // Writing the constant first makes a null needService give false instead of throwing.
            // A value such as "true" or " 1" also gives false, because only the exact string "1"
            // matches.
            return "1".equals(needService);
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(double initPrice) {
            this.initPrice = initPrice;
        }

        public String getNeedService() {
            return needService;
        }

        /**
         * Stores the string unchecked. A value other than "1" or "0" is kept as is and reads as
         * false through isNeedService().
         */
        public void setNeedService(String needService) {
            this.needService = needService;
        }

        public String getIsLosed() {
            return isLosed;
        }

        public void setIsLosed(String isLosed) {
            this.isLosed = isLosed;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Duplicate of isBoo, returning the same field.
         */
        public boolean getBoo() {
            return boo;
        }

        public void setBoo(boolean boo) {
            this.boo = boo;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(String goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        /**
         * May return null when the reply had no pics key, so callers must check before iterating.
         */
        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * Like getPics, may return null, and returns the stored list itself.
         */
        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * Wraps one picture link under the JSON key "pic".
         */
        public static class PicsBean {
            /**
             * pic : http://172.16.10.117/pic/10012006000820355000/rBAKoltifSOAKY89AAB88ts3yj4788.jpg
             */

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * One attribute of a line. In the sample the first attribute has no unit key and the
         * second has "cm", so unit can be null.
         */
        public static class AttributesBean {
            /**
             * name : 尺寸
             * type : 0
             * value : 黑色
             */

            private String name;
            /**
             * The sample uses 0 and 1. This class attaches no meaning to either value.
             */
            private int type;
            private String value;
            private String unit;
            /**
             * Not in the sample, so mock attributes keep the int default of 0.
             */
            private int necessary;

            public int getNecessary() {
                return necessary;
            }

            public void setNecessary(int necessary) {
                this.necessary = necessary;
            }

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

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
