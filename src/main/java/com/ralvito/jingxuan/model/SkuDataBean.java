/*
 * Models a goods item's specification choices and the SKUs they map to: attributes is a list of
 * named groups, each with an index and its own list of indexed values, and mapping is a list of
 * SKU entries with id, key, name, picture, price, sale flag and stock. Every class in the tree
 * implements Serializable, so a whole SkuDataBean can go through Java serialization as long as its
 * lists' runtime classes are serializable too.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Spec attributes and SKU mapping of a goods (FindSpecificationBean.data).
 */
public class SkuDataBean implements Serializable {
    private List<AttributesBeanX> attributes;
    private List<MappingBean> mapping;

    public List<AttributesBeanX> getAttributes() {
        return attributes;
    }

    public List<MappingBean> getMapping() {
        return mapping;
    }

    public static class AttributesBeanX implements Serializable {
        /**
         * Both a group and its values carry an int index that defaults to 0 when never assigned,
         * so an unassigned index cannot be told apart from index 0.
         */
        private int index;
        private String name;
        private List<AttributesBean> attributes;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public static class AttributesBean implements Serializable {
            private int index;
            private String value;

            public int getIndex() {
                return index;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class MappingBean implements Serializable {
        private String id;
        private String key;
        private String sysName;
        private String pic;
        /**
         * price is a String while stock is an int and sell a boolean; unassigned values read as
         * null, 0 and false, so an unfilled entry reports stock 0 and sell false.
         */
        private String price;
        private boolean sell;
        private int stock;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getSysName() {
            return sysName;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSell() {
            return sell;
        }

        public int getStock() {
            return stock;
        }
    }
}
