/*
 * Wraps a response whose data holds an ip string and a url string, both read-only and null when
 * absent.
 */
package com.ralvito.jingxuan.model;

public class MinProgramQrBean extends BaseModel<MinProgramQrBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ip;
        private String url;

        public String getIp() {
            return ip;
        }

        public String getUrl() {
            return url;
        }
    }
}
