package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * A list response whose entries are banners.
 */
public class ClassifiedBannerList extends BaseModel<ClassifiedBannerList> {
    private List<DataBean> data;

    /**
     * Returns the held list itself, so it is null when nothing filled it, and changes made through
     * it show in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A banner; also posted on EventBus as the chosen brand (id only).
     */
    public static class DataBean {
        private String id;
        private String bannerImgUrl;
        private String bannerName;
        private String bannerSkipUrl;

        public String getId() {
            return id;
        }

        /**
         * This is the only setter, so a DataBean can be built from an id alone while the other
         * values stay null.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
