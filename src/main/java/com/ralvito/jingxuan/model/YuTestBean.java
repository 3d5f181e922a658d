/*
 * Carries a text item and its selected flag between Android components via Parcelable.
 * writeToParcel writes content first, then the flag as one byte, and the Parcel constructor reads
 * them back in that same order. Changing the order, or adding a field on one side only, would
 * misread the data.
 */
package com.ralvito.jingxuan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YuTestBean implements Parcelable {
    private String content;
    private boolean isSelected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return getContent();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public YuTestBean() {
    }

    protected YuTestBean(Parcel in) {
        this.content = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor and sizes arrays for newArray.
     */
    public static final Parcelable.Creator<YuTestBean> CREATOR = new Parcelable.Creator<YuTestBean>() {
        @Override
        public YuTestBean createFromParcel(Parcel source) {
            return new YuTestBean(source);
        }

        @Override
        public YuTestBean[] newArray(int size) {
            return new YuTestBean[size];
        }
    };
}
