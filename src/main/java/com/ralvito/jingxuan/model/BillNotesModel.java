/*
 * Server response listing invoices, where each item can travel between screens as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR hands the Parcel to that constructor. These three pieces must therefore change together
 * whenever a field is added, removed or reordered.
 */
package com.ralvito.jingxuan.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BillNotesModel extends BaseModel<BillNotesModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One invoice; Parcelable because BillDetailsActivity receives it as an intent extra.
         */
        public static class ItemsBean implements Parcelable {
            private String id;
            private String invoiceState;
            private String invoiceTittle;
            private String taxNumber;
            private String invoiceContent;
            /**
             * The amount is a double and takes the sixth slot of the parcel, between the string
             * fields, through writeDouble and readDouble.
             */
            private double invoiceMoney;
            private String customerAnnotation;
            private String consigneeName;
            private String consigneePhone;
            private String receiveAddress;
            private String orderNumber;
            private String timeRange;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getInvoiceState() {
                return invoiceState;
            }

            public String getInvoiceTittle() {
                return invoiceTittle;
            }

            public String getTaxNumber() {
                return taxNumber;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public double getInvoiceMoney() {
                return invoiceMoney;
            }

            public String getCustomerAnnotation() {
                return customerAnnotation;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getTimeRange() {
                return timeRange;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * This public no-argument constructor builds items outside of parceling, because the
             * Parcel constructor is protected.
             */
            public ItemsBean() {
            }

            /**
             * Reads the thirteen values in write order, with invoiceMoney as the sixth. Reading
             * any value out of place would shift every later field. A null written by writeString
             * comes back as null from readString, so null fields survive the round trip.
             */
            protected ItemsBean(Parcel in) {
                this.id = in.readString();
                this.invoiceState = in.readString();
                this.invoiceTittle = in.readString();
                this.taxNumber = in.readString();
                this.invoiceContent = in.readString();
                this.invoiceMoney = in.readDouble();
                this.customerAnnotation = in.readString();
                this.consigneeName = in.readString();
                this.consigneePhone = in.readString();
                this.receiveAddress = in.readString();
                this.orderNumber = in.readString();
                this.timeRange = in.readString();
                this.createTime = in.readString();
            }

            /**
             * No file descriptors are written, so no content flags are reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the thirteen fields in the same order that the Parcel constructor reads them;
             * the flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.invoiceState);
                dest.writeString(this.invoiceTittle);
                dest.writeString(this.taxNumber);
                dest.writeString(this.invoiceContent);
                dest.writeDouble(this.invoiceMoney);
                dest.writeString(this.customerAnnotation);
                dest.writeString(this.consigneeName);
                dest.writeString(this.consigneePhone);
                dest.writeString(this.receiveAddress);
                dest.writeString(this.orderNumber);
                dest.writeString(this.timeRange);
                dest.writeString(this.createTime);
            }

            /**
             * Android looks up this static CREATOR field to rebuild items from a Parcel, and
             * newArray sizes the arrays used for lists of items.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
