/*
 * Holds an item's service flags for installing, measuring and delivery, plus its goods type, id
 * and delete flag, and turns the install and measure flags into a short label through
 * getSupportService. A flag value of 0 marks that service as offered. toString prints every field.
 */
package com.ralvito.jingxuan.model;

/**
 * 商品服务详细信息
 */
public class HpGoodsInfoServerBean {

    @Override
    public String toString() {
        // selfLiftingService is an Object and is printed through its own toString, or as null when
        // unset.
        return "ServerBean{" +
                "goodsType='" + goodsType + '\'' +
                ", id=" + id +
                ", installService=" + installService +
                ", isDelete=" + isDelete +
                ", measureService=" + measureService +
                ", selfLiftingService=" + selfLiftingService +
                ", sendService=" + sendService +
                '}';
    }

    private String goodsType;
    private String id;
    private int installService; // 0 表示提供安装服务
    private int isDelete;
    private int measureService; // 0 表示提供测量服务
    private Object selfLiftingService; // 自提
    private int sendService; // 配送

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInstallService() {
        return installService;
    }

    public void setInstallService(int installService) {
        this.installService = installService;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getMeasureService() {
        return measureService;
    }

    public void setMeasureService(int measureService) {
        this.measureService = measureService;
    }

    public Object getSelfLiftingService() {
        return selfLiftingService;
    }

    public void setSelfLiftingService(Object selfLiftingService) {
        this.selfLiftingService = selfLiftingService;
    }

    public int getSendService() {
        return sendService;
    }

    public void setSendService(int sendService) {
        this.sendService = sendService;
    }

    //本件商品所支持服务的文字描述，0代表提供该服务
    public String getSupportService(){
        // Exactly one branch runs, checked in order. Example: installService 0 and measureService
        // 2 gives 安装服务; both 0 gives 安装服务 测量服务; neither 0 gives 配送服务, and sendService is not read.
        // The result is therefore never empty.
        String str = "";
        if(this.installService == 0 && this.measureService == 0 ){
            str =  str + "安装服务 测量服务";
        }else if(this.installService == 0){
            str =  str + "安装服务";
        }else if(this.measureService == 0){
            str =  str + "测量服务";
        }else{
            str =  str + "配送服务";
        }
        return  str;
    }
}
