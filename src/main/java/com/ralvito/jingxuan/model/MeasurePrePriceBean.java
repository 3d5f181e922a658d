/*
 * Holds the prices of a measuring order as decimal text and lays them out as an ordered
 * label-to-text map for display. Unlike HpPreparePriceBean, its convertPriceToMap always puts all
 * four entries, in insertion order.
 */
package com.ralvito.jingxuan.model;

import java.util.LinkedHashMap;

/**
 * Description : 下单准备页金额相关
 */
public class MeasurePrePriceBean {

    /**
     * {
     * 	'actualPrice':'0',
     * 	'earnestPrice':'0',
     * 	'measurePrice':'150.00',
     * 	'orderTotalPrice':'150.00'
     *   }
     */

    private String actualPrice; //需付款
    private String earnestPrice; //预付款
    private String measurePrice; //测量费用
    private String orderTotalPrice; //订单总价

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getMeasurePrice() {
        return measurePrice;
    }

    public void setMeasurePrice(String measurePrice) {
        this.measurePrice = measurePrice;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public LinkedHashMap<String,String> convertPriceToMap(){
        // Example with the comment's values: 预付款 ¥0, 测量费用 +¥150.00, 订单总价 ¥150.00, 需付款 ¥0; zero
        // amounts still appear.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("预付款","¥" + earnestPrice);
        map.put("测量费用","+" + "¥" + measurePrice);
        map.put("订单总价","¥" + orderTotalPrice);
        map.put("需付款","¥" + actualPrice);
        return map;
    }

    /**
     * Checks only for null or empty text and does no numeric parsing, so "0" returns true.
     */
    private boolean isShow(String price){
        return (price != null && !price.isEmpty() );
    }


}
