/*
 * Carries the price breakdown of an order preparation page as decimal text and turns it into an
 * ordered label-to-text map for display through convertPriceToMap. Item total, order total and
 * amount to pay are always listed; install fee, delivery fee and the coupon rows appear only when
 * isShow finds a nonzero number. The map is a LinkedHashMap, so its iteration order is the order
 * of the put calls.
 */
package com.ralvito.jingxuan.model;

import java.util.LinkedHashMap;

/**
 * Description : 下单准备页金额相关
 */
public class HpPreparePriceBean {

    /**
     * {
     *     'deductionFreightPrice':'0.00',
     *     'deductionInstallPrice':'100.00',
     *     'deductionPrice':'0.00',
     *     'orderPrice':'13400.00',
     *     'payPrice':'13300.00',
     *     'totalFreightPrice':'0.00',
     *     'totalInstallPrice':'100.00',
     *     'totalPrice':'13300.00'
     *
     * }
     */

    private String orderPrice; //成交金额
    private String deductionFreightPrice; //运费抵扣
    private String deductionInstallPrice; //安装费抵扣
    private String deductionPrice; //优惠券抵扣
    private String payPrice; //需支付金额

    private String totalFreightPrice; //运费
    private String totalInstallPrice; //安装费

    private String totalPrice; //商品总价



    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getDeductionFreightPrice() {
        return deductionFreightPrice;
    }

    public void setDeductionFreightPrice(String deductionFreightPrice) {
        this.deductionFreightPrice = deductionFreightPrice;
    }

    public String getDeductionInstallPrice() {
        return deductionInstallPrice;
    }

    public void setDeductionInstallPrice(String deductionInstallPrice) {
        this.deductionInstallPrice = deductionInstallPrice;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(String deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getTotalFreightPrice() {
        return totalFreightPrice;
    }

    public void setTotalFreightPrice(String totalFreightPrice) {
        this.totalFreightPrice = totalFreightPrice;
    }

    public String getTotalInstallPrice() {
        return totalInstallPrice;
    }

    public void setTotalInstallPrice(String totalInstallPrice) {
        this.totalInstallPrice = totalInstallPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


    /**
     * totalPrice 商品总价
     * totalInstallPrice 安装费
     * totalFreightPrice 配送费
     * orderPrice 订单总价
     * deductionPrice 如果没有则不显示支付明细
     * payPrice 需付款
     */
    public LinkedHashMap<String,String> convertPriceToMap(){
        // Example with the values in the comment above: 商品总价 ¥13300.00, 安装费用 +¥100.00, delivery
        // skipped because 0.00 parses to 0, 订单总价 ¥13400.00, coupon rows skipped for the same
        // reason, then 需付款 ¥13300.00, giving four entries.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("商品总价","¥" + totalPrice);
        if(isShow(totalInstallPrice)){
            map.put("安装费用","+" + "¥" + totalInstallPrice);
        }
        if(isShow(totalFreightPrice)){
            map.put("配送费用","+" + "¥" + totalFreightPrice);
        }
        map.put("订单总价","¥" + orderPrice);
        if(isShow(deductionPrice)){
            // 支付明细 is put with an empty value just before 优惠券, so both rows appear together, and
            // only when deductionPrice is nonzero.
            map.put("支付明细","");
            map.put("优惠券","-" + "¥" + deductionPrice);
        }
        map.put("需付款","¥" + payPrice);
        return map;
    }

    private boolean isShow(String price){
        // Null or empty text returns false without parsing; any other text goes through
        // Double.valueOf, which throws NumberFormatException for text that is not a plain number,
        // so these fields must hold values like 0.00.
        return (price != null && !price.isEmpty() && (Double.valueOf(price) != 0));
    }
}
