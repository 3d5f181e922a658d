/*
 * Describes one goods item being prepared for an order, together with its install or repair
 * service choices. Prices, costs and the deposit are kept as strings in the form the JSON supplies
 * them. Two getters derive display text instead of returning raw fields: getServiceTimeShow
 * reformats the chosen service date, and getAttributesValueName falls back to joining the values
 * of goodsSimpleAttributes when no joined name was set. Nested beans hold each attribute's unit
 * and value and the supply period's start and end dates.
 */
package com.ralvito.jingxuan.model;

import android.text.TextUtils;

import com.ralvito.jingxuan.utils.DateTimeFormats;

import java.text.ParseException;
import java.util.List;

public class PrepareGoodsDetailBean {


    /**
     * goodsInstallCost : 100.0000
     * goodsInstallCostAll : 100.0000
     * orderType : 0
     * hintInfo : 200000101$0000
     * goodsSimpleAttributes : [{"unit":"","value":"青古铜/纯黑蚀"}]
     * attributesValueName : 青古铜/纯黑蚀
     * earnestPrice : 0.00
     * goodsSimpleSupplyPeriod : {"endDate":null,"startDate":null}
     * id : 1220574657849585665
     * installName : 2毫米
     * measureName :
     * num : 1
     * number : 43043
     * price : 5106.00
     * showName : 比乐蒂 现代沙发
     * type : 14
     * stock : true
     */


    /**
     * 当前执行的服务类型
     */
    private int orderType;
    /**
     * 提示信息类型（servicecode$serviceType，例如 200000101$0000）
     */
    private String hintInfo;

    /**
     * 是否需要安装
     */
    private String install;

    /**
     * 选择安装时间
     */
    private String serviceTime;

    /**
     * 商品的维修/安装费
     */
    private String goodsInstallCost;

    /**
     * 合计的维修/安装费
     */
    private String goodsInstallCostAll;


    /**
     * 商品属性
     */
    private List<GoodsSimpleAttributesBean> goodsSimpleAttributes;

    /**
     * goodsSimpleAttributes中属性值拼接
     */
    private String attributesValueName;

    /**
     * 订金
     */
    private String earnestPrice;

    /**
     * 置货周期
     */
    private GoodsSimpleSupplyPeriodBean goodsSimpleSupplyPeriod;

    /**
     * 商品id
     */
    private String id;

    private String installName;

    private String measureName;

    /**
     * 购买数量
     */
    private int num;

    /**
     * 商品编号
     */
    private String number;

    /**
     * 商品价格
     */
    private String price;

    /**
     * 商品展示名称
     */
    private String showName;

    private String type;


    private List<String> pics;

    /**
     * 库存标志位
     */
    private boolean stock;

    /**
     * Costs such as 100.0000 come back as the exact text stored, with trailing zeros intact.
     * Callers must parse them before doing arithmetic.
     */
    public String getGoodsInstallCost() {
        return goodsInstallCost;
    }

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    /**
     * Reads serviceTime as yyyy-MM-dd and rewrites it with Chinese year, month and day markers, so
     * 2020-01-24 becomes 2020年01月24日. A null or empty serviceTime returns an empty string. A value
     * that fails to parse is only printed as a stack trace and also yields an empty string, so the
     * caller never sees the exception.
     */
    public String getServiceTimeShow() {
        if (TextUtils.isEmpty(serviceTime)){
            return "";
        }
        try {
            Long time = DateTimeFormats.parseDateWithPattern(serviceTime,"yyyy-MM-dd");
            return DateTimeFormats.formatTimestamp(time, "yyyy年MM月dd日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setGoodsInstallCost(String goodsInstallCost) {
        this.goodsInstallCost = goodsInstallCost;

    }

    public String getGoodsInstallCostAll() {
        return goodsInstallCostAll;
    }

    public void setGoodsInstallCostAll(String goodsInstallCostAll) {
        this.goodsInstallCostAll = goodsInstallCostAll;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getHintInfo() {
        return hintInfo;
    }

    public void setHintInfo(String hintInfo) {
        this.hintInfo = hintInfo;
    }

    public List<GoodsSimpleAttributesBean> getGoodsSimpleAttributes() {
        return goodsSimpleAttributes;
    }

    public void setGoodsSimpleAttributes(List<GoodsSimpleAttributesBean> goodsSimpleAttributes) {
        this.goodsSimpleAttributes = goodsSimpleAttributes;
    }

    /**
     * A stored non-empty attributesValueName wins. Otherwise the name is rebuilt on every call
     * from the attribute values and is not saved back, because the local variable of the same name
     * shadows the field.
     */
    public String getAttributesValueName() {
        if (attributesValueName == null || attributesValueName.isEmpty()) {
            String attributesValueName = "";
            // A null or empty goodsSimpleAttributes yields "".
            if (goodsSimpleAttributes != null && goodsSimpleAttributes.size() > 0) {
                for (int i = 0; i < goodsSimpleAttributes.size(); i++) {
                    // Each value is followed by a comma and two spaces. For values A and B this
                    // builds "A,  B,  ", which the steps below turn into "A,  B". A null value is
                    // appended as the text null.
                    attributesValueName += goodsSimpleAttributes.get(i).value + ",  ";
                }
            }
            // Trimming first is required because the trailing spaces would otherwise hide the
            // final comma from the endsWith check.
            attributesValueName = attributesValueName.trim();
            // Removes only the single trailing comma; the commas between values stay as
            // separators.
            if (attributesValueName.endsWith(",")) {
                attributesValueName = attributesValueName.substring(0, attributesValueName.length() - 1);
            }
            return attributesValueName;
        }
        return attributesValueName;

    }

    public void setAttributesValueName(String attributesValueName) {
        this.attributesValueName = attributesValueName;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public GoodsSimpleSupplyPeriodBean getGoodsSimpleSupplyPeriod() {
        return goodsSimpleSupplyPeriod;
    }

    public void setGoodsSimpleSupplyPeriod(GoodsSimpleSupplyPeriodBean goodsSimpleSupplyPeriod) {
        this.goodsSimpleSupplyPeriod = goodsSimpleSupplyPeriod;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstallName() {
        return installName;
    }

    public void setInstallName(String installName) {
        this.installName = installName;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * Backed by a primitive boolean, so a freshly constructed bean reports false until setStock is
     * called or parsed JSON sets it.
     */
    public boolean isStock() {
        return stock;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    /**
     * Only value is read by getAttributesValueName; unit is carried but never joined into the
     * display name.
     */
    public static class GoodsSimpleAttributesBean {

        private String unit;
        private String value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Dates are boxed Long, so a JSON null, as in the sample above, stays null instead of becoming
     * 0. Callers must check for null before unboxing or comparing.
     */
    public static class GoodsSimpleSupplyPeriodBean {

        private Long endDate;
        private Long startDate;

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public Long getStartDate() {
            return startDate;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }
    }
}
