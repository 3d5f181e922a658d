/*
 * Holds a list of goods: data is a list of entries, each with an id, a display name, a price, a
 * state and a list of picture holders that each wrap one picture string. No shown method sets any
 * field, so fields that are never filled read as null.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

public class CollectionGoodsBean extends BaseModel<CollectionGoodsBean> {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String showName;
        private String price;
        private String state;
        private List<PicsBean> pics;

        public String getId() {
            return id;
        }

        public String getShowName() {
            return showName;
        }

        /**
         * Price is kept as text, not a number, so any arithmetic on it needs parsing first.
         */
        public String getPrice() {
            return price;
        }

        public String getState() {
            return state;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public static class PicsBean {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
