/*
 * Groups the purchase details of one item: stock count, current price, supply cycle, specification
 * list, and the measuring, installation and service information. It is a plain holder of getters
 * and setters with no parsing or mock of its own. The service-flag object it carries is
 * HpGoodsInfoServerBean, which also turns those flags into display text.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class HpGoodInfoDataBean {
    private MeasureBean measure;//测量服务
    /**
     * stock is an int, so when nothing sets it the value reads as 0 rather than null.
     */
    private int stock;  //库存量
    private List<ServiceBean>  service; //服务详细信息
    private InstallBean install;    //安装费用
    private HpGoodsInfoServerBean server;  //商品服务
    /**
     * Prices in this class are held as text, so any arithmetic needs the caller to parse them
     * first.
     */
    private String current; //当前商品价格
    private String supplyCycle; //供货周期
    private List<HpGoodsInfoSpuBean> spu; //商品规格

    public MeasureBean getMeasure() {
        return measure;
    }

    public void setMeasure(MeasureBean measure) {
        this.measure = measure;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public InstallBean getInstall() {
        return install;
    }

    public void setInstall(InstallBean install) {
        this.install = install;
    }

    public HpGoodsInfoServerBean getServer() {
        return server;
    }

    public void setServer(HpGoodsInfoServerBean server) {
        this.server = server;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getSupplyCycle() {
        return supplyCycle;
    }

    public void setSupplyCycle(String supplyCycle) {
        this.supplyCycle = supplyCycle;
    }

    public List<HpGoodsInfoSpuBean> getSpu() {
        return spu;
    }

    public void setSpu(List<HpGoodsInfoSpuBean> spu) {
        this.spu = spu;
    }



    /**
     * One service line with its description text and an int type code, for example type 1 with the
     * measuring note shown in the sample comment.
     */
    public static class ServiceBean {
        /**
         * serviceDetailsName : 测量服务：现场免费测量。如海外或订单超出测量范围，均不提供测量服务。
         * type : 1
         */

        private String serviceDetailsName;
        private int type;

        public String getServiceDetailsName() {
            return serviceDetailsName;
        }

        public void setServiceDetailsName(String serviceDetailsName) {
            this.serviceDetailsName = serviceDetailsName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The fields are public as well as exposed through accessors, so callers can read or write
     * them without going through the getter and setter.
     */
    public static  class MeasureBean{
        public String measureName;//测量服务名
        public String measurePirce;//测量服务价格

        public String getMeasureName() {
            return measureName;
        }

        public void setMeasureName(String measureName) {
            this.measureName = measureName;
        }

        /**
         * The getter and setter names are spelled differently, but both read and write the single
         * field measurePirce.
         */
        public String getMeasurePrice() {
            return measurePirce;
        }

        public void setMeasurePirce(String measurePirce) {
            this.measurePirce = measurePirce;
        }
    }

    /**
     * Installation fee as text with a separate unit string; neither is parsed or combined with the
     * other here.
     */
    public static  class InstallBean{
        private String price;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
