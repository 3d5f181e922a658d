/*
 * Models one SKU of a goods detail: identity, type, name, several prices held as strings, detail
 * and buying text, and lists of pictures, attributes, packing items, parts and services. Every
 * field is read-only from code. With no constructor arguments or setters, values arrive only by
 * deserialization, and any missing one stays null, or 0 for type. A reader must therefore allow
 * for null lists before iterating.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU of a goods detail (HpGoodInfoDataBean.spu).
 */
public class HpGoodsInfoSpuBean {
    private String id;
    private int type;
    private String showName;
    /**
     * Prices are strings, so any arithmetic needs parsing, and a null or non-numeric value has to
     * be handled by the caller.
     */
    private String price;
    private String unit;
    private String marketPrice;
    /**
     * Its getter is geteCommercePrice, following the field's lowercase leading e.
     */
    private String eCommercePrice;
    private String earnestPrice;
    private String goodsDetails;
    private String buyInstructions;
    private List<PicsBean> pics;
    private List<AttributesBean> attributes;
    private List<PackingsBean> packings;
    private List<PartsBean> parts;
    private List<ServiceBean> service;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getShowName() {
        return showName;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String geteCommercePrice() {
        return eCommercePrice;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public String getBuyInstructions() {
        return buyInstructions;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public List<PackingsBean> getPackings() {
        return packings;
    }

    public List<PartsBean> getParts() {
        return parts;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public static class PicsBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * A name, value and unit triple with a numeric type whose values are not interpreted in this
     * class.
     */
    public static class AttributesBean {
        private int type;
        private String name;
        private String value;
        private String unit;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * PackingsBean and PartsBean share the same name-plus-value shape and differ only in the key
     * that names the entry.
     */
    public static class PackingsBean {
        private String packingsName;
        private String value;

        public String getPackingsName() {
            return packingsName;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PartsBean {
        private String partsName;
        private String value;

        public String getPartsName() {
            return partsName;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The only nested type implementing Serializable, so service entries can be put into a Bundle
     * or Intent as Serializable extras.
     */
    public static class ServiceBean implements Serializable {
        /**
         * A String here, unlike the int type of the SKU and of its attributes.
         */
        private String type;
        private String serviceName;
        private String serviceInfo;

        public String getType() {
            return type;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }
    }
}
