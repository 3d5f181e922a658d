/*
 * Holds the list of order cancel reasons, each reduced to a single name. The nested DataBean
 * implements Parcelable, so the list can be put into a Bundle and rebuilt on the other side.
 */
package com.ralvito.jingxuan.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class OrderCancelReasonModel extends BaseModel<OrderCancelReasonModel> {
    /**
     * Declared as ArrayList, the type that Bundle's parcelable list methods take.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable because it is handed to BottomSelectDialog in a Bundle.
     */
    public static class DataBean implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        /**
         * Kept explicitly because declaring the Parcel constructor removes the implicit no-arg
         * one.
         */
        public DataBean() {
        }

        /**
         * Must read fields in the same order writeToParcel writes them, so any added field has to
         * be read and written at the same position.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        /**
         * The platform looks up this static CREATOR field by name to rebuild instances; newArray
         * only allocates an array of the given size.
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
