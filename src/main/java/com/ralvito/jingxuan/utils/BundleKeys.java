package com.ralvito.jingxuan.utils;

/**
 * Keys of the extras and arguments passed between the first-generation goods screens (goods
 * details, the property dialog, the address picker). The writer and the reader of a value must use
 * the same key.
 */
public class BundleKeys {
    public static final String ADDRESS = "address";
    public static final String GOOD_ID = "goodId";
    public static final String GOOD_IMAGE = "goodImage";
    public static final String GOODS_TYPE = "goodsType";
    public static final String PRICE = "price";
    public static final String UNIT = "unit";
    public static final String EARNEST_PRICE = "earnestPrice";
    public static final String INSTALL_PRICE = "installPrice";
    public static final String INSTALL_UNIT = "installUnit";
    public static final String INSTALL_SERVICE = "installService";
    /**
     * SERVICE_FLAG, SERVICE_TYPE and SPU_ID share the string of another key. In one Bundle they
     * name the same entry, so writing one replaces the other.
     */
    public static final String SERVICE_FLAG = INSTALL_SERVICE;
    public static final String SERVICE_LIST = "serviceList";
    public static final String SERVICE_TYPE = GOODS_TYPE;
    public static final String SKU_ID = "skuId";
    public static final String SPU_ID = SKU_ID;
    /** The goods details put the specification under SPEC_BEAN; the property dialog reads it as SPECIFICATION. */
    public static final String SPECIFICATION = "specification";
    public static final String SPEC_BEAN = SPECIFICATION;
}
