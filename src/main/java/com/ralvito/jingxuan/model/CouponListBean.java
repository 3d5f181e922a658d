/*
 * Holds a coupon list response: data wraps one list, allCategories, whose entries carry the
 * coupon's texts, validity window, receive state and three flags. Most fields have only getters.
 * selected and showExplain are the exceptions and have setters, which makes them per-entry display
 * state that can change after the entry is filled. Amounts and dates are kept as text.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

public class CouponListBean extends BaseModel<CouponListBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getAllCategories returns this list itself, not a copy, so adding, removing or reordering
         * through it changes the bean.
         */
        private ArrayList<AllCategoriesBean> allCategories;

        public ArrayList<AllCategoriesBean> getAllCategories() {
            return allCategories;
        }

        public static class AllCategoriesBean {
            private String id;
            private String classTwo;
            private String couponNo;
            private String couponName;
            private String couponType;
            /**
             * Denomination is text here, whereas CouponBean takes a double, so building a
             * CouponBean from this entry needs the text parsed first.
             */
            private String denomination;
            private String useDesc;
            private String stareToEnd;
            private String validateTimeStart;
            private String validateTimeEnd;
            private String soonExpire;
            private String receiveId;
            /**
             * Primitive fields start at 0 or false, so an entry whose receiveStatus, isChoosed,
             * selected or showExplain was never filled reads as 0 or false rather than null.
             */
            private int receiveStatus;
            private boolean isChoosed;
            private boolean selected;
            private boolean showExplain;

            public String getId() {
                return id;
            }

            public String getClassTwo() {
                return classTwo;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getDenomination() {
                return denomination;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public String getStareToEnd() {
                return stareToEnd;
            }

            public String getValidateTimeStart() {
                return validateTimeStart;
            }

            public String getValidateTimeEnd() {
                return validateTimeEnd;
            }

            public String getSoonExpire() {
                return soonExpire;
            }

            public String getReceiveId() {
                return receiveId;
            }

            public int getReceiveStatus() {
                return receiveStatus;
            }

            /**
             * Read-only: unlike selected and showExplain, this flag has no setter.
             */
            public boolean isIsChoosed() {
                return isChoosed;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Flips only this entry's flag; other entries in allCategories keep theirs, so any
             * single-choice behaviour must be enforced by the caller.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isShowExplain() {
                return showExplain;
            }

            /**
             * Sets whether this entry's explanation is shown; it is independent of selected.
             */
            public void setShowExplain(boolean showExplain) {
                this.showExplain = showExplain;
            }
        }
    }
}
