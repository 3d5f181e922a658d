/*
 * Holds one order's full detail and lets the order-level record travel between Android components
 * as a Parcel. OrderDetailsModel wraps a DataBean. DataBean carries the order's amounts, times,
 * consignee and refund fields plus an ArrayList of OrderDetailsBean item lines, and each line
 * carries a List of AttrsBean attribute entries. mockJson supplies a fixed JSON document with the
 * order under a data key, and getMock turns it into an instance through JsonUtils. Parcelling
 * nests the same way: DataBean writes its scalars and then its lines, each line writes its scalars
 * and then its attributes, and every reader must consume values in exactly the order its writer
 * produced them.
 */
package com.ralvito.jingxuan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsModel extends BaseModel {

    /**
     * Returns a fixed JSON text holding one order with one item line and two attributes. Amounts
     * appear as whole numbers such as 900 but bind to double fields. Values such as id, payType
     * and tradeState arrive as JSON strings and so match the String fields below. The line's
     * specifaction value is itself a JSON array serialised into a string, with the same two
     * entries as the parsed attrs array beside it.
     */
    @Override
    public String mockJson() {
        return "{\n" +
                "   \"data\": {\n" +
                "     \"actualPayment\": 900,\n" +
                "   \"address\": \"朝阳\",\n" +
                "    \"area\": \"北京市北京市东城区\",\n" +
                "    \"closeTime\": \"2018-09-12 20:49:07\",\n" +
                "   \"consigneeName\": \"你说\",\n" +
                "     \"consigneePhone\": \"13000000000\",\n" +
                "    \"createTime\": \"2018-09-12 19:43:39\",\n" +
                "    \"goodsValue\": 900,\n" +
                "    \"id\": \"6865\",\n" +
                "     \"orderCode\": \"131536752619836513\",\n" +
                "    \"orderDetails\": [\n" +
                "       {\n" +
                "         \"attrs\": [\n" +
                "          {\n" +
                "             \"name\": \"规格\",\n" +
                "              \"type\": 1,\n" +
                "              \"unit\": \"\",\n" +
                "           \"value\": \"吸吊两用-8头\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"name\": \"颜色\",\n" +
                "             \"type\": 0,\n" +
                "             \"unit\": \"\",\n" +
                "             \"value\": \"银色\"\n" +
                "            }\n" +
                "          ],\n" +
                "          \"currentPrice\": 900,\n" +
                "          \"enough\": \"1\",\n" +
                "         \"id\": \"8086\",\n" +
                "        \"orderCode\": \"131536752619836513\",\n" +
                "          \"pic2\": \"https:\\/\\/img.shop.example\\/pic\\/10063006400290B90000\\/CgMBKFuGcCaACaWGAAIHAfKVaNc483.jpg\",\n" +
                "          \"showName\": \"飞利浦 FLP-001 客厅吊灯 银色 吸吊两用-8头\",\n" +
                "          \"skuId\": \"1034745629532766208\",\n" +
                "          \"skuNumber\": 1,\n" +
                "        \"skuType\": \"0\",\n" +
                "          \"specifaction\": \"[{\\\"name\\\":\\\"规格\\\",\\\"type\\\":1,\\\"unit\\\":\\\"\\\",\\\"value\\\":\\\"吸吊两用-8头\\\"},{\\\"name\\\":\\\"颜色\\\",\\\"type\\\":0,\\\"unit\\\":\\\"\\\",\\\"value\\\":\\\"银色\\\"}]\"\n" +
                "       }\n" +
                "      ],\n" +
                "      \"payType\": \"2\",\n" +
                "    \"totalPayment\": 900,\n" +
                "      \"tradeState\": \"-3\",\n" +
                "    \"transportMoney\": 0\n" +
                "    },\n" +
                "    \"errorCode\": 0,\n" +
                "    \"success\": true\n" +
                "  }";
    }

    /**
     * Parses mockJson against getClass(), so a subclass would get an instance of its own runtime
     * type. The result comes back typed as Object, and callers cast it.
     */
    @Override
    public Object getMock() {
        return JsonUtils.fromJson(mockJson(), getClass());
    }

    /**
     * Order payload matching the JSON data key. It is null until setData is called or a parser
     * fills it. getData returns this same instance, so changes made through it are visible here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order-level record. It implements Parcelable on its own, so it can be written to and
     * restored from a Parcel without the enclosing model.
     */
    public static class DataBean implements Parcelable {

        /**
         * Money amounts are doubles, so a JSON 900 becomes 900.0, and fractional amounts are
         * subject to binary floating-point rounding if callers add them up.
         */
        private double actualPayment;
        private String address;
        private String area;
        private String closeTime;
        private String consigneeName;
        private String consigneePhone;
        private String createTime;
        private double goodsValue;
        private String id;
        private String orderCode;
        /**
         * Typed as ArrayList to match the concrete list that the Parcel constructor builds. After
         * unparcelling it is never null, though it can be empty.
         */
        private ArrayList<OrderDetailsBean> orderDetails;
        private String payType;
        private double totalPayment;
        private String tradeState;
        private double transportMoney;
        private String finishTime;
        private String refundCode;
        private String refundState;
        private String appReturnStatus;
        private String whetherInstall;
        private String serviceOrderFlag;
        private String payTime;
        /**
         * This is the only long field in DataBean and is parcelled with writeLong/readLong. The
         * other time fields (closeTime, createTime, finishTime, payTime) are plain strings.
         */
        private long expireTime;
        private double  totalCoupon;
        private double designMoney;//设计费
        private double totalFitMoney;
        private double measureMoney;
        private double totalAssistMoney;
        /**
         * The only int field at order level. It is parcelled with writeInt/readInt and holds 0 on
         * a freshly constructed bean.
         */
        private int refundType;
        private String returnId;
        private String remark;
        private String cancelCause;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReturnId() {
            return returnId;
        }

        public void setReturnId(String returnId) {
            this.returnId = returnId;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public double getTotalAssistMoney() {
            return totalAssistMoney;
        }

        public void setTotalAssistMoney(double totalAssistMoney) {
            this.totalAssistMoney = totalAssistMoney;
        }

        public double getMeasureMoney() {
            return measureMoney;
        }

        public void setMeasureMoney(double measureMoney) {
            this.measureMoney = measureMoney;
        }

        public String getCancelCause() {
            return cancelCause;
        }

        public void setCancelCause(String cancelCause) {
            this.cancelCause = cancelCause;
        }

        public double getDesignMoney() {
            return designMoney;
        }

        public void setDesignMoney(double designMoney) {
            this.designMoney = designMoney;
        }

        public double getTotalFitMoney() {
            return totalFitMoney;
        }

        public void setTotalFitMoney(double totalFitMoney) {
            this.totalFitMoney = totalFitMoney;
        }

        public double getTotalCoupon() {
            return totalCoupon;
        }

        public void setTotalCoupon(double totalCoupon) {
            this.totalCoupon = totalCoupon;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getServiceOrderFlag() {
            return serviceOrderFlag;
        }

        public void setServiceOrderFlag(String serviceOrderFlag) {
            this.serviceOrderFlag = serviceOrderFlag;
        }

        public String getWhetherInstall() {
            return whetherInstall;
        }

        public void setWhetherInstall(String whetherInstall) {
            this.whetherInstall = whetherInstall;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getAppReturnStatus() {
            return appReturnStatus;
        }

        public void setAppReturnStatus(String appReturnStatus) {
            this.appReturnStatus = appReturnStatus;
        }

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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }


        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getGoodsValue() {
            return goodsValue;
        }

        public void setGoodsValue(double goodsValue) {
            this.goodsValue = goodsValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public double getTotalPayment() {
            return totalPayment;
        }

        public void setTotalPayment(double totalPayment) {
            this.totalPayment = totalPayment;
        }

        public String getTradeState() {
            return tradeState;
        }

        public void setTradeState(String tradeState) {
            this.tradeState = tradeState;
        }

        public double getTransportMoney() {
            return transportMoney;
        }

        public void setTransportMoney(double transportMoney) {
            this.transportMoney = transportMoney;
        }


        /**
         * Returns the live list, not a copy, so callers that add or remove lines change this bean
         * directly; setOrderDetails likewise stores the caller's list.
         */
        public ArrayList<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(ArrayList<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * One purchased item line of the order. Each line is parcelled as an element of DataBean's
         * orderDetails list, through this class's own writeToParcel and CREATOR.
         */
        public static class OrderDetailsBean implements Parcelable {
            private double currentPrice;
            private String enough;
            private String id;
            private String orderCode;
            private String pic2;
            /**
             * The mockJson document has no propety key, yet this field is still written and read
             * in the Parcel like the rest. A null value survives the round trip because
             * writeString and readString both carry null.
             */
            private String propety;
            private String showName;
            private String skuId;
            private int skuNumber;
            private String skuType;
            /**
             * Keeps the attributes as a JSON-encoded string, separate from the parsed attrs list.
             * Nothing in this class keeps the two in step, so setting one leaves the other
             * unchanged.
             */
            private String specifaction;
            /**
             * Declared as List, but after unparcelling it is always an ArrayList, because the
             * Parcel constructor creates one before reading.
             */
            private List<AttrsBean> attrs;

            public String getPropety() {
                return propety;
            }

            public void setPropety(String propety) {
                this.propety = propety;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getSkuNumber() {
                return skuNumber;
            }

            public void setSkuNumber(int skuNumber) {
                this.skuNumber = skuNumber;
            }

            public String getSkuType() {
                return skuType;
            }

            public void setSkuType(String skuType) {
                this.skuType = skuType;
            }

            public String getSpecifaction() {
                return specifaction;
            }

            public void setSpecifaction(String specifaction) {
                this.specifaction = specifaction;
            }

            public List<AttrsBean> getAttrs() {
                return attrs;
            }

            public void setAttrs(List<AttrsBean> attrs) {
                this.attrs = attrs;
            }


            /**
             * A single attribute of an item line: a name, an int type, a unit and a value. It is
             * parcelled as three strings and one int.
             */
            public static class AttrsBean implements Parcelable {
                /**
                 * name : 规格
                 * type : 1
                 * unit :
                 * value : 吸吊两用-8头
                 */

                private String name;
                private int type;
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

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Returns 0 because no field holds a file descriptor, so the Parcel needs no
                 * special handling flags.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes name, type, unit and value in that order. The Parcel constructor reads
                 * them back in the same order, so a new field must be added at matching positions
                 * in both methods.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    dest.writeInt(this.type);
                    dest.writeString(this.unit);
                    dest.writeString(this.value);
                }

                /**
                 * Empty constructor for building an instance field by field through the setters.
                 */
                public AttrsBean() {
                }

                /**
                 * Expects the Parcel to be positioned at data written by writeToParcel. Reading in
                 * a different order would put values into the wrong fields or read an int where a
                 * string was written.
                 */
                protected AttrsBean(Parcel in) {
                    this.name = in.readString();
                    this.type = in.readInt();
                    this.unit = in.readString();
                    this.value = in.readString();
                }

                /**
                 * Must be a public static field named CREATOR, because Android's Parcel looks it
                 * up by that name when rebuilding AttrsBean elements, for example inside
                 * OrderDetailsBean's readList.
                 */
                public static final Parcelable.Creator<AttrsBean> CREATOR = new Parcelable.Creator<AttrsBean>() {
                    @Override
                    public AttrsBean createFromParcel(Parcel source) {
                        return new AttrsBean(source);
                    }

                    @Override
                    public AttrsBean[] newArray(int size) {
                        return new AttrsBean[size];
                    }
                };
            }

            /**
             * Returns 0; none of the line's fields or attributes hold a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the eleven scalar fields first and the attrs list last. writeList records
             * each Parcelable element together with its class name, which is why the reader passes
             * AttrsBean's class loader.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.currentPrice);
                dest.writeString(this.enough);
                dest.writeString(this.id);
                dest.writeString(this.orderCode);
                dest.writeString(this.pic2);
                dest.writeString(this.propety);
                dest.writeString(this.showName);
                dest.writeString(this.skuId);
                dest.writeInt(this.skuNumber);
                dest.writeString(this.skuType);
                dest.writeString(this.specifaction);
                dest.writeList(this.attrs);
            }

            /**
             * Empty constructor for building a line through the setters rather than from a Parcel.
             */
            public OrderDetailsBean() {
            }

            /**
             * Reads the fields back in the exact order that writeToParcel wrote them: the double,
             * then strings and the int, then the list.
             */
            protected OrderDetailsBean(Parcel in) {
                this.currentPrice = in.readDouble();
                this.enough = in.readString();
                this.id = in.readString();
                this.orderCode = in.readString();
                this.pic2 = in.readString();
                this.propety = in.readString();
                this.showName = in.readString();
                this.skuId = in.readString();
                this.skuNumber = in.readInt();
                this.skuType = in.readString();
                this.specifaction = in.readString();
                // The list is created before readList fills it, so attrs is non-null after
                // unparcelling even when it was null at write time.
                this.attrs = new ArrayList<OrderDetailsBean.AttrsBean>();
                in.readList(this.attrs, OrderDetailsBean.AttrsBean.class.getClassLoader());
            }

            /**
             * Android's Parcel finds this CREATOR by name to rebuild each element of DataBean's
             * orderDetails list during readList.
             */
            public static final Parcelable.Creator<OrderDetailsBean> CREATOR = new Parcelable.Creator<OrderDetailsBean>() {
                @Override
                public OrderDetailsBean createFromParcel(Parcel source) {
                    return new OrderDetailsBean(source);
                }

                @Override
                public OrderDetailsBean[] newArray(int size) {
                    return new OrderDetailsBean[size];
                }
            };
        }


        /**
         * Returns 0; no field at any nesting level holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the field declaration order: expireTime follows closeTime,
         * and the consignee and createTime fields come after the refund fields. The Parcel
         * constructor therefore follows this method's sequence, not the declarations. All 31
         * scalar fields are written before orderDetails, which goes last and writes each line
         * through its own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.actualPayment);
            dest.writeString(this.address);
            dest.writeString(this.area);
            dest.writeString(this.closeTime);
            dest.writeLong(this.expireTime);
            dest.writeString(this.payTime);
            dest.writeString(this.serviceOrderFlag);
            dest.writeString(this.whetherInstall);
            dest.writeString(this.finishTime);
            dest.writeString(this.cancelCause);
            dest.writeString(this.remark);
            dest.writeString(this.returnId);
            dest.writeInt(this.refundType);
            dest.writeDouble(this.designMoney);
            dest.writeDouble(this.totalAssistMoney);
            dest.writeDouble(this.totalFitMoney);
            dest.writeDouble(this.measureMoney);
            dest.writeDouble(this.totalCoupon);
            dest.writeString(this.refundCode);
            dest.writeString(this.refundState);
            dest.writeString(this.appReturnStatus);
            dest.writeString(this.consigneeName);
            dest.writeString(this.consigneePhone);
            dest.writeString(this.createTime);
            dest.writeDouble(this.goodsValue);
            dest.writeString(this.id);
            dest.writeString(this.orderCode);
            dest.writeString(this.payType);
            dest.writeDouble(this.totalPayment);
            dest.writeString(this.tradeState);
            dest.writeDouble(this.transportMoney);
            // Must stay last, because the reader consumes the list only after every scalar. Moving
            // it would shift every later read.
            dest.writeList(this.orderDetails);
        }

        /**
         * Empty constructor for building the record through setters or from parsed JSON.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel step by step. For example, the fifth value read is the long
         * expireTime, so a reordered writer would make this read consume bytes that belong to a
         * string.
         */
        protected DataBean(Parcel in) {
            this.actualPayment = in.readDouble();
            this.address = in.readString();
            this.area = in.readString();
            this.closeTime = in.readString();
            this.expireTime = in.readLong();
            this.payTime = in.readString();
            this.serviceOrderFlag = in.readString();
            this.whetherInstall = in.readString();
            this.finishTime = in.readString();
            this.cancelCause = in.readString();
            this.remark = in.readString();
            this.returnId = in.readString();
            this.refundType = in.readInt();
            this.designMoney = in.readDouble();
            this.totalAssistMoney = in.readDouble();
            this.totalFitMoney = in.readDouble();
            this.measureMoney = in.readDouble();
            this.totalCoupon = in.readDouble();
            this.refundCode = in.readString();
            this.refundState = in.readString();
            this.appReturnStatus = in.readString();
            this.consigneeName = in.readString();
            this.consigneePhone = in.readString();
            this.createTime = in.readString();
            this.goodsValue = in.readDouble();
            this.id = in.readString();
            this.orderCode = in.readString();
            this.payType = in.readString();
            this.totalPayment = in.readDouble();
            this.tradeState = in.readString();
            this.transportMoney = in.readDouble();
            // Created before readList so orderDetails is never null after unparcelling. The class
            // loader of OrderDetailsBean lets readList find that class's CREATOR for each element.
            this.orderDetails = new ArrayList<OrderDetailsBean>();
            in.readList(this.orderDetails, OrderDetailsBean.class.getClassLoader());
        }

        /**
         * Public static CREATOR, looked up by name when a DataBean is read from a Parcel or a
         * Bundle.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

}
