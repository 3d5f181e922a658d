package com.ralvito.jingxuan.model;

import java.util.List;

public class BrandList extends BaseModel<BrandList> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serialized into the brand cell, which ClassifiedBrandViewAdapter reads by key.
     */
    public static class DataBean {
        /**
         * No getters; id and nameCh are the keys the brand cell reads, so keep these names.
         */
        private String id;
        private String nameCh;
    }
}
