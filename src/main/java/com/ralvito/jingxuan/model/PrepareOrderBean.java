/*
 * Holds the priced summary of an order being prepared: price amounts kept as strings, goods lines,
 * a measurement address, pre-price objects and sale and stock flags. Most accessors only store and
 * return fields. The exceptions are isCanSale, which combines two flags, and convertPriceToMap,
 * which turns the price strings into an ordered label-to-text map for a payment breakdown. That
 * method uses isShow to drop optional rows whose value is null or empty.
 */
package com.ralvito.jingxuan.model;

import java.util.LinkedHashMap;
import java.util.List;

public class PrepareOrderBean {

    /**
     * All amounts are text; convertPriceToMap places them after a currency sign without parsing,
     * so whatever format arrives is shown unchanged.
     */
    private String actualPrice;
    private String couponPrice;
    private String earnestPrice;
    private String measurePrice;
    private String freightPrice;
    private String installPrice;
    private String orderTotalPrice;
    private String supplyGoodsPrice;
    private String goodsTotalPrice;
    private MeasureAddressBean measureAddress;
    private String markCode;
    private boolean isSale;
    private String designPrice;//差价
    private List<PrepareGoodsDetailBean> goodsDetails;
    private MeasurePrePriceBean preMeasurePrice;
    private boolean stock;//是否有库存
    private boolean isStock;//是否有库存
    private boolean canSale;
    private HpPreparePriceBean preparePrice;

    /**
     * The result depends only on the area and isSale fields: area false with sale true gives true,
     * and both false gives false.
     */
    public boolean isCanSale() {
        return area || isSale;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public MeasureAddressBean getMeasureAddress() {
        return measureAddress;
    }

    public void setMeasureAddress(MeasureAddressBean measureAddress) {
        this.measureAddress = measureAddress;
    }

    /**
     * Declared among the methods but an ordinary instance field; it is one of the two inputs of
     * isCanSale.
     */
    private boolean area;
    public boolean isArea() {
        return area;
    }

    public void setArea(boolean area) {
        this.area = area;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public HpPreparePriceBean getPreparePrice() {
        return preparePrice;
    }

    public void setPreparePrice(HpPreparePriceBean preparePrice) {
        this.preparePrice = preparePrice;
    }

    public boolean isStock() {
        return stock;
    }

    /**
     * Reads the separate isStock field, not stock, so a call to setStock does not change what this
     * returns.
     */
    public boolean measureStock() {
        return isStock;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    public List<PrepareGoodsDetailBean> getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(List<PrepareGoodsDetailBean> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public MeasurePrePriceBean getPreMeasurePrice() {
        return preMeasurePrice;
    }

    public void setPreMeasurePrice(MeasurePrePriceBean preMeasurePrice) {
        this.preMeasurePrice = preMeasurePrice;
    }

    public boolean isSale() {
        return isSale;
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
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

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getInstallPrice() {
        return installPrice;
    }

    public void setInstallPrice(String installPrice) {
        this.installPrice = installPrice;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getSupplyGoodsPrice() {
        return supplyGoodsPrice;
    }

    public void setSupplyGoodsPrice(String supplyGoodsPrice) {
        this.supplyGoodsPrice = supplyGoodsPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getDesignPrice() {
        return designPrice;
    }

    public void setDesignPrice(String designPrice) {
        this.designPrice = designPrice;
    }

    /**
     * LinkedHashMap keeps insertion order, so callers iterating the result get rows in exactly the
     * order of the put calls below. Goods total, order total and amount due are always added; the
     * other rows appear only when isShow passes. Example: goodsTotal 100, earnest empty, freight
     * 10, orderTotal 110, coupon 5 and actual 105 give goods total ¥100, freight +¥10, order total
     * ¥110, an empty-valued payment-details row, coupon -¥5, then amount due ¥105.
     */
    public LinkedHashMap<String,String> convertPriceToMap(){
        LinkedHashMap<String,String> convertMap=new LinkedHashMap<>();//解析支付明细列表
        // Added without a check, so a null goodsTotalPrice becomes the text ¥null through string
        // concatenation.
        convertMap.put("商品总价","¥"+goodsTotalPrice);
        if(isShow(earnestPrice)){
            // The earnest amount gets a minus sign, while the extra charges that follow get a plus
            // sign.
            convertMap.put("预付款","-¥"+earnestPrice);
        }
        if(isShow(designPrice)){
            convertMap.put("商品差价","+¥"+ designPrice);
        }
        if(isShow(measurePrice)){
            convertMap.put("测量费用","+¥"+measurePrice);
        }
        if(isShow(installPrice)){
            convertMap.put("安装费用","+¥"+installPrice);
        }
        if(isShow(freightPrice)){
            convertMap.put("配送费用","+¥"+freightPrice);
        }
        convertMap.put("订单总价","¥"+ orderTotalPrice);
        // A coupon adds two rows: a heading row with an empty value, then the coupon line. With no
        // coupon, neither row appears.
        if(isShow(couponPrice)){
            convertMap.put("支付明细","");
            convertMap.put("优惠券","-¥"+couponPrice);
        }
        convertMap.put("需付款","¥"+actualPrice);
        return convertMap;
    }

    /**
     * Only null and the empty string count as absent, so a value such as 0 or a single space still
     * passes and is shown.
     */
    private boolean isShow(String value) {
        return value != null && !value.isEmpty();
    }


}
