/*
 * Write-only request body: callers set userId, area and the goods lines. With no getters, the
 * values are read only when the object is serialized for sending.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Request body of prepareMeasureOrder.
 */
public class HpPrepareMeasureOrderBody {
    private String userId;
    private String area;
    private List<CreateOrderNewBean> goodsInfos;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setGoodsInfos(List<CreateOrderNewBean> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }
}
