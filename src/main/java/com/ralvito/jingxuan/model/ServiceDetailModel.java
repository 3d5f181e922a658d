/*
 * Models the detail of a service order and lets its DataBean travel between Android components as
 * a Parcelable. The data object holds identifiers, status, consignee, address, times and payment
 * details as Strings except payMoney, plus a list of schedule strings and a list of GoodsInfoBean
 * lines, which are Parcelable too. Writing happens in writeToParcel and reading in the Parcel
 * constructors, reached through each class's CREATOR; the two must touch fields in exactly the
 * same order and with the same types, because a Parcel is a flat sequence with no field names.
 */
package com.ralvito.jingxuan.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ServiceDetailModel extends BaseModel<ServiceDetailModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable because AppointmentScheduleActivity receives it as an intent extra.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String code;
        private String status;
        private String goodsServiceInfo;
        private String serviceNum;
        private String consigneeName;
        private String consigneePhone;
        private String area;
        private String address;
        private String appointmentTime;
        private String createTime;
        private String updateTime;
        private String payTime;
        private String payType;
        /**
         * The only non-String scalar in DataBean; it is written with writeDouble and read with
         * readDouble at the same position in the sequence.
         */
        private double payMoney;
        private String remark;
        private String cancelReason;
        private String workerName;
        private String workerPhone;
        private List<String> scheduleInfo;
        private List<GoodsInfoBean> goodsInfo;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getGoodsServiceInfo() {
            return goodsServiceInfo;
        }

        public String getServiceNum() {
            return serviceNum;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getWorkerPhone() {
            return workerPhone;
        }

        public List<String> getScheduleInfo() {
            return scheduleInfo;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        /**
         * Public no-argument constructor kept beside the Parcel one, so instances can also be
         * created empty; fields then keep Java defaults, null for references and 0.0 for payMoney.
         */
        public DataBean() {
        }

        /**
         * Reads fields back in the order writeToParcel wrote them: fourteen Strings, then
         * payMoney, then four Strings, the schedule list and the goods list. Adding a field means
         * inserting a read here and a write there at the same position; a mismatch shifts every
         * later read, for instance making the bytes of payMoney be read as a String.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.code = in.readString();
            this.status = in.readString();
            this.goodsServiceInfo = in.readString();
            this.serviceNum = in.readString();
            this.consigneeName = in.readString();
            this.consigneePhone = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.appointmentTime = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.payTime = in.readString();
            this.payType = in.readString();
            // Must stay between payType and remark, exactly where writeToParcel writes the double.
            this.payMoney = in.readDouble();
            this.remark = in.readString();
            this.cancelReason = in.readString();
            this.workerName = in.readString();
            this.workerPhone = in.readString();
            // createStringArrayList returns null when writeStringList was given null, so an absent
            // schedule list survives the round trip as null rather than as an empty list.
            this.scheduleInfo = in.createStringArrayList();
            // Rebuilds each goods line through GoodsInfoBean.CREATOR; this pairs with
            // writeTypedList on the write side, which also records a null list and null elements.
            this.goodsInfo = in.createTypedArrayList(GoodsInfoBean.CREATOR);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in the fixed order the Parcel constructor reads them; String fields
         * may be null, since writeString records null and readString returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.code);
            dest.writeString(this.status);
            dest.writeString(this.goodsServiceInfo);
            dest.writeString(this.serviceNum);
            dest.writeString(this.consigneeName);
            dest.writeString(this.consigneePhone);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.appointmentTime);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.payTime);
            dest.writeString(this.payType);
            dest.writeDouble(this.payMoney);
            dest.writeString(this.remark);
            dest.writeString(this.cancelReason);
            dest.writeString(this.workerName);
            dest.writeString(this.workerPhone);
            // writeStringList and writeTypedList each write a count first, or -1 for a null list,
            // before the elements.
            dest.writeStringList(this.scheduleInfo);
            // goodsInfo goes last; each GoodsInfoBean writes itself through its own writeToParcel.
            dest.writeTypedList(this.goodsInfo);
        }

        /**
         * Android looks up this public static field by the name CREATOR to unparcel DataBean;
         * removing or renaming it makes unparcelling fail at run time.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, so all read logic stays in one place.
                return new DataBean(source);
            }

            // Supplies typed arrays for Parcel methods that read arrays of this type; every slot
            // starts as null.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * A goods line inside a service order: name, picture, info, count and service info as
         * Strings, with initMoney and serviceMoney as doubles.
         */
        public static class GoodsInfoBean implements Parcelable {
            private String showName;
            private String pic;
            private String info;
            private String num;
            private double initMoney;
            private String serviceInfo;
            private double serviceMoney;

            public String getShowName() {
                return showName;
            }

            public String getPic() {
                return pic;
            }

            public String getInfo() {
                return info;
            }

            public String getNum() {
                return num;
            }

            public double getInitMoney() {
                return initMoney;
            }

            public String getServiceInfo() {
                return serviceInfo;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            /**
             * Empty constructor beside the Parcel one; fields then hold null or 0.0.
             */
            public GoodsInfoBean() {
            }

            /**
             * Reads the same seven fields that writeToParcel writes, in the same order: four
             * Strings, initMoney, serviceInfo, serviceMoney.
             */
            protected GoodsInfoBean(Parcel in) {
                this.showName = in.readString();
                this.pic = in.readString();
                this.info = in.readString();
                this.num = in.readString();
                this.initMoney = in.readDouble();
                this.serviceInfo = in.readString();
                this.serviceMoney = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in lockstep with the Parcel constructor; since DataBean embeds these lines
             * through writeTypedList, a mismatch here misreads the goods lines inside every
             * unparcelled DataBean.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.showName);
                dest.writeString(this.pic);
                dest.writeString(this.info);
                dest.writeString(this.num);
                dest.writeDouble(this.initMoney);
                dest.writeString(this.serviceInfo);
                dest.writeDouble(this.serviceMoney);
            }

            /**
             * Used by DataBean's Parcel constructor through createTypedArrayList as well as by the
             * framework, so it must stay public, static and named CREATOR.
             */
            public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
                @Override
                public GoodsInfoBean createFromParcel(Parcel source) {
                    return new GoodsInfoBean(source);
                }

                @Override
                public GoodsInfoBean[] newArray(int size) {
                    return new GoodsInfoBean[size];
                }
            };
        }
    }
}
