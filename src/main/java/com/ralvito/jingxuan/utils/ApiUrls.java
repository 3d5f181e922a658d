package com.ralvito.jingxuan.utils;

/**
 * Fixed request values of the first-generation goods lists (scrollSearchGoods, searchGoodsHome):
 * the page size sent as scrollSize and the codes sent as sorts.
 */
public class ApiUrls {
    /** Goods per page of the category goods list. */
    public static final String PAGE_SIZE = "20";

    /** Goods per page of the home goods list; the home list scrolls back by pages of 20. */
    public static final String GOODS_LIST = "20";

    /**
     * These are sent as the sorts value. GOODS_LIST_BY_CITY points at SORT_DEFAULT, so changing
     * that code also changes the order of the city list.
     */
    public static final String SORT_DEFAULT = "0";
    public static final String SORT_SALES = "1";
    public static final String SORT_PRICE_ASC = "2";
    public static final String SORT_PRICE_DESC = "3";

    /** The home goods list of the selected city is shown in the default order. */
    public static final String GOODS_LIST_BY_CITY = SORT_DEFAULT;
}
