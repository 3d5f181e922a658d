/*
 * Models the coupons offered to a new user. Each entry has an activity id, classTwo, coupon name,
 * denomination, and a validity window given as start and end strings. data is typed as ArrayList
 * rather than List, so callers get ArrayList methods, and every entry is read-only.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

public class NewUserPersentBean extends BaseModel<NewUserPersentBean> {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activityId;
        private String classTwo;
        private String couponName;
        /**
         * A string, so it must be parsed before amounts are compared or added.
         */
        private String denomination;
        /**
         * Both validity bounds are plain strings; no parsing or range check happens here.
         */
        private String validateTimeStart;
        private String validateTimeEnd;

        public String getActivityId() {
            return activityId;
        }

        public String getClassTwo() {
            return classTwo;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getValidateTimeStart() {
            return validateTimeStart;
        }

        public String getValidateTimeEnd() {
            return validateTimeEnd;
        }
    }
}
