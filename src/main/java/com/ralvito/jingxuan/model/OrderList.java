/*
 * Carries an order list as DataBean entries that callers pass in through setData; DataBean itself
 * declares no fields.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Placeholder order of AllOrderFragment.
 */
public class OrderList {
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

    }
}
