/*
 * Models an image-upload response: a success flag plus a data object holding ip and url strings.
 */
package com.ralvito.jingxuan.model;

public class PictureUploadModel extends BaseModel<PictureUploadModel> {
    private DataBean data;
    /**
     * Declared here beside data; as a primitive boolean it reads false unless assigned.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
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
