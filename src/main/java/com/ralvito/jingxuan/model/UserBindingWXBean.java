/*
 * Models the reply to binding a WX account: a success flag and data with a nickname, a head
 * picture and an openAppId string.
 */
package com.ralvito.jingxuan.model;

public class UserBindingWXBean extends BaseModel<UserBindingWXBean> {
    private DataBean data;
    /**
     * This class's own success field, declared beside data; it reads false when never assigned.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        private String nickName;
        private String headPic;
        private String openAppId;

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getOpenAppId() {
            return openAppId;
        }
    }
}
