/*
 * Models a category tree whose data is the list of top-level categories; each DataBean nests its
 * children in the same type, so the tree can be of any depth.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class TypeListModel extends BaseModel<TypeListModel> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A goods category; son holds its sub-categories.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String descr;
        private String picUrl;
        /**
         * Walk it recursively and check for null at each level; e.g. a root with son [A, B] where
         * A has son [A1] is two levels deep below the root.
         */
        private List<DataBean> son;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescr() {
            return descr;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<DataBean> getSon() {
            return son;
        }
    }
}
